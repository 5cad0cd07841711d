/*
 * Turns server and network failures, given as a HomifyException or a bare error code, into a
 * reaction on the current screen: a toast, a message dialog, an error layout, the error screen, or
 * a logout. handleException stores the exception and derives the code, then handleErrorCode
 * dispatches on it. The stored exception persists, and shouldFinishActivity and the 481 message
 * read it later, including when a dialog closes. Dialogs are shared through BaseActivity when the
 * host is one, otherwise kept in this handler's fields. The static getErrorMessage only returns
 * text for an exception and shows nothing.
 */
package app.error;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.browse.BookmarkType;
import interfaces.TabNavigator;
import app.network.ErrorMessages;
import app.ui.fragments.IdeabookPhotosFragment2;
import app.ui.fragments.NotificationsFragment;
import app.ui.fragments.ProjectRoomSelectionFragment;
import app.ui.fragments.RefreshableListFragment;
import app.util.HelperFunctions;
import app.util.Logger;
import app.util.SharedPreferenceHelper;

import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.views.activities.ArticleActivity;
import com.online.homify.views.activities.AttachmentsActivity;
import com.online.homify.views.activities.ConversationsActivity;
import com.online.homify.views.activities.ErrorActivity;
import com.online.homify.views.activities.HomeActivity;
import com.online.homify.views.activities.IdeaBookGalleryActivity;
import com.online.homify.views.activities.IdeabookOverviewActivity;
import com.online.homify.views.activities.MagazinesFilterActivity;
import com.online.homify.views.activities.MessagesActivity;
import com.online.homify.views.activities.NotLoggedInActivity;
import com.online.homify.views.activities.NotificationsSettingsActivity;
import com.online.homify.views.activities.ProfessionalInfoActivity;
import com.online.homify.views.activities.ProfessionalsFilterActivity;
import com.online.homify.views.activities.ProjectInfoActivity;
import com.online.homify.views.activities.RoomGalleryActivity;
import com.online.homify.views.activities.RoomsFilterActivity;
import logging.AppLogger;


public class ErrorHandler {
    private static final String TAG = "g";
    /**
     * Host for toasts, dialogs and navigation. With the Fragment constructor it is read once from
     * the fragment, so the fragment should be attached when the handler is built.
     */
    private Activity activity;

    private AlertDialog dialog,
            blockedDialog;

    /**
     * Last exception passed to handleException. It stays null when only handleErrorCode is used,
     * and then shouldFinishActivity returns false for every code.
     */
    private HomifyException exception;

    /**
     * Set only by the Fragment constructor; showNoInternet and the AttachmentsActivity rule in
     * shouldFinishActivity branch on its type.
     */
    private Fragment fragment;

    public ErrorHandler(Activity activity) {
        this.activity = activity;
    }

    public ErrorHandler(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    /**
     * Returns the message that describes the given exception.
     *
     * @param exception The exception to describe.
     * @param context   The context used to read string resources.
     * @return the message, or null if there is no exception
     */
    public static String getErrorMessage(HomifyException exception, Context context) {
        if (exception == null) {
            return null;
        }

        // The code comes from the error body only when an HTTP code exists. An HTTP code of 0
        // yields 0, which maps to the offline message below.
        int errorCode = exception.getHttpCode() != 0 ? exception.getErrorBody().getErrorCode() : 0;

        // Unlike showErrorMessage, this maps 0, 503, 504 and 404 to context strings. Any code
        // without a case, such as 409, gets the general error.
        switch (errorCode) {
            case 0:
            case 503:
            case 504:
                return context.getString(R.string.you_are_currently_offline);

            case 400:
                return ErrorMessages.badRequest;

            case 404:
                return context.getString(R.string.empty_no_results_were_found);

            case 481:
                return ErrorMessages.forBookmarkType(BookmarkType.fromException(exception));

            case 486:
                return ErrorMessages.error486;

            case 487:
                return ErrorMessages.error487;

            case 488:
                return ErrorMessages.error488;

            case 489:
                return ErrorMessages.error489;

            case 491:
                return ErrorMessages.error491;

            case 492:
                return ErrorMessages.error492;

            case 495:
                return ErrorMessages.error495;

            default:
                return ErrorMessages.generalError;
        }
    }

    /**
     * Open error screen activity.
     */
    private void openErrorScreen() {
        activity.startActivity(ErrorActivity.createNoDataIntent(activity));
    }

    /**
     * Send an email to customer service and navigate back.
     *
     * @param dialogInterface The interface.
     * @param which           The dialog button that has been clicked.
     */
    private void onContactClick(DialogInterface dialogInterface, int which) {
        HelperFunctions.sendEmail(activity, activity.getString(R.string.custom_service_email), "", null);
        navigateBack();
    }

    /**
     * Close dialog and navigate back.
     *
     * @param dialogInterface The interface.
     * @param which           The dialog button that has been clicked.
     */
    private void onCancelClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        navigateBack();
    }

