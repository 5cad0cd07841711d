package app.base;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.SharedPreferenceHelper;

import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;

/**
 * Base of the repositories in app.viewmodel: they report failed requests on one error stream and
 * read the stored token, country and language that the API calls carry.
 */
public abstract class ErrorHandler {

    /**
     * Holds only the latest error; errors posted before one is delivered replace each other.
     */
    private final MutableLiveData<HomifyException> errorLiveData = new MutableLiveData<>();

    /** Posts the exception to the error stream; it may be called from any thread. */
    public void postError(HomifyException exception) {
        // postValue delivers on the main thread, so observers never run on the posting thread.
        errorLiveData.postValue(exception);
    }

    /**
     * Exposed read-only, so only postError can change the stream.
     */
    public LiveData<HomifyException> getErrorLiveData() {
        return errorLiveData;
    }

    /** The stored JWT of the signed-in user; "" when no one is signed in. */
    public String getAuthToken(Context context) {
        // Read on each call, so a sign-in or sign-out shows on the next request.
        return SharedPreferenceHelper.getInstance().getJwt(context);
    }

    /** The stored country code that API calls send as their country. */
    public String getDeviceInfo(Context context) {
        return SharedPreferenceHelper.getInstance().getCountry(context);
    }

    /** The language that API calls send: the stored country's language, else the app's. */
    public String getLanguage() {
        return HomifyApp.getCountryCode();
    }
}
