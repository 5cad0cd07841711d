/*
 * Shows one conversation as a chat: the user and conversation ids come from the arguments, pages
 * of messages are requested through viewModel24, and its LiveData streams feed the adapter, the
 * header and the location and email labels. Sending builds a MessageRequest, either from the first
 * pending request in HomifyApp's reference list, which carries attachments, or from scratch, and
 * passes it to updateProfile; the Message then emitted by getStatus is prepended and the controls
 * are re-enabled. Translations run as a queue in viewModel24, whose current request position tells
 * which adapter item a result belongs to. A local broadcast receiver, registered in onAttach and
 * removed in onDetach, reloads the list when a new message for this conversation arrives. The
 * static draftText carries typed text across sends, attachment picking and fragment instances.
 */
package app.ui.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MessagesAdapter;
import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.browse.ActionType;
import app.contracts.SelectInquireRequestContract;
import dagger.android.support.AndroidSupportInjection;
import app.dialogs.AttachmentDialog;
import app.error.ErrorHandler;
import app.helpers.FreeConsultationHelper;
import app.rating.RatingPromptHelper;
import app.listener.InquiryListView;
import app.listeners.MessageListener;
import logging.AppLogger;
import app.receivers.ConversationsReceiver;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.Logger;
import app.util.SharedPreferenceHelper;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.app.HomifyAppExtensionsKt;
import com.online.homify.model.Conversation;
import com.online.homify.model.Image;
import com.online.homify.model.Inquire;
import com.online.homify.model.Message;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Room;
import com.online.homify.model.Translation;
import com.online.homify.model.UploadedFile;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;
import com.online.homify.views.activities.AttachmentsActivity;
import com.online.homify.views.activities.MessagesActivity;
import com.online.homify.views.activities.NotLoggedInActivity;
import com.online.homify.views.activities.RoomGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.viewmodel2.AppStateViewModel;

public class MessagesFragment extends BaseFragment<ViewDataBinding> implements MessageListener, InquiryListView {

    private MessagesAdapter messagesAdapter;
    private ProgressBar progressBar;
    private RecyclerView messagesList;
    private String userId;
    private EditText messageInput;
    private ImageButton sendButton;
    private ImageView attachButton, photoPreview, cancelAttachmentButton;
    private ConstraintLayout attachedPhotoCard;
    /**
     * Read from the arguments; onSendClicked replaces it with the loaded conversation's id
     * whenever a conversation is present.
     */
    private String conversationId = null;
    private User otherUser;
    /**
     * Next page to request. Callers pass the value before incrementing, so the first load asks for
     * page 0 and leaves 1 here; onMessageReceived resets it to 1 after reloading page 0.
     */
    private int pageIndex = 0;
    /**
     * Set through ViewModelInjector; it must be non-null before initViews, because bindViews
     * writes to it.
     */
    public AppStateViewModel viewModel24;
    private Conversation conversation;
    private TextView locationText;
    private TextView emailText;
    private LinearLayout emailLayout;
    private LinearLayout locationLayout;

    private AttachmentDialog attachmentDialog;
    private ConversationsReceiver messageReceiver;
    private ErrorHandler errorHandler;
    /**
     * Static, so the draft is shared by every instance and outlives this fragment. It is captured
     * on send and on attach, written back into the input when a message result arrives, and set to
     * null once a send is dispatched, which empties the input on that result.
     */
    private static String draftText;

    /**
     * Position 0 sits at the bottom of the reversed list; messagesAdapter must already exist when
     * the list is non-null.
     */
    private void scrollToTop() {
        if (messagesList != null && messagesAdapter.getItemCount() > 0) {
            messagesList.scrollToPosition(0);
        }
    }

    /**
     * Stores the listings app-wide, then, if a profile is loaded, refreshes the user key and
     * writes a two-line label: the key plus "in", then the capitalized city and the name returned
     * by getCountryName.
     */
    private void onLocationUpdated(List listings) {
        HomifyApp.setCategoryGroups(listings);
        if (viewModel24.getProfile() != null) {
            viewModel24.loadUserKey();
            locationText.setText(
                    String.format("%s in\n%s, %s", viewModel24.getUserKey(),
                            HelperFunctions.capitalize(viewModel24.getProfile().getCity()),
                            HelperFunctions.getCountryName(viewModel24.getProfile().getCountry())));

        }
    }

