package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.model.Conversation;

import java.util.List;

import app.listener.ConversationListener;
import logging.AppLogger;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer;
import app.util.Logger;
import app.util.SharedPreferenceHelper;
import app.util.TimeUtil;

/**
 * Shows one row per conversation on top of the base adapter's title, progress and no-internet
 * rows. Rows are tinted and weighted by read state and by whether the last message came from
 * someone else.
 */
public class ConversationAdapter extends BaseRecyclerAdapter<Conversation> {

    private static final Typeface mediumTypeface = Typeface.create("sans-serif-medium",Typeface.NORMAL);
    private static final Typeface defaultTypeface = Typeface.DEFAULT;

    public ConversationAdapter(ConversationListener<Conversation> listener, List<Conversation> conversations, Context context) {
        super(listener, conversations);
        this.context = context;
    }

    @Override
    protected int getItemType(int position) {
        // There is only one item view type, so every data row inflates the same layout.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_conversation, parent, false);
        return new ConversationViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);
        if (holder instanceof ConversationViewHolder) {

            final ConversationViewHolder holder1 = (ConversationViewHolder) holder;

            // The position is used directly as an index into the items, with no offset for a title
            // row.
            final Conversation conversation = getItems().get(position);

            AppLogger.debug("this conversation = %s", conversation.toString());
            if (holder1.container != null) {
                if(conversation.isRead()){
                    holder1.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder1.itemView.getContext(), R.color.lightGrey));
                }else{
                    holder1.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder1.itemView.getContext(), R.color.colorTransparent));
                }
            }
            if (holder1.avatarView != null) {
                try {
                    if (conversation.getReceiver() != null) {
                        Glide.with(holder1.avatarView.getContext())
                                .load(new ImageUrlTransformer
                                        .ImageUrlBuilder(conversation.getReceiver().getAvatar(),
                                        ImageConfig.ImageType.AVATAR)
                                        .withAvatarSize(holder1.avatarView.getContext())
                                        .build())
                                .apply(ImageConfig.AVATAR_OPTIONS).into(holder1.avatarView);
                    } else {
                        // A recycled row's pending avatar load is cancelled before the placeholder.
                        Glide.with(holder1.avatarView.getContext()).clear(holder1.avatarView);
                        holder1.avatarView.setImageResource(R.drawable.avatar_placeholder);
                    }

                } catch (IllegalArgumentException ex) {

                    AppLogger.tag("ConversationAdapter").error(new Throwable("Glide can't load because view is already dead", ex));
                    holder1.avatarView.setImageResource(R.drawable.avatar_placeholder);

                }
            }


            if (holder1.receiverView != null) {

                try {
                    holder1.receiverView.setText(conversation.getReceiver().getDisplayName());
                } catch (NullPointerException ex) {
                    AppLogger.tag("ConversationAdapter").error(new Throwable("probably because receiver is null", ex));
                }
            }

            if (holder1.lastMessageView != null) {
                // getLastMessage() is not null-checked here, unlike in the unread check below.
                holder1.lastMessageView.setText(conversation.getLastMessage().getContent());
            }

            if (holder1.timeAgoView != null) {
                holder1.timeAgoView.setText(TimeUtil.formatRelativeDate(holder1.timeAgoView.getContext(), conversation.getLastMessage().getCreatedAt()));
            }

            if (holder1.container != null) {
                holder1.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            // The position is re-read at click time rather than captured at bind
                            // time, so the item matches the row's current place in the list.
                            listener.onItemClicked(holder1.getAdapterPosition(), getItems().get(holder1.getAdapterPosition()));
                        }
                    }
                });

                // A row counts as unread only when the last message has status 0, a sender id, a
                // stored user, and a sender other than that user. Any missing piece falls through
                // to the default typeface.
                if (context != null
                        && conversation.getLastMessage() != null
                        && conversation.getLastMessage().getStatus() == 0
                        && conversation.getLastMessage().getSenderId() != null
                        && SharedPreferenceHelper.getInstance().getUser(context) != null
                        && !conversation.getLastMessage().getSenderId().equals(
                        SharedPreferenceHelper.getInstance().getUser(context).getId())) {

                    // This replaces the read/transparent background set earlier in the bind, so
                    // the unread colour wins.
                    holder1.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder1.itemView.getContext(), R.color.colorUnreadMessageBackground));
                    // Every bind of an unread row raises the stored badge count by one. Scrolling
                    // the same row back into view raises it again.
                    int badge_count_message = SharedPreferenceHelper.getInstance().getUser(context).getBadgeNotificationMessages();
                    SharedPreferenceHelper.getInstance().setBadgeCount(context, ++badge_count_message);
                    if(holder1.receiverView !=null){
                        holder1.receiverView.setTypeface(mediumTypeface);
                    }
                }else{
                    if (context == null) {
                        Logger.log("context is null in conversation adapter");
                    }
                    Logger.log(conversation.toString());
                    if(holder1.receiverView !=null){
                        holder1.receiverView.setTypeface(defaultTypeface);
                    }
                }

                int padding = Math.round(holder1.container.getContext().getResources().getDimension(R.dimen.conversation_viewholder_standard_padding));
                int halfPadding = Math.round(holder1.container.getContext().getResources().getDimension(R.dimen.conversation_viewholder_half_padding));

                // Padding is set only for the sole row, the first row or the last row. Middle rows
                // keep whatever padding the recycled view already had.
                if (this.getItemCount() == 1) {
                    holder1.container.setPadding(padding, padding, padding, padding);
                } else if (position == 0) {
                    holder1.container.setPadding(padding, padding, padding, halfPadding);
                } else if (position == this.getItemCount() - 1) {
                    holder1.container.setPadding(padding, halfPadding, padding, padding);
                }
            }
        }
    }

    /**
     * Not read or written anywhere in this adapter.
     */
    public int selectedIndex = 0;
    private Context context;

    class ConversationViewHolder extends RecyclerView.ViewHolder {

        View container;
        ImageView avatarView;
        TextView receiverView;
        TextView lastMessageView;
        TextView timeAgoView;

        ConversationViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            avatarView = itemView.findViewById(R.id.circle_image_view_avatar);
            receiverView = itemView.findViewById(R.id.text_view_receiver);
            lastMessageView = itemView.findViewById(R.id.text_view_last_message);
            timeAgoView = itemView.findViewById(R.id.text_view_time_ago);
        }
    }
}
