/*
 * Lists country dialing codes as rows of the form "name(code)" and narrows the list by a text
 * query. allItems collects every code passed in and is what the filter searches. items is the list
 * on screen, and each published filter result replaces it. Tapping a row passes its position and
 * entry to DialingCodeListener when one is set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;
import com.online.homify.model.CountryDialCode;

import java.util.ArrayList;
import java.util.List;

public class DialingCodeAdapter2 extends RecyclerView.Adapter<DialingCodeAdapter2.DialingCodeViewHolder> implements Filterable{

    private List<CountryDialCode> items;
    private DialingCodeListener listener;
    /**
     * The search source. It is filled by the constructor and appended to by updateItems, and it is
     * never cleared.
     */
    private List<CountryDialCode> allItems = new ArrayList<>();
    private DialingCodeFilter filter = new DialingCodeFilter();

    public DialingCodeAdapter2(List<CountryDialCode> items){
        allItems.addAll(items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final DialingCodeViewHolder holder, int position) {
        // Example: a country named Spain with code +34 is shown as "Spain(+34)".
        holder.codeText.setText(items.get(holder.getAdapterPosition()).getCountryName()+"("+items.get(holder.getAdapterPosition()).getDialingCode()+")");
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so calling setListener after binding
                // still takes effect.
                if(listener != null){
                    listener.onDialingCodeClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @NonNull
    @Override
    public DialingCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_dialing_code, parent, false);
        return new DialingCodeViewHolder(view);
    }

    /**
     * The shown list switches to the new list, while its entries are also added to allItems so
     * later filtering includes them.
     */
    public void updateItems(List<CountryDialCode> items){
        allItems.addAll(items);
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(DialingCodeListener listener) {
        this.listener = listener;
    }

    class DialingCodeFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CountryDialCode> filteredItems = new ArrayList<>();
            // An entry is kept once if its trimmed, lower-cased name contains the lower-cased
            // query, or failing that, if its dialing code contains the query as typed. An empty
            // query keeps every entry.
            for(int i=0; i<allItems.size(); i++){
                if(allItems.get(i).getCountryName().trim().toLowerCase().contains(constraint.toString().toLowerCase())){
                    filteredItems.add(allItems.get(i));
                }else if(allItems.get(i).getDialingCode().contains(constraint)){
                    filteredItems.add(allItems.get(i));
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredItems;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs this step on the main thread after performFiltering. Only items is
            // replaced; allItems keeps everything.
            items = (List<CountryDialCode>) results.values;
            DialingCodeAdapter2.this.notifyDataSetChanged();
        }
    }

    public interface DialingCodeListener {
        void onDialingCodeClick(int position, CountryDialCode dialingCode);
    }

    class DialingCodeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView codeText;

        DialingCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_dialingCode);
            codeText = itemView.findViewById(R.id.txt_dialingCode);
        }
    }
}