    /**
     * Select the first tab, or leave the conversation screens.
     */
    private void navigateBack() {
        // The three checks are independent, so an activity matching more than one type gets each
        // action in turn.
        if (activity instanceof TabNavigator) {
            ((TabNavigator) activity).selectTab(0);
        }

        if (activity instanceof ConversationsActivity) {
            ((ConversationsActivity) activity).onBackPressed();
        }

        if (activity instanceof MessagesActivity) {
            ((MessagesActivity) activity).onBackPressed();
        }
    }

    /**
     * OK button action.
     *
     * @param dialogInterface The interface.
     * @param which           The dialog button that has been clicked.
     */
    private void onOkClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

        // check if needs to finish activity
        if (shouldFinishActivity()) {
            activity.finish();
        }
    }


    /**
     * check if needs to finish
     * the activity that has been
     * failed when loading.
     *
     * @return true if needs to finish
     */
    private boolean shouldFinishActivity() {
        // Reads the stored exception, so the answer depends on the last handleException call, not
        // on the code currently being handled.
        if (exception != null) {
            int errorCode = exception.getHttpCode() != 0 ? exception.getErrorBody().getErrorCode() : 0;

            // Example: an ArticleActivity with code 503 from a URL containing /article/translate/
            // stays open, while the same code from any other URL finishes it. Other codes fall
            // through to the later rules.
            if (activity instanceof ArticleActivity &&
                (errorCode == 484
                 || errorCode == 503
                 || errorCode == 500)) {
                // Keep the activity open when only one of these
                // secondary requests failed
                if (exception.getUrl().contains("/article/translate/")
                    || exception.getUrl().contains("/users/remove-ideabook-article")
                    || exception.getUrl().contains("/users/add-ideabook-article")) {
                    return false;
                }

                return true;
            }

            // Go back when the room photos requested by these
            // two fragments fail to load.
            if (activity instanceof AttachmentsActivity) {
                // This branch acts as well as decides. It calls onBackPressed itself and returns
                // false, so callers do not also call finish.
                if ((fragment instanceof IdeabookPhotosFragment2 || fragment instanceof ProjectRoomSelectionFragment)
                    && exception.getUrl().contains("/room-photos/")
                        && (errorCode == 400 || errorCode == 503 || errorCode == 500)) {

                    activity.onBackPressed();
                    return false;
                }
            }

            // Let the gallery activity finish when
            // a single photo fails to load.
            if ((activity instanceof RoomGalleryActivity || activity instanceof IdeaBookGalleryActivity)
                    && exception.getUrl().contains("/photo/")
                        && !exception.getUrl().contains("photo/listing")) {
                // Reached only for single-photo URLs, those containing /photo/ but not
                // photo/listing. Codes 400, 484, 500 and 503 finish; any other code falls through
                // to the filter rule.
                if (errorCode == 400 || errorCode == 484 || (errorCode == 503 || errorCode == 500)) {
                    return true;
                }
            }

            // Let the filter activities finish
            // when the categories fail to load.
            if ((activity instanceof RoomsFilterActivity
                    || activity instanceof ProfessionalsFilterActivity
                    || activity instanceof MagazinesFilterActivity)
                    && exception.getUrl().contains("/categories/")) {
                // Any error code finishes a filter screen once the URL contains /categories/.
                return true;
            }

            // By default the activity is not finished
            return false;
        }

        return false;
    }

    /**
     * when dialog dismissed (HomifyException, server error.)
     *
     * @param dialogInterface The interface.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        // check if needs to finish activity
        if (shouldFinishActivity()) {
            // Fires on every dismissal of a dialog this handler created, whichever way it was
            // closed.
            activity.finish();
        }
    }

    /**
     * Create dialog with one message from HomifyException (Server).
     *
     * @param message The dialog message to display.
     */
    private void showDialog(String message) {
        // With a BaseActivity host, its shared dialog is reused across handlers on that screen.
        // Otherwise the dialog field from an earlier call on this handler is reused.
        if (activity instanceof BaseActivity) {
            dialog = ((BaseActivity) activity).getMessageDialog();
        }

        try {
            if (dialog == null) {
                // The listeners bind to this handler. A dialog later reused through BaseActivity
                // therefore still runs this handler's onOkClick and shouldFinishActivity, with
                // this handler's stored exception.
                dialog = new AlertDialog.Builder(activity)
                        .setMessage("")
                        .setPositiveButton(R.string.ok, this::onOkClick)
                        .create();

                dialog.setOnDismissListener(this::onDialogDismiss);

                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setMessageDialog(dialog);
                }
            }

            // set dialog message
            dialog.setMessage(message);

            // show
            dialog.show();

        } catch (WindowManager.BadTokenException e) {
            // BadTokenException is thrown when the dialog window cannot be added, for example when
            // the activity is no longer running. This and any other failure are only logged, so
            // the caller continues.
            Logger.log("HomifyException: context is null");

        } catch (Exception e) {
            Logger.log("HomifyException: " + e + " message is " + message);
        }
    }

    /**
     * Show error message for each case.
     *
     * @param context   The context for which the activity run.
     * @param errorCode The errorCode for which determines the reason.
     */
    private void showErrorMessage(Context context, int errorCode) {
        // Codes without a case get the general error. This includes 409, 484, 493 and 494, which
        // handleErrorCode sends here.
        String message = new String();

        switch (errorCode) {
            case 400:
                message = ErrorMessages.badRequest;
                break;

            case 481:
                // With no stored exception, as when handleErrorCode(481) is called directly, the
                // ROOMS bookmark message is used.
                if (exception != null) {
                    message = ErrorMessages.forBookmarkType(BookmarkType.fromException(exception));
                } else {
                    message = ErrorMessages.forBookmarkType(BookmarkType.ROOMS);
                }
                break;

            case 487:
                message = ErrorMessages.error487;
                break;

            case 488:
                message = ErrorMessages.error488;
                break;

            case 489:
                message = ErrorMessages.error489;
                break;

            case 491:
                message = ErrorMessages.error491;
                break;

            case 492:
                message = ErrorMessages.error492;
                break;

            case 495:
                message = ErrorMessages.error495;
                break;

            case 486:
                message = ErrorMessages.error486;
                break;

            default:
                message = ErrorMessages.generalError;
                break;
        }

        showDialog(message);
    }


    /**
     * Log out
     */
    public void logout() {
        // Clears the stored login and opens NotLoggedInActivity, but leaves the current activity
        // running.
        Toast.makeText(activity, ErrorMessages.generalError, Toast.LENGTH_LONG).show();
        SharedPreferenceHelper.getInstance().logout(activity.getApplicationContext());
        Intent notLoggedInIntent = new Intent(activity, NotLoggedInActivity.class);
        activity.startActivity(notLoggedInIntent);
    }


    /**
     * Handles the reaction for each error.
     *
     * @param errorCode The errorCode for which determines the reason.
     */
    public void handleErrorCode(int errorCode) {
        // The default case comes first in source, but the switch still checks every labelled case
        // before it. Codes 400, 503 and 486 show a toast, and 0 and 504 go to showNoInternet. Code
        // 404 opens the error screen, and the remaining listed codes use showErrorMessage dialogs.
        switch (errorCode) {
            default:
                Toast.makeText(activity, ErrorMessages.generalError, Toast.LENGTH_LONG).show();
                // Finishing depends on the stored exception, not on this code alone.
                if (shouldFinishActivity()) {
                    activity.finish();
                }
                break;

            case 400:
                Toast.makeText(activity, ErrorMessages.badRequest, Toast.LENGTH_LONG).show();
                if (shouldFinishActivity()) {
                    activity.finish();
                }
                break;

            case 409:
                showErrorMessage(activity, 409);
                break;

            case 0:
                showNoInternet();
                break;

            case 495:
                showErrorMessage(activity, 495);
                break;

            case 481:
                showErrorMessage(activity, 481);
                break;

            case 404:
                openErrorScreen();
                break;

            case 503:
                Toast.makeText(activity, ErrorMessages.serviceUnavailable, Toast.LENGTH_LONG).show();
                if (shouldFinishActivity()) {
                    activity.finish();
                }
                break;

            case 504:
                showNoInternet();
                break;

            case 484:
                showErrorMessage(activity, 484);
                break;

            case 496:
            case 490:
            case 497:
                // Codes 490, 496 and 497 log out and open NotLoggedInActivity. HomeActivity stays
                // alive beneath it, while any other BaseActivity is finished.
                SharedPreferenceHelper.getInstance().logout(activity.getApplicationContext());

                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).startActivity(new Intent(activity, NotLoggedInActivity.class));
                    if (!(activity instanceof HomeActivity)) {
                        activity.finish();
                    }

                } else {
                    // A host that is not a BaseActivity is still logged out but is not navigated
                    // anywhere; only an error is logged.
                    AppLogger.tag(TAG).error(new Throwable("cannot cast "
                            + activity.getClass().getSimpleName()
                            + " to BaseActivity (497)"));
                }
                break;

            case 486:
                Toast.makeText(activity, ErrorMessages.error486, Toast.LENGTH_LONG).show();
                break;

            case 487:
                showErrorMessage(activity, 487);
                break;

            case 488:
                showErrorMessage(activity, 488);
                break;

            case 489:
                showErrorMessage(activity, 489);
                break;

            case 491:
                showErrorMessage(activity, 491);
                break;

            case 492:
                showErrorMessage(activity, 492);
                break;

            case 493:
                showErrorMessage(activity, 493);
                break;

            case 494:
                showErrorMessage(activity, 494);
                break;

            // The label evaluates to 498. It logs out, then shows the blocked-profile dialog with
            // contact and cancel buttons.
            case 495 + 3:
                SharedPreferenceHelper.getInstance().logout(activity.getApplicationContext());

                if (activity instanceof BaseActivity) {
                    // The dialog is shared through BaseActivity when possible, otherwise kept in
                    // this handler's field, so repeated 498 errors reuse one dialog.
                    blockedDialog = ((BaseActivity) activity).getBlockedDialog();
                }

                if (blockedDialog == null) {
                    final AlertDialog dialog = HelperFunctions.createAlertDialog(activity,
                            this::onContactClick, this::onCancelClick,
                            R.string.unlock_profile, R.string.ok,
                            R.string.alert_blocked_user, R.string.blocked_profile);
                    blockedDialog = dialog;

                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setBlockedDialog(blockedDialog);
                    }
                }

                // The isShowing check leaves an already open blocked dialog as it is when another
                // 498 arrives.
                if (!blockedDialog.isShowing()) {
                    blockedDialog.show();
                }
                break;
        }
    }


    /**
     * Show the no internet state
     */
    public void showNoInternet() {
        // A list fragment with items keeps its content and only stops paging. An empty list, or
        // one without an adapter, shows the no-internet layout instead.
        if (fragment instanceof RefreshableListFragment) {
            RefreshableListFragment listFragment = (RefreshableListFragment) fragment;

            // Keep the list when it already has items
            if (listFragment.getAdapter() != null && listFragment.getAdapter().getItemCount() > 0) {
                listFragment.getAdapter().setHasMore(false);
                listFragment.getAdapter().setLoadingMore(false);
            } else {
                listFragment.showErrorLayout(R.layout.layout_no_internet);
            }
        } else if (!(fragment instanceof NotificationsFragment)) {
            // A NotificationsFragment gets no reaction here, and neither does a host that is not a
            // BaseActivity.
            if (!(activity instanceof BaseActivity)) {
                return;

            } else {
                BaseActivity baseActivity = (BaseActivity) activity;

                // The listed screens keep their content instead of being replaced by the
                // no-internet layout. HomeActivity gets only the toast below, while
                // NotificationsSettingsActivity gets both the layout and the toast.
                if (!(baseActivity instanceof ConversationsActivity) &&
                        !(baseActivity instanceof HomeActivity) &&
                        !(baseActivity instanceof MessagesActivity) &&
                        !(baseActivity instanceof IdeabookOverviewActivity) &&
                        !(baseActivity instanceof NotLoggedInActivity) &&
                        !(baseActivity instanceof ProjectInfoActivity) &&
                        !(baseActivity instanceof ProfessionalInfoActivity)) {
                    baseActivity.showErrorLayout(R.layout.layout_no_internet);
                }

                if ((activity instanceof NotificationsSettingsActivity) || (activity instanceof HomeActivity)) {
                    Toast.makeText(activity, ErrorMessages.generalError, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void handleException(HomifyException homifyException) {
        // Stored before dispatch so shouldFinishActivity and the 481 message can read it,
        // including later when a dialog closes.
        exception = homifyException;

        int code = 0;

        // The code is taken from the body only when an HTTP code exists; otherwise 0 routes to
        // showNoInternet.
        if (homifyException.getHttpCode() != 0) {
            code = homifyException.getErrorBody().getErrorCode();
        }

        handleErrorCode(code);
    }
}
