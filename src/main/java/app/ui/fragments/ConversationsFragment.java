/*
 * Shows the conversation list in a paged RecyclerView whose data comes from an injected
 * ConversationsViewModel through LiveData into onConversationsLoaded. resetPageIndex and
 * incrementPage ask the view model for pages. The first page builds the adapter and layout
 * manager, later pages are appended, and the shared conversations list collects every loaded item.
 * A local broadcast receiver is registered in onAttach and removed in onDetach; it triggers a full
 * reload when a new message arrives. A click either moves the selection on tablets and notifies
 * the host activity, or opens MessagesActivity on phones.
 */
package app.ui.fragments;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ConversationAdapter;
import app.analytics.AnalyticsFacade;
import app.error.ErrorHandler;
import app.util.Logger;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.ConversationsViewModel;

import listeners.ConversationsSelectionListener;
import app.listeners.MessageListener;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Conversation;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;
import com.online.homify.views.activities.ConversationsActivity;
import com.online.homify.views.activities.MessagesActivity;

import app.receivers.ConversationsReceiver;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

public class ConversationsFragment
        extends RefreshableListFragment<Conversation, ConversationAdapter>
        implements MessageListener {

    /**
     * Every conversation loaded since the last resetPageIndex, in arrival order; resetPageIndex
     * replaces it with a new list, so it stays null until that method first runs.
     */
    private List<Conversation> conversations;
    private LinearLayoutManager layoutManager;
    /**
     * Package-private so ConversationsFieldSetter can inject it; onSetup copies it into the base
     * class's viewModel field, so it must be set before then.
     */
    ConversationsViewModel conversationsViewModel;
    private ErrorHandler errorHandler;
    ConversationsReceiver receiver;
    NotificationManager notificationManager;
    ConversationsSelectionListener listener;
    /**
     * Adapter index of the row currently flagged as selected on tablets; it starts at 0 to match
     * the first row being flagged when the first page loads.
     */
    private int selectedPosition = 0;
    /**
     * Read from the isTablet resource in resetPageIndex; it chooses between in-place selection and
     * launching MessagesActivity on click.
     */
    Boolean isTablet;

    public static ConversationsFragment newInstance() {
        return new ConversationsFragment();
    }

    /**
     * Observing with the view lifecycle owner detaches the observer when the view is destroyed;
     * onViewReady calls this for each new view.
     */
    private void observeConversations() {
        conversationsViewModel
                .getItemsLiveData()
                .observe(getViewLifecycleOwner(), this::onConversationsLoaded);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A missing adapter or a page index of 0 or less counts as a first page, which rebuilds the
     * list and view. Otherwise the page is appended, and a page shorter than getItemViewCacheSize,
     * for example 7 items against a cache size of 10, marks the end of the list.
     */
    private void onConversationsLoaded(List<Conversation> messages) {
        if (getAdapter() == null || pageIndex <= 0) {
            if (!messages.isEmpty()) {
                conversations.addAll(messages);
                if (getAdapter() == null)
                    setAdapter(new ConversationAdapter(ConversationsFragment.this, messages, getActivity()));
                else setItems(messages);
                // A fresh layout manager is attached on each first-page load; onItemClicked reads
                // its first visible position.
                layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                setLayoutManager(layoutManager);
                if (viewFlipper != null) {
                    viewFlipper.setDisplayedChild(1);
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // Tablets flag the first conversation to match selectedPosition 0. Phones scroll
                // back to the position the activity stored on the last click, which is 0 after a
                // refresh.
                if (isTablet) {
                    conversations.get(0).setRead(true);
                } else if (recyclerView != null)
                    recyclerView.scrollToPosition(((ConversationsActivity) (getActivity())).getPosition());
            } else {
                // With nothing to show, the activity swaps in an EmptyMessageFragment; if the host
                // is not a ConversationsActivity, the cast throws and the exception is logged
                // rather than propagated.
                EmptyMessageFragment emptyFragment = EmptyMessageFragment.newInstance();

                if (getActivity() != null) {
                    Activity activity = getActivity();
                    try {
                        ((ConversationsActivity) activity).replaceFragment(emptyFragment);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }
        } else {
            if (messages != null && messages.size() < getItemViewCacheSize())
                setEndReached(true);
            conversations.addAll(messages);
            addItems(messages);
            setLoadingMore(false);
        }
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        observeConversations();
    }

    /**
     * Starts over from page 0: it clears the loaded list, rereads the tablet flag and passes 0 to
     * the view model's deleteItem, whose results come back through onConversationsLoaded.
     */
    @Override
    protected void resetPageIndex() {
        super.resetPageIndex();
        resetToLoading();
        isTablet = getResources().getBoolean(R.bool.isTablet);
        conversations = new ArrayList<>();
        conversationsViewModel.deleteItem(0);
    }

    /**
     * Shows the loading footer and passes pageIndex, as it stands after the base class's
     * incrementPage, to deleteItem.
     */
    @Override
    protected void incrementPage() {
        super.incrementPage();
        setFooterVisible(true);
        conversationsViewModel.deleteItem(pageIndex);
    }

    @Override
    protected void onSetup() {
        // Hands the injected view model to the base class; the error handler is created only once
        // and reused on later setups.
        viewModel = conversationsViewModel;
        if (errorHandler == null)
            errorHandler = new ErrorHandler(this);
        observeError(errorHandler);
        titleText.setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(int position, Conversation item) {
        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        AppLogger.tag("ConversationsFragment").debug("onItemSelect() called with: " + "position = [" + position + "], item = [" + item + "]");
        ((ConversationsActivity) (getActivity())).setPosition(layoutManager.findFirstVisibleItemPosition());
        AppLogger.debug("scrollPosition onitem" + position);
        // Runs only when the last message has status 0 and its sender is not the stored user. It
        // then calls clearActiveConversation and lowers the badge count by one, never below zero.
        // It also cancels the matching notification when findCategoryId gives a non-zero id.
        if (getContext() != null && SharedPreferenceHelper.getInstance().getUser(getContext()) != null
                && item.getLastMessage() != null &&
                item.getLastMessage().getStatus() == 0 && !item.getLastMessage().getSenderId()
                .equals(SharedPreferenceHelper.getInstance().getUser(getContext()).getId())) {

            clearActiveConversation();
            int currentMsgCount = SharedPreferenceHelper.getInstance().getUser(getActivity()).getBadgeNotificationMessages();
            if (currentMsgCount > 0) {
                SharedPreferenceHelper.getInstance().setBadgeCount(getActivity(), currentMsgCount - 1);
            }

            if (HomifyApp.getCategories().size() > 0 && HomifyApp.getCategories().get(0).getMessages() != null && HomifyApp.findCategoryId(item.getId())!=0)
                notificationManager.cancel(HomifyApp.findCategoryId(item.getId()));
        }
        // On tablets the read flag moves from the previously selected row to the clicked one, and
        // the host listener receives the receiver id and conversation id.
        if (isTablet) {
            item.setRead(true);
            getAdapter().getItems().get(selectedPosition).setRead(false);
            selectedPosition = position;
            getAdapter().notifyDataSetChanged();
            listener.onConversationSelected(item.getReceiver().getId(), item.getId());
        } else {
            Intent intent = new Intent(getActivity(), MessagesActivity.class);
            User sender = new User(item.getReceiver().getId(), item.getReceiver().isPremium(), item.getReceiver().getDisplayName(), null, item.getReceiver().getUserType(), item.getReceiver().getAvatar());
            // The receiver is stored app-wide before MessagesActivity starts; only the
            // conversation id travels in the intent.
            HomifyApp.setUserProfile(item.getReceiver());
            intent.putExtra("conversationID", item.getId());
            startActivity(intent);
        }
    }


    /**
     * A new message discards the current paging and reloads from page 0.
     */
    @Override
    public void onMessageReceived(String contactId, String chatGroupId) {
        setLoadingMore(true);
        resetPageIndex();
    }

    /**
     * The receiver is created once and reused, and listens only for NEW_MESSAGE_BROADCAST local
     * broadcasts. If the host does not implement ConversationsSelectionListener, the failed cast
     * is only logged and listener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (receiver == null)
            receiver = new ConversationsReceiver(this);
        try {
            listener = (ConversationsSelectionListener) getActivity();
        } catch (ClassCastException e) {
            Logger.error(getActivity().toString() + " must implement OnHeadlineSelectedListener");
        }
        IntentFilter filter = new IntentFilter("NEW_MESSAGE_BROADCAST");
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(receiver, filter);

    }

    /**
     * Unregisters the receiver registered in onAttach, keeping each attach and detach pair
     * balanced.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(receiver);
        }

    }

    /**
     * Resets the stored scroll position so the reloaded list opens at the top.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (getActivity() != null && getActivity() instanceof ConversationsActivity) {
            ((ConversationsActivity) getActivity()).setPosition(0);
        }
    }

    /**
     * Passes the stored user account to the analytics trackAuthorDelete event.
     */
    public void clearActiveConversation() {
        UserAccount account = SharedPreferenceHelper.getInstance().getUser(getActivity());
        AnalyticsFacade.INSTANCE.trackAuthorDelete(account);
    }
}
