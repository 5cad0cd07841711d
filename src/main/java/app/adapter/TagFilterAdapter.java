/*
 * Shows tag strings in a list. When the context is a SearchActivity, tapping a tag records the
 * search in analytics, saves the tag as a recent keyword through SessionManager, puts it in the
 * search box, runs the search and hides the keyboard. Rows are recycled, and each row's
 * TagViewHolder is kept in its view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.online.homify.R;
import com.online.homify.views.activities.SearchActivity;

import java.util.List;

import app.analytics.AnalyticsFacade;
import app.viewmodel.SessionManager;

public class TagFilterAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;
    private List<String> tags;
    private Context context;
    private SessionManager historyStore;
    public TagFilterAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.tags=objects;
        historyStore=new SessionManager(context);
    }

    public int selectedIndex = -1;


    @Override
    public int getCount() {
        // The count comes from the same list that was handed to ArrayAdapter.
        return tags.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        // A row is inflated only when no recycled view is passed in; its holder is stored in the
        // view's tag so later calls can reuse it.
        if (convertView == null) {
            holder = new TagViewHolder();

            convertView = inflater.inflate(R.layout.item_list_filter, null);

            holder.textView = convertView.findViewById(R.id.tag_text);
            holder.textView.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.colorThemeBlack));
            convertView.setTag(holder);

        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.textView.setText(tags.get(position));

        // The click listener is attached again on every call, so the captured position always
        // matches the row now shown.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any other context, taps do nothing.
                if(context instanceof SearchActivity){
                    AnalyticsFacade.INSTANCE.trackSearch(tags.get(position));
                    historyStore.addRecentKeyword(tags.get(position));
                    ((SearchActivity)context).setSearchText(tags.get(position));
                    ((SearchActivity)context).search(tags.get(position));
                    ((SearchActivity)context).hideKeyboard(context);

                }
            }
        });

        return convertView;
    }


    private class TagViewHolder {
        TextView textView;
    }
}
