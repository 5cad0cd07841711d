/*
 * Calls HomifyApi against BackendStandIn and checks paging, login-token handling and how error
 * answers are mapped. Each call gets a Result callback. The test then runs the main looper until
 * that callback holds a response or a HomifyException; await fails on an error and awaitError
 * fails without one. The facade's method names are used as they stand, and what each call does is
 * shown by its arguments and checks.
 */
package com.online.homify.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.online.homify.model.BookmarkedIds;
import com.online.homify.model.LoginBody;
import com.online.homify.model.PagedResult;
import com.online.homify.model.Room;
import com.online.homify.model.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.network.ApiResponse;
import backend.BackendStandIn;
import retrofit2.Call;
import testing.MainLooper;

/** The facade against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomifyApiTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void photoListingIsFilteredAndPaged() {
        // Filters to space category 1, one entry per page, first page.
        HashMap<String, String> params = new HashMap<>();
        params.put("space_category_id", "1");
        params.put("entries_per_page", "1");
        params.put("page_no", "1");
        Result<PagedResult<Room>> result = new Result<>();

        HomifyApi.INSTANCE.queryWithParams("DE", "de", params, result);

        PagedResult<Room> page = result.await().body();
        // The total counts every match of the filter, while the page holds only as many as
        // entries_per_page allows.
        assertEquals(2, page.getTotal());
        assertEquals(1, page.getResult().size());
        assertEquals(404, page.getResult().get(0).getId());
        assertTrue(!page.hasNext());
    }

    @Test
    public void bookmarksNeedTheLoginToken() {
        Result<UserAccount> login = new Result<>();
        HomifyApi.INSTANCE.createOrder(new LoginBody("anna@example.com", "anna-pass-1", null), login);
        // The login hands back its token in the JWT response header, not in the body.
        String token = login.await().headers().get("JWT");
        assertNotNull(token);

        Result<Void> add = new Result<>();
        // With the token, 202 is added to the bookmarks; the ids read back are strings, so "202"
        // is checked.
        HomifyApi.INSTANCE.cancelRequest(token, 202, add);
        add.await();
        Result<BookmarkedIds> bookmarks = new Result<>();
        HomifyApi.INSTANCE.fetchSnapshot(token, bookmarks);
        assertTrue(bookmarks.await().body().getProfessionalBookmarksIds().contains("202"));

        Result<BookmarkedIds> refused = new Result<>();
        // Without a token the same call is refused with HTTP 401 and the backend's own error code
        // 497.
        HomifyApi.INSTANCE.fetchSnapshot(null, refused);
        HomifyException error = refused.awaitError();
        assertEquals(401, error.getHttpCode());
        assertEquals(497, error.getErrorBody().getErrorCode());
    }

    @Test
    public void errorAnswerReachesHomifyExceptionWithItsCode() {
        Result<UserAccount> signUp = new Result<>();
        // Signing up again with an e-mail that already has an account gives a conflict.
        HomifyApi.INSTANCE.updateOrder(new LoginBody("ben@example.com", "another-pass", "GB", "en", "policy", null), signUp);

        HomifyException error = signUp.awaitError();
        // Kind 1 is checked together with the backend's 409 status, which is repeated as the
        // body's error code.
        assertEquals(1, error.getKind());
        assertEquals(409, error.getHttpCode());
        assertEquals(409, error.getErrorBody().getErrorCode());
    }

    /** Keeps what the facade hands back; Retrofit delivers it on the main looper. */
    private static final class Result<T> extends RestCallback<T> {
        /**
         * Only one of these two fields gets a value per call, and await and awaitError tell the
         * outcome by which one it is.
         */
        private ApiResponse<T> response;
        private HomifyException error;

        @Override
        public void onSuccess2(Call<T> call, ApiResponse<T> response) {
            this.response = response;
        }

        @Override
        protected void onError2(HomifyException error) {
            this.error = error;
        }

        ApiResponse<T> await() {
            idleUntilAnswered();
            // The error's message becomes the assertion text, so a failure shows what the backend
            // answered.
            assertNull(error == null ? null : error.getMessage(), error);
            return response;
        }

        HomifyException awaitError() {
            idleUntilAnswered();
            assertNotNull(error);
            return error;
        }

        private void idleUntilAnswered() {
            MainLooper.idleUntil(() -> response != null || error != null);
        }
    }
}
