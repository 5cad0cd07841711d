/*
 * Drives the DIY tab through its screens under Robolectric: signing in, opening projects and
 * questions, commenting and asking with photos, and filtering by category. Every flow follows one
 * pattern: a click only records the started activity, Screens.open launches it, and its result
 * goes back to the caller with receiveResult. Photos come from pickPhoto, which answers the picker
 * started last, and uploads run through runUpload, which executes the service and then the jobs it
 * scheduled. The backend field, set before each test, lets a test check what the server kept and
 * which address uploaded photos get.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.online.homify.R;
import com.online.homify.model.DiyQuestion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.viewmodel2.AnswerViewModel;
import app.viewmodel2.DetailViewModel2;
import backend.BackendStandIn;
import jp.wasabeef.richeditor.RichEditor;
import testing.MainLooper;
import testing.Screens;

/** The DIY tab, its projects and questions. */
@RunWith(RobolectricTestRunner.class)
public class DiyTest {

    /**
     * Set before each test; kept() and url() let tests check what the backend stored and where
     * uploaded photos point.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
    }

    /** Home, signed in as user, on the DIY tab. */
    private static HomeActivity diyTab(String email, String password) {
        // Signing in before the splash runs means home opens already signed in.
        Screens.signIn(email, password);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts two activities; the first of them is opened as home.
        HomeActivity home = Screens.<HomeActivity>open(Screens.awaitStarted(2).get(0)).get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_diy);
        // The first project's title marks the tab as loaded before a test acts on it.
        Screens.awaitText(screen(home), "Build a pallet sofa");
        return home;
    }

    private static View screen(Activity activity) {
        // The decor view holds the whole window, so text lookups cover more than the content area.
        return activity.getWindow().getDecorView();
    }

    /** A photo picked from the gallery in answer to the picker the activity started last. */
    private static void pickPhoto(Activity activity, String name) throws Exception {
        // A real 40×30 PNG is written to the cache so the app can decode and upload it like a
        // gallery photo.
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This takes whatever activity was started next, so pickPhoto must be called right after
        // the tap that opened the picker.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Runs the upload service the app started, then the uploads it scheduled, as the system would. */
    private static Intent runUpload(Class<? extends Service> service) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails at once if the app started another service than the one the test expects.
        assertEquals(service.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built here and given one
        // start command with flags 0 and start id 1.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        // the service schedules the photo's upload (Cloudinary through android-job) on its own thread
        long end = System.currentTimeMillis() + 10_000;
        // Polls in 50 ms steps for up to 10 seconds until a job exists; if none appears, nothing
        // is run and the test's later waits fail.
        while (JobManager.instance().getAllJobRequests().isEmpty() && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        for (JobRequest request : JobManager.instance().getAllJobRequests()) {
            // Each scheduled request is run at once through android-job's JobProxy.Common instead
            // of waiting for the system scheduler.
            JobProxy.Common job = new JobProxy.Common(RuntimeEnvironment.getApplication(), new JobCat("test"), request.getJobId());
            JobRequest pending = job.getPendingRequest(true, true);
            // Requests that are no longer pending are skipped.
            if (pending != null) {
                job.executeJobRequest(pending, null);
            }
        }
        // The service intent is returned so a test can read what was sent with it, such as
        // diyRequestBody.
        return started;
    }

    @Test
    public void aProjectIsLikedAndCommentedWithAPhotoAndAQuestionAnswered() throws Exception {
        HomeActivity home = diyTab("anna@example.com", "anna-pass-1");
        Screens.tap(screen(home), "Build a pallet sofa");
        // The intent is kept: it opens the project a second time and is handed back to home with
        // the project's result.
        Intent opened = Screens.awaitStarted(1).get(0);
        DiyProjectActivity project = Screens.<DiyProjectActivity>open(opened).get();
        View page = screen(project);
        Screens.awaitText(page, "Sand the pallets.");
        assertTrue(Screens.texts(page).contains("Four pallets,\nCushions"));

        // The floating button likes the project, and the wait below reads the flag from the
        // screen's own view model.
        Screens.find(page, FloatingActionButton.class).performClick();
        DetailViewModel2 shown = new ViewModelProvider(project).get(DetailViewModel2.class);
        MainLooper.idleUntil(() -> Boolean.TRUE.equals(shown.getDiyLiveData().getValue().getLikedByUser()));
        // the stand-in keeps the like: the project comes back liked
        DetailViewModel2 reloaded = new ViewModelProvider(Screens.<DiyProjectActivity>open(opened).get()).get(DetailViewModel2.class);
        // The second screen has its own view model that loads the project again, so the wait
        // covers both the load and the liked flag.
        MainLooper.idleUntil(() -> reloaded.getDiyLiveData().getValue() != null
                && Boolean.TRUE.equals(reloaded.getDiyLiveData().getValue().getLikedByUser()));

        Screens.tap(page, "Comments");
        Screens.awaitText(page, "Looks comfortable!");
        ((RichEditor) project.findViewById(R.id.et_comment)).setHtml("Ours, after a summer:");
        // The editor's insert-image action is found by its tag; it starts the photo picker that
        // pickPhoto answers.
        project.findViewById(R.id.rt_btns).findViewWithTag("ActionInsertImage").performClick();
        pickPhoto(project, "sofa.png");
        project.findViewById(R.id.btn_send).performClick();
        // Sending hands the comment to the upload service, and runUpload runs it and its photo
        // upload.
        runUpload(com.online.homify.service.UploadCommentForDiyProjectService.class);
        // The photo shows in the posted comment as U+FFFC, the object replacement character, right
        // after the text.
        Screens.awaitText(page, "Ours, after a summer:\uFFFC");

        // back on home, the liked project is among the saved ones
        project.finish();
        // Home receives the project's result, after which it shows the
        // saved_diy_project_to_bookmark message.
        shadowOf(home).receiveResult(opened, shadowOf(project).getResultCode(), shadowOf(project).getResultIntent());
        Screens.awaitText(screen(home), home.getString(R.string.saved_diy_project_to_bookmark));
        Screens.tap(screen(home), "Discussions");
        Screens.awaitText(screen(home), "Which oil for a pallet sofa?");
        Screens.tap(screen(home), "Which oil for a pallet sofa?");
        DiyQuestionActivity question = Screens.<DiyQuestionActivity>open(Screens.awaitStarted(1).get(0)).get();
        Screens.awaitText(screen(question), "Linseed oil works well.");
        ((RichEditor) question.findViewById(R.id.et_comment)).setHtml("Twice a year, see www.example.com");
        question.findViewById(R.id.btn_send).performClick();
        // This answer has no photo, so it posts without an upload service and is awaited directly.
        Screens.awaitText(screen(question), "Twice a year, see www.example.com");
        // the address in it is a link
        TextView answer = (TextView) Screens.find(screen(question), "Twice a year, see www.example.com");
        // Exactly one URLSpan: only the www address became a link.
        assertEquals(1, ((Spanned) answer.getText()).getSpans(0, answer.length(), URLSpan.class).length);

        UserSteps.bookmarks(home, 4);
        // The liked project's title is awaited on the screen UserSteps.bookmarks leaves home on.
        Screens.awaitText(screen(home), "Build a pallet sofa");
    }

    @Test
    public void anEmptyQuestionIsRefusedAndAnAskedOneKeepsItsCategoryPhotoAndVideo() throws Exception {
        HomeActivity home = diyTab("ben@example.com", "ben-pass-2");
        Screens.tap(screen(home), "Discussions");
        Screens.awaitText(screen(home), "Best soil for herbs?");
        // home's button on the discussions tab asks a question
        Screens.find(screen(home), ExtendedFloatingActionButton.class).performClick();
        DiyCreateQuestionActivity ask = Screens.<DiyCreateQuestionActivity>open(Screens.awaitStarted(1).get(0)).get();
        View form = screen(ask);
        Screens.tap(form, "Submit");
        Screens.awaitText(form, "This field is mandatory");
        assertFalse(ask.isFinishing());
        // The empty submit shows the mandatory message, keeps the form open and starts no upload
        // service.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        Screens.type(form, "Your question", "How do I seal a pallet sofa?");
        Screens.tap(form, "Category");
        Intent chooseCategory = Screens.awaitStarted(1).get(0);
        DiyChooseCategoryActivity categories = Screens.<DiyChooseCategoryActivity>open(chooseCategory).get();
        Screens.awaitText(screen(categories), "Furniture");
        Screens.tap(screen(categories), "Furniture");
        // picked, the list loads again: Done reads the category from it
        Screens.awaitText(screen(categories), "Furniture");
        Screens.tap(screen(categories), "Done");
        // The chosen category reaches the form as the category screen's result.
        shadowOf(ask).receiveResult(chooseCategory, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        Screens.tap(form, "Upload photos");
        pickPhoto(ask, "sofa.png");
        Screens.tap(form, "Add a video link");
        // The video link is asked for in a dialog, the one shown last.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.tiet_url)).setText("https://video.example/seal-a-sofa");
        dialog.findViewById(R.id.btn_done).performClick();
        Screens.tap(form, "Submit");
        // The form closes on submit, before its photo is uploaded by the service run next.
        MainLooper.idleUntil(ask::isFinishing);
        Intent upload = runUpload(com.online.homify.service.UploadImagesFoDiyQuestionService.class);
        // the service hands the uploaded photo's address to the stand-in
        MainLooper.idleUntil(() -> backend.kept("diy_questions").toString().contains(backend.url()));

        // opened again, the question has its photo, uploaded, and its video
        DiyQuestion asked = upload.getParcelableExtra("diyRequestBody");
        // Opened from the body the service was started with, the screen first shows the question
        // as it was asked.
        DiyQuestionActivity question = Screens.<DiyQuestionActivity>open(DiyQuestionActivity.Companion.createIntent(ask, asked)).get();
        Screens.awaitText(screen(question), "How do I seal a pallet sofa?");
        // shown at once as it was asked, the question then comes from the stand-in, its photo uploaded
        AnswerViewModel answers = new ViewModelProvider(question).get(AnswerViewModel.class);
        // Ends once the first photo's media url begins with backend.url(); String.valueOf turns a
        // missing url into "null" instead of throwing.
        MainLooper.idleUntil(() -> String.valueOf(answers.getAnswerState().getValue().getPhotos().get(0).getMediaUrl()).startsWith(backend.url()));
        DiyQuestion shown = answers.getAnswerState().getValue();
        assertEquals(1, shown.getCategoryId());
        assertEquals(1, shown.getPhotos().size());
        assertEquals("https://video.example/seal-a-sofa", shown.getVideos().get(0).getMediaUrl());
        // Two media items: the one photo plus the one video link.
        assertEquals(2, ((RecyclerView) question.findViewById(R.id.rv_media)).getAdapter().getItemCount());
    }

    /** Picks the category on the filter screen home's filter button opens; home gets the choice back. */
    private static void filterBy(HomeActivity home, String category) {
        Screens.tap(screen(home), "Filter");
        Intent filter = Screens.awaitStarted(1).get(0);
        DiyCategoriesFilterActivity categories = Screens.<DiyCategoriesFilterActivity>open(filter).get();
        Screens.awaitText(screen(categories), category);
        Screens.tap(screen(categories), category);
        Screens.tap(screen(categories), "Apply");
        // Home applies the category only once it gets the filter screen's result.
        shadowOf(home).receiveResult(filter, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    }

    @Test
    public void aCategoryNarrowsTheProjectsAndTheQuestions() {
        HomeActivity home = diyTab("ben@example.com", "ben-pass-2");
        View screen = screen(home);
        filterBy(home, "Garden");
        // Garden hides the sofa project and shows Herb spiral.
        Screens.awaitGone(screen, "Build a pallet sofa");
        Screens.awaitText(screen, "Herb spiral");

        Screens.tap(screen, "Discussions");
        Screens.awaitText(screen, "Best soil for herbs?");
        // The Discussions tab is filtered on its own: picking Furniture there swaps which
        // questions are shown.
        filterBy(home, "Furniture");
        Screens.awaitGone(screen, "Best soil for herbs?");
        Screens.awaitText(screen, "Which oil for a pallet sofa?");
    }
}
