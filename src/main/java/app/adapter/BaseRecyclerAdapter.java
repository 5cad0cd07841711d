/*
 * Keeps a list of items for a RecyclerView and adds at most one extra row to it: a title row at
 * position 0 when titleRes is set, or otherwise a trailing row at the end, either a loading row
 * while loadingMore is true or a no-internet row once hasMore is false. Subclasses supply the data
 * rows through getItemType and createItemViewHolder, and this class creates and binds the three
 * extra view types 136, 134 and 135. Paging runs through setLoadingMore, appendItems and
 * setHasMore. Each of these sends insert and remove notices whose positions come from
 * getItemCount, so each flag must change in the same order as its notice. The item list is held by
 * reference, not copied.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;

import java.util.List;

import app.listener.ConversationListener;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter{
    private List<T> items;
    /**
     * hasMore starts true, so no no-internet row is shown until setHasMore(false) is called; while
     * loadingMore is true, the trailing progress row is counted.
     */
    protected boolean hasMore=true, loadingMore, enabled=true;
    protected int itemLimit;
    /**
     * The default page size is 21; only the two package-private constructors override it.
     */
    private int pageLimit = 21;

    /**
     * A string resource for the title row. When it is non-null, the row takes position 0, and the
     * loading and no-internet rows are never counted or typed.
     */
    protected Integer titleRes;

    /**
     * Receives onRefresh when the refresh button in an extra row is tapped.
     */
    ConversationListener<T> listener;

    protected BaseRecyclerAdapter() {
    }

    public void appendItems(List<T> addItems) {
        // The start position is taken after the loading row is removed and before the items are added.
        setLoadingMore(false);
        final int start = getItems().size() + (getTitleRes() != null ? 1 : 0);
        // Example: with 5 items and a title row, start is 6, so 3 appended items are reported at
        // positions 6 to 8.
        addAllItems(addItems);
        // The count passed is the number of added items.
        notifyItemRangeInserted(start, addItems.size());
    }

    @Override
    public int getItemCount() {
        // A title row adds exactly one row. Without one, a single trailing row is added while
        // loading or once there is no more data, and a null list gives 0 rows.
        if (getTitleRes() != null) {
            return getItems().size() + 1;
        } else {
            if(getItems() != null){
                return loadingMore || !hasMore ? getItems().size() + 1 : getItems().size();

            }else{
                return 0;
            }

        }

    }


    @Override
    public int getItemViewType(int position) {
        // The title check comes first. With no title, the position equal to the data size is the
        // trailing row, and loadingMore is tested before hasMore, so the progress row wins if both
        // flags apply.
        if (titleRes!= null && position == 0) {
            // title row
            return 136;
        } else if (titleRes == null && position == getItems().size() && loadingMore) {
            // loading progress row
            return 134;
        }
        else if (titleRes == null && position == getItems().size() && !hasMore) {
            // no internet row
            return 135;
        }
        // Every other position is a data row, and its type comes from the subclass.
        return getItemType(position);
    }

    protected abstract int getItemType(int position);

    public void clearAllItems() {
        // The data row count is captured before clearing; extra rows stay counted, so only the
        // data rows are reported removed.
        final int removedCount = getItems().size();
        clearItems();
        // With a title row at position 0, the removed range starts at 1.
        notifyItemRangeRemoved(getTitleRes() != null ? 1 : 0, removedCount);
    }

    /**
     * Maps an adapter position to a list index. With a title row the index is position - 1, and
     * position 0 returns null; a null list returns null.
     */
    public T getItemAt(int position) {
        if (this.items != null) {
            if (titleRes != null) {
                if (position > 0) {
                    return this.items.get(position - 1);
                } else {
                    return null;
                }
            } else {
                return this.items.get(position);
            }
        }
        return null;
    }

    /**
     * The clear sends the removal notice and the append sends the insertion notice. The append
     * also drops any loading row first.
     */
    public void replaceItems(final List<T> items) {
        clearAllItems();
        appendItems(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getItemViewType();
        // Only the title row needs binding here. It gets the title text and margins taken from
        // dimension resources.
        if (holder.getItemViewType() == 136) {
            //"Title"
            ((RefreshViewHolder) holder).titleView.setText(titleRes);

            LinearLayout.LayoutParams lp;

                lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dimension values are floats in pixels, and the cast to int truncates them.
            lp.setMargins(
                    (int)holder.itemView.getContext().getResources().getDimension(R.dimen.tab_title_margin),
                     (int)holder.itemView.getContext().getResources().getDimension(R.dimen.tab_title_top),
                    (int)holder.itemView.getContext().getResources().getDimension(R.dimen.tab_title_margin),
                    (int)holder.itemView.getContext().getResources().getDimension(R.dimen.tab_title_bottom));

            ((RefreshViewHolder) holder).titleView.setLayoutParams(lp);

        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each extra type gets a RefreshViewHolder with its own layout; any other type is built by
        // the subclass.
        if (viewType == 136) {
            return new RefreshViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_title, parent, false));
        } else if (viewType == 134) {
            return new RefreshViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_progress_bar, parent, false));
        }

        else if (viewType == 135) {
            return new RefreshViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_no_internet, parent, false));
        }

        return createItemViewHolder(parent, viewType);
    }

    /**
     * A notice is sent only when the flag changes. Turning it off removes position getItemCount()
     * - 1, computed while the row is still counted: with 10 items that is position 10. Turning it
     * on inserts at getItemCount(), taken before the flag is set, which is where the new row goes.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore && !loadingMore) {
            notifyItemRemoved(getItemCount() - 1);
        } else if (!this.loadingMore && loadingMore) {
            notifyItemInserted(getItemCount());
        }
        this.loadingMore = loadingMore;
    }

    public void setHasMore(boolean hasMore) {
        // Only false has an effect; passing true leaves hasMore unchanged. The progress row is
        // removed first. The insert at the current count is then reported before hasMore is
        // cleared, so it lands on the new last position.
        if (!hasMore) {
            // remove the loading progress row
            if (this.loadingMore) {
                setLoadingMore(false);
            }
            // add the no internet row
            notifyItemInserted(getItemCount());

            this.hasMore = hasMore;
            getItemViewType(getItemCount() + 1);
        }
    }

    /**
     * Differs from the next constructor only in argument order; both set the list, the listener
     * and the page limit.
     */
    BaseRecyclerAdapter(List<T> items, ConversationListener<T> listener, int limit) {
        this.setItems(items);
        this.listener = listener;
        this.pageLimit = limit;
    }

    BaseRecyclerAdapter(List<T> items, int limit, ConversationListener<T> listener) {
        this.pageLimit = limit;
        this.listener=listener;
        this.items = items;
    }

    /**
     * This constructor leaves pageLimit at its default of 21.
     */
    public BaseRecyclerAdapter(ConversationListener<T> listener, List<T> items) {
        this.listener=listener;
        this.items = items;
    }

    /**
     * Changes the held list without any notice; appendItems adds the matching insert notice.
     */
    public void addAllItems(List<T> addItems) {
        items.addAll(addItems);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Holder for the title, progress and no-internet rows. The button or title view may be missing
     * from a given layout, so the click handler is attached only when the refresh button exists.
     */
    class RefreshViewHolder extends RecyclerView.ViewHolder {

        ImageView refreshButton;
        TextView titleView;
        RefreshViewHolder(View itemView) {
            super(itemView);
            refreshButton = itemView.findViewById(R.id.button_refresh);
            titleView = itemView.findViewById(R.id.title);

            if (refreshButton != null) {
                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRefresh();

                        }
                    }
                });
            }
        }
    }

    /**
     * Counts data rows only, leaving out the title row and the trailing row.
     */
    public int getItemCountData() {
        return getItems().size();
    }

    public List<T> getItems() {
        return items;
    }

    public Integer getTitleRes() {
        return titleRes;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