    /**
     * Null emissions are ignored. Otherwise it stores the conversation, hides the progress bar and
     * publishes the receiver app-wide as the user profile.
     */
    private void onConversationLoaded(Conversation conversation) {
        if (conversation == null) return;

        this.conversation = conversation;
        progressBar.setVisibility(View.GONE);
        HomifyApp.setUserProfile(conversation.getReceiver());
        otherUser = conversation.getReceiver();
        emailText.setText(otherUser.getEmail());

        // Tablets skip this header update, and on phones only a MessagesActivity host receives it.
        if (!viewModel24.isTablet && getActivity() != null && (getActivity() instanceof MessagesActivity)) {
            ((MessagesActivity) getActivity()).updateHeader(otherUser);
        }

        // Three label forms: with a user key it is "key in", a line break and "city, country
        // name"; without a key but with a city it is "city, country" using the raw country value;
        // otherwise the country alone. getCity must not return null for the second check.
        if (viewModel24.getUserKey() != null) {
            locationText.setText(String.format("%s in\n%s, %s",
                    viewModel24.getUserKey(),
                    HelperFunctions.capitalize(otherUser.getCity()),
                    HelperFunctions.getCountryName(otherUser.getCountry())));
        } else if (!otherUser.getCity().isEmpty()) {
            locationText.setText(String.format("%s, %s", otherUser.getCity(), otherUser.getCountry()));
        } else {
            locationText.setText(String.format("%s", otherUser.getCountry()));
        }


        // hides the location layout when there is no location text
        if (locationText.getText().toString().isEmpty()) {
            // Nothing in this class makes the layout visible again.
            locationLayout.setVisibility(View.GONE);
        }


        // A null message list marks the conversation as having no more pages, and the scroll
        // listener stops requesting further pages.
        if (conversation.getMessages() == null) {
            viewModel24.profileMissing = true;
        } else {
            messagesAdapter.addMessages(new ArrayList<>(conversation.getMessages()));

            // pageIndex is 1 only after the first page was requested, so only that page jumps to
            // the bottom; later pages are added without moving the list.
            if (pageIndex == 1) {
                messagesList.scrollToPosition(0);
            }
        }
    }

    /**
     * Null emissions are ignored. Writes draftText back into the input, adds the message, closes
     * the attachment preview, reports the attachment count, re-enables attach and send, and may
     * show the rating prompt.
     */
    private void onMessagesLoaded(Message message) {
        if (message == null) return;

        messageInput.setText(draftText);
        messagesAdapter.addMessage(message);
        messagesList.scrollToPosition(0);

        // Stays 0 when the attachment list is null or empty.
        int attachments = 0;

        attachedPhotoCard.setVisibility(View.GONE);
        attachButton.setVisibility(View.VISIBLE);

        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            attachments = message.getAttachments().size();
        }

        UserAccount user = SharedPreferenceHelper.getInstance().getUser(getContext());
        AnalyticsFacade.INSTANCE.trackAuthorPair(user, otherUser, attachments);

        setAttachEnabled(true);
        sendButton.setEnabled(true);

