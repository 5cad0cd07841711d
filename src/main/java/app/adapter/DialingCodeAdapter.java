/*
 * Shows a list of Attribute entries as rows of their description text and reports which row was
 * tapped. RecyclerView builds each row from view_holder_dialing_code and binds it by position. A
 * tap on a row's layout passes that row's current position and entry to the listener set through
 * setOnItemClickListener, if one is set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;
import com.online.homify.model.Attribute;

import java.util.ArrayList;
import java.util.List;

public class DialingCodeAdapter extends RecyclerView.Adapter<DialingCodeAdapter.DialingCodeViewHolder> {

    private List<Attribute> items;

    private DialingCodeAdapter.OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position, Attribute item);
    }

    /**
     * The adapter ends up holding the caller's list itself, not the copy made first, so later
     * edits to that list show up on the next bind.
     */
    public DialingCodeAdapter(List<Attribute> items){
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final DialingCodeViewHolder holder, int position) {
        holder.text.setText(items.get(position).getDescription());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind, so the
                    // listener gets the row's current place even if rows moved after binding.
                    listener.onItemClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public DialingCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_dialing_code, parent, false);
        return new DialingCodeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    /**
     * This only swaps the list, so the caller must notify the adapter before the rows change. A
     * null list shows no rows, because getItemCount returns 0.
     */
    public void setItems(List<Attribute> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class DialingCodeViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layout;
        TextView text;

        DialingCodeViewHolder(View view){
            super(view);
            layout = view.findViewById(R.id.layout_dialingCode);
            text = view.findViewById(R.id.txt_dialingCode);
        }
    }

}