        // The rating prompt appears only when the application is a HomifyApp that reports
        // eligibility and the host is a BaseActivity.
        if (getActivity() != null &&
                getActivity().getApplication() != null) {
            if (getActivity().getApplication() instanceof HomifyApp &&
                    HomifyAppExtensionsKt.isEligibleForPrompt((HomifyApp) getActivity().getApplication())) {
                if (getActivity() instanceof BaseActivity) {
                    RatingPromptHelper.show((BaseActivity) getActivity());
                }
            }
        }
    }

    /**
     * Result callback of inquiryLauncher; a null result means nothing was picked. The inquiry's
     * description and name fill the message text, and the inquiry itself goes along as an
     * UploadedFile of type "InquiryRequest".
     */
    private void sendFreeConsultation(Inquire inquire) {
        if (inquire == null) return;

        String projectDescription = inquire.getRequestDescription();
        String projectName = inquire.getRequestName();

        String message = getString(R.string.dms_free_consultation_message_project, projectDescription, projectName);
        // The professional wording replaces the project wording only when the inquiry has a
        // request with a non-zero inquiry request id.
        if ((inquire.getRequest() != null) && (inquire.getRequest().getInquiryRequestId() != 0)) {
            message = getString(R.string.dms_free_consultation_message_professional, projectDescription, projectName);
        }

        UploadedFile uploadedFile = new UploadedFile(inquire.getInquiryRequestId(), "InquiryRequest");
        ArrayList<UploadedFile> uploadedFileList = new ArrayList<>();
        uploadedFileList.add(uploadedFile);

        // Content is set separately because this constructor takes the country and the file list
        // instead of text.
        MessageRequest request = new MessageRequest(conversationId, userId, SharedPreferenceHelper.getInstance().getCountry(getContext()), uploadedFileList);
        request.setContent(message);

        viewModel24.updateProfile(request);
    }

    /**
     * The "user id" and "conv id" keys are read back in initViews, and either value may be null.
     * The Bundle capacity is only an initial size, so both entries fit.
     */
    public static MessagesFragment newInstance(String id, String conId) {
        MessagesFragment messages = new MessagesFragment();
        Bundle args;
        args = new Bundle(1);
        args.putString("user id", id);
        args.putString("conv id", conId);
        messages.setArguments(args);
        return messages;
    }

    private void bindViews() {
        progressBar = findViewCached(R.id.progress_bar);
        messagesList = findViewCached(R.id.recycler_view);
        sendButton = findViewCached(R.id.button_chatbox_send);
        attachButton = findViewCached(R.id.button_attach);
        messageInput = findViewCached(R.id.edit_text_chatbox);
        // The reversed layout draws adapter position 0 at the bottom, which is why the code
        // scrolls to 0 to reach the latest part of the chat.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        linearLayoutManager.setStackFromEnd(true);
        messagesList.setLayoutManager(linearLayoutManager);
        progressBar.setVisibility(View.VISIBLE);
        attachedPhotoCard = findViewCached(R.id.cl_card_attached_photo);
        attachedPhotoCard.setVisibility(View.GONE);
        attachButton.setVisibility(View.VISIBLE);
        photoPreview = findViewCached(R.id.image_view);
        cancelAttachmentButton = findViewCached(R.id.cancel);
        locationText = findViewCached(R.id.txt_location);
        emailText = findViewCached(R.id.txt_email);
        emailLayout = findViewCached(R.id.layout_email);
        locationLayout = findViewCached(R.id.layout_location);
        // Read later to skip header updates on tablets.
        viewModel24.isTablet = getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    protected int getLayoutId() {
        // Besides naming the layout, this makes the window resize for the keyboard and keeps the
        // keyboard hidden on entry; the step is skipped when no activity is attached.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        return R.layout.fragment_messages;
    }

    @Override
    protected void initBinding(LayoutInflater inflater, ViewGroup container) {
    }

    /**
     * bindViews must run first, because everything below uses its views. The error handler is
     * created once and kept across view recreation.
     */
    @Override
    protected void initViews() {
        bindViews();

        if (errorHandler == null) {
            errorHandler = new ErrorHandler(this);

        }

        viewModel = viewModel24;
        observeError(errorHandler);

        attachmentDialog = new AttachmentDialog(getContext(), this);
        Bundle bundle;

        // Without arguments, userId and conversationId both stay null.
        if ((bundle = getArguments()) != null) {
            userId = bundle.getString("user id");
            conversationId = bundle.getString("conv id");
        }

        if (messagesList != null) {
            messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = 0;
                        if (layoutManager instanceof LinearLayoutManager) {
                            pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        }

                        // loads the next page when the list is scrolled close to its end
                        if (!viewModel24.loading && !viewModel24.profileMissing) {
                            // Example: with 10 children, first visible position 12 and 30 items,
                            // 22 >= 25 fails; at position 15, 25 >= 25 loads. High positions are
                            // the older messages at the top of the reversed list.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 5) {
                                // Needs at least 21 items, so a first page shorter than that never
                                // triggers paging; findFirstVisibleItemPosition returns -1 when
                                // nothing is laid out, which the check excludes.
                                if (pastVisibleItems >= 0 && totalItemCount >= 21) {
                                    // loadMessages sets loading to true, which blocks this branch
                                    // until the flag is cleared again.
                                    loadMessages(pageIndex++);
                                }
                            }
                        }
                    }
                }
            });
        }

        UserAccount user = SharedPreferenceHelper.getInstance().getUser(getContext());

        // A missing user or id gives the adapter an empty current user id.
        String currentUserId = "";
        if (user != null) {
            currentUserId = user.getId() == null ? "" : user.getId();
        }
        messagesAdapter = new MessagesAdapter(currentUserId, this);
        messagesList.setItemAnimator(new DefaultItemAnimator());
        messagesList.setAdapter(messagesAdapter);

        // Page 0 is requested before the observers are attached; LiveData still delivers its
        // latest value once an observer is registered.
        loadMessages(pageIndex++);
        observeConversation();
        observeMessages();
        observeAttachments();
        sendButton.setOnClickListener(this::onSendClicked);

        viewModel24.getDetails().observe(getViewLifecycleOwner(), this::onTranslationChanged);
        // The captured user may be null and is passed as-is to analytics.
        attachButton.setOnClickListener(v -> onAttachClicked(user, v));
        // A pending attachment with a receiver already set is shown as a preview before anything
        // is sent; a reference without attachments has nothing to preview.
        if (HomifyApp.getReferenceList().size() != 0 && HomifyApp.getReferenceList().get(0).getReceiverId() != null
                && HomifyApp.getReferenceList().get(0).getAttachments() != null
                && !HomifyApp.getReferenceList().get(0).getAttachments().isEmpty()) {
            showAttachmentPreview();
        }
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (getContext() != null) {
                    // Black for empty or whitespace-only text, accent otherwise; onSendClicked
                    // rejects blank text on its own.
                    if (editable.toString().trim().isEmpty() || editable.toString().matches(" ")) {
                        sendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorThemeBlack));
                    } else {
                        sendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    }
                }
            }
        });

        // Keeps the latest part of the chat in view when the list shrinks, as when the keyboard
        // opens under the resize mode set in getLayoutId.
        messagesList.addOnLayoutChangeListener(this::onLayoutChanged);

        emailLayout.setOnClickListener(v -> onEmailClick(v));
    }

    /**
     * 490 and 497 log out, open NotLoggedInActivity and finish the host with result 0. 498 goes to
     * errorHandler, and 499 hides the progress bar. 499 and every other code reset the pending
     * send; unlisted codes are also passed to the base class.
     */
    @Override
    protected void reportError(ErrorHandler listener, HomifyException error) {
        if (listener == null || error == null) return;

        boolean resetRequest = false;

        int errorCode = 0;
        if (error.getHttpCode() != 0) {
            // A non-zero HTTP code requires a non-null error body; otherwise errorCode stays 0 and
            // the default branch runs.
            errorCode = error.getErrorBody().getErrorCode();
        }
        switch (errorCode) {
            case 497:
            case 490:
                SharedPreferenceHelper.getInstance().logout(getContext());
                startActivity(new Intent(getContext(), NotLoggedInActivity.class));
                if (getActivity() != null) {
                    getActivity().setResult(0);
                    getActivity().finish();
                }
                break;

            case 498:
                errorHandler.handleErrorCode(errorCode);
                break;
            case 499:
                progressBar.setVisibility(View.GONE);
                resetRequest = true;
                break;
            default:
                resetRequest = true;
                super.reportError(listener, error);
        }

        // Undoes what onSendClicked and the translation flow changed: send and attach are enabled
        // again, and the message under translation gets its saved original text back.
        if (resetRequest) {
            if (messagesAdapter != null) {
                // restores the original content of the message whose request failed
                Message message = requestedMessage();
                if (message != null && message.getTranslatedContent() != null) {
                    message.setContent(message.getTranslatedContent());
                }
                messagesAdapter.notifyDataSetChanged();
            }

            sendButton.setEnabled(true);
            setAttachEnabled(true);
        }
    }

    @Override
    public void onMessageReceived(String contactId, String chatGroupId) {
        // Broadcasts for other conversations are ignored, and contactId must not be null. The list
        // is cleared and page 0 reloaded with pageIndex set to 1, so onConversationLoaded scrolls
        // to the bottom and the next scroll load asks for page 1.
        if (contactId.equals(conversationId)) {
            messagesAdapter.clear();
            pageIndex = 1;
            loadMessages(0);

            if (getContext() != null) {
                NotificationManager notificationManager = (NotificationManager)
                        getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                // The notification is cancelled only when the app holds categories whose first has
                // messages and findCategoryId gives a non-zero id for this conversation, which is
                // used as the notification id.
                if (HomifyApp.getCategories().size() > 0 && HomifyApp.getCategories().get(0).getMessages() != null) {
                    if (HomifyApp.findCategoryId(conversationId) != 0 && notificationManager != null) {
                        notificationManager.cancel(HomifyApp.findCategoryId(conversationId));
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        // Activity result launchers must be registered before the fragment is started, and
        // onAttach meets that; the picked inquiry goes to sendFreeConsultation.
        inquiryLauncher = registerForActivityResult(new SelectInquireRequestContract(), this::sendFreeConsultation);

        super.onAttach(context);
        // The receiver object is created once and reused, while registration for
        // "NEW_MESSAGE_BROADCAST" repeats on each attach and onDetach removes it.
        if (messageReceiver == null) {
            messageReceiver = new ConversationsReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter("NEW_MESSAGE_BROADCAST");
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.log("messageText onDetach " + draftText);
        if (messageReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.INSTANCE.trackScreen(Screen.MESSAGE_SECTION);
        AppLogger.log("messageText onResume " + draftText);
        // A first pending request with neither content nor attachments clears the whole list. One
        // with something to send but no receiver is addressed to this screen's user, sent at once
        // and removed. One that already has a receiver is left for the preview and the send
        // button.
        if (HomifyApp.getReferenceList() != null && HomifyApp.getReferenceList().size() > 0) {
            if (TextUtils.isEmpty(HomifyApp.getReferenceList().get(0).getContent())
                    && (HomifyApp.getReferenceList().get(0).getAttachments() == null ||
                    HomifyApp.getReferenceList().get(0).getAttachments().isEmpty())) {
                HomifyApp.setReferenceList(null);
            } else {
                if (userId != null && HomifyApp.getReferenceList().get(0).getReceiverId() == null) {
                    HomifyApp.getReferenceList().get(0).setReceiverId(userId);
                    viewModel24.updateProfile(HomifyApp.getReferenceList().get(0));
                    HomifyApp.getReferenceList().remove(0);
                }
            }
        }

        // Closes any attachment dialog still open when the screen resumes, such as after returning
        // from AttachmentsActivity.
        if (attachmentDialog != null) {
            attachmentDialog.dismiss();
        }
    }

    /**
     * Requires a reference list whose first request has at least one attachment; only that first
     * attachment is previewed as a thumbnail. Attaching stays disabled until the preview is
     * cancelled or a sent message comes back.
     */
    public void showAttachmentPreview() {
        if (getContext() != null) {
            sendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
        setAttachEnabled(false);
        attachedPhotoCard.setVisibility(View.VISIBLE);
        attachButton.setVisibility(View.GONE);

        Image billsImage = new Image(HomifyApp.getReferenceList().get(0).getAttachments().get(0).getUrl(),
                HomifyApp.getReferenceList().get(0).getAttachments().get(0).getWidth(),
                HomifyApp.getReferenceList().get(0).getAttachments().get(0).getHeight());

        // Glide throws IllegalArgumentException for a destroyed activity; the preview is then
        // skipped and the error logged.
        try {
            Glide.with(getContext()).load(new ImageUrlTransformer.ImageUrlBuilder(billsImage, ImageConfig.ImageType.THUMBNAIL)
                    .withThreeColumns(getActivity())
                    .build())
                    .apply(ImageConfig.THUMBNAIL_OPTIONS)
                    .into(photoPreview);
        } catch (IllegalArgumentException e) {
            Logger.error("activity is dead, glide cannot load anymore" + e);
        }

        cancelAttachmentButton.setOnClickListener(this::onCancelAttachment);
    }

    /**
     * Drops every pending request, not only the first, because the whole reference list is set to
     * null.
     */
    private void onCancelAttachment(View view) {
        attachedPhotoCard.setVisibility(View.GONE);
        attachButton.setVisibility(View.VISIBLE);
        HomifyApp.setReferenceList(null);
        setAttachEnabled(true);

        User user = SharedPreferenceHelper.getInstance().getUser(getContext());
        if (user != null && user.getId() != null) {
            AnalyticsFacade.INSTANCE.trackUserSignIn(user.getId());
        }
    }

    /**
     * Send stays disabled until onMessagesLoaded, the reset in reportError or the blank-input
     * branch turns it on again. Example: "  " with no pending request trims to empty, so nothing
     * is sent and the button returns; the same text with a pending attachment is sent with content
     * "  ".
     */
    private void onSendClicked(View v) {
        MessageRequest request;
        sendButton.setEnabled(false);
        draftText = messageInput.getText().toString();

        // Lets a screen opened without a conversation id send into the conversation once it has
        // loaded.
        if (conversation != null) {
            conversationId = conversation.getId();
        }

        // A pending reference request takes priority and receives the typed text and the
        // conversation id.
        if (HomifyApp.getReferenceList().size() > 0) {
            request = HomifyApp.getReferenceList().get(0);
            request.setContent(draftText);
            request.setConversationId(conversationId);
        } else {
            request = new MessageRequest(conversationId, userId, draftText,
                    SharedPreferenceHelper.getInstance().getCountry(getActivity()));
        }

        if (!(draftText.trim().isEmpty()) || HomifyApp.getReferenceList().size() > 0) {
            // On failure the input keeps its text, because only onMessagesLoaded rewrites it.
            draftText = null;
            viewModel24.updateProfile(request);
        } else {
            sendButton.setEnabled(true);
        }
    }

    /**
     * The result applies to the message at the view model's current request position. The
     * translation is kept in translatedSubject, the text shown before it in translatedContent, and
     * the translation is shown; then the next queued request starts. Null results are ignored.
     */
    private void onTranslationChanged(Translation translation) {
        AppLogger.log("translation bug: onChanged called");
        if (translation == null) return;

        AnalyticsFacade.INSTANCE.trackTranslation(translation);
        if (messagesAdapter != null) {
            Message message = requestedMessage();
            if (message != null) {
                message.setTranslatedSubject(translation.getTranslation());
                message.setTranslatedContent(message.getContent());
                message.setContent(translation.getTranslation());
                messagesAdapter.notifyDataSetChanged();
            }
            viewModel24.processNextRequest();
        }
    }

    /**
     * The message of the current translation request, or null when no request runs or the list
     * was cleared and reloaded (onMessageReceived) meanwhile.
     */
    private Message requestedMessage() {
        // Example: position 3 with 10 items gives message 3; position -1, or position 3 after a
        // reload left 2 items, gives null.
        int position = viewModel24.getRequestKind();
        return position >= 0 && position < messagesAdapter.getItemCount() ? messagesAdapter.getMessage(position) : null;
    }

    /**
     * Saves the typed text first, so the draft survives leaving for an attachment picker.
     */
    private void onAttachClicked(UserAccount user, View v) {
        draftText = messageInput.getText().toString();
        showAttachmentDialog();
        AnalyticsFacade.INSTANCE.trackAuthorSubscribe(user);
    }

    /**
     * The parameter shadows the pageIndex field. Sets loading before the request so the scroll
     * listener waits.
     */
    public void loadMessages(int pageIndex) {
        viewModel24.loading = true;
        if (pageIndex == 0) {
            // For page 0 the header can show the other user early, from the app-wide profile, when
            // it is a UserAccount whose id matches this screen's user id.
            if (HomifyApp.getUserProfile() != null && (HomifyApp.getUserProfile().getId() != null) &&
                    (HomifyApp.getUserProfile() instanceof UserAccount) &&
                    HomifyApp.getUserProfile().getId().equals(userId)) {
                otherUser = (UserAccount) HomifyApp.getUserProfile();
                if (!viewModel24.isTablet && getActivity() != null && (getActivity() instanceof MessagesActivity)) {
                    ((MessagesActivity) getActivity()).updateHeader(otherUser);
                }
            }
        }

        viewModel24.requestProfile(pageIndex, conversationId);
    }

    /**
     * Clickability and icon change together: add_circle marks enabled and the black icon marks
     * disabled.
     */
    public void setAttachEnabled(boolean enable) {

        attachButton.setClickable(enable);

        if (enable) {
            Drawable drawable = getResources().getDrawable(R.drawable.add_circle);
            attachButton.setImageDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_add_circle_black_24dp);
            attachButton.setImageDrawable(drawable);
        }
    }

    public void showAttachmentDialog() {
        if (attachmentDialog != null) {
            attachmentDialog.show();
        }
    }

    /**
     * Assigned in onAttach; onItemAction checks for null before launching.
     */
    private ActivityResultLauncher<Unit> inquiryLauncher = null;

    /**
     * message is an adapter position. The three picker actions close the dialog first; the
     * ideabook and project actions open AttachmentsActivity, each with its own value under "coming
     * from list attachments".
     */
    @Override
    public void onItemAction(int message, ActionType actionType) {
        if (actionType == ActionType.ON_MY_IDEABOOK) {
            attachmentDialog.dismiss();
            Intent intent = new Intent(getActivity(), AttachmentsActivity.class);
            intent.putExtra("coming from list attachments", 22);
            startActivity(intent);

        } else if (actionType == ActionType.ON_MY_PROJECT) {
            attachmentDialog.dismiss();
            Intent intent = new Intent(getActivity(), AttachmentsActivity.class);
            intent.putExtra("coming from list attachments", 21);
            startActivity(intent);

        } else if (actionType == ActionType.ON_MY_INQUIRE) {
            attachmentDialog.dismiss();
            if (inquiryLauncher != null) inquiryLauncher.launch(Unit.INSTANCE);

        } else if (actionType == ActionType.ATTACHMENT) {
            // More than one attachment opens the list in AttachmentsActivity. A single
            // "UploadedFile" opens its URL in a custom tab, and any other single attachment is
            // shown as a one-room gallery; the list must not be empty.
            Message attachment = messagesAdapter.getMessage(message);

            if (attachment.getAttachments().size() > 1) {
                HomifyApp.setAttachments(attachment.getAttachments());
                Intent intent = new Intent(getContext(), AttachmentsActivity.class);
                intent.putExtra("coming from list attachments", 23);
                startActivity(intent);

            } else {
                if (attachment.getAttachments().get(0).getFileType().equals("UploadedFile")) {
                    HelperFunctions.openCustomTab(getContext(), attachment.getAttachments().get(0).getUrl());
                } else {
                    List<Room> rooms = new ArrayList<>();
                    rooms.add(new Room(attachment.getAttachments().get(0).getUploadId(),
                            new Image(attachment.getAttachments().get(0).getUrl(),
                                    attachment.getAttachments().get(0).getWidth(),
                                    attachment.getAttachments().get(0).getHeight()), attachment.getAttachments().get(0).getAuthor(),
                            attachment.getAttachments().get(0).getFileTypeLabel()));

                    HomifyApp.setHistory(rooms);
                    AnalyticsFacade.INSTANCE.trackScreen(Screen.MESSAGE_ATTACHMENT);
                    Intent intent = RoomGalleryActivity.createViewIntent(getContext(), 2, 0);
                    startActivity(intent);

                }
            }

        } else if (actionType == ActionType.FREE_CONSULTATION) {
            Message message1 = messagesAdapter.getMessage(message);
            // Uses the first attachment's upload id.
            FreeConsultationHelper.open(getContext(), message1.getAttachments().get(0).getUploadId());
        } else if (actionType == ActionType.TRANSLATE) {
            Message message1 = messagesAdapter.getMessage(message);
            // The first translate request is queued with the position and current text. Once a
            // translation is stored, translating again shows it without a new request.
            if (message1.getTranslatedSubject() == null) {
                viewModel24.enqueueRequest(message, message1.getContent());
            } else {
                message1.setContent(message1.getTranslatedSubject());
                messagesAdapter.notifyDataSetChanged();
            }
        } else if (actionType == ActionType.SHOW_ORIGINAL) {
            Message message1 = messagesAdapter.getMessage(message);
            // Restores the original text saved in translatedContent when the translation arrived.
            message1.setContent(message1.getTranslatedContent());
            messagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only shrinking triggers a scroll, for example bottom going from 1800 to 1100 when the
     * keyboard opens; the scroll is posted 100 ms later, after the resize pass.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft,
                                 int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            messagesList.postDelayed(this::scrollToTop, 100);
        }
    }

    private void onEmailClick(View v) {
        HelperFunctions.sendEmail(getContext(), emailText.getText().toString(), "", null);
    }

    /**
     * Sends the listings stream to onLocationUpdated; like the other observers, it is tied to the
     * view lifecycle and registered again on each initViews.
     */
    private void observeMessages() {
        viewModel24.getListings().observe(getViewLifecycleOwner(),this::onLocationUpdated);
    }

    private void observeConversation() {
        viewModel24.observeProfile().observe(getViewLifecycleOwner(), this::onConversationLoaded);
    }

    private void observeAttachments() {
        // Sends each Message from the status stream to onMessagesLoaded.
        viewModel24.getStatus().observe(getViewLifecycleOwner(), this::onMessagesLoaded);
    }
}
