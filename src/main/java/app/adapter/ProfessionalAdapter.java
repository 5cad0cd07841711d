/*
 * Shows professionals as cards with an avatar, name, category, location and a checkbox, and
 * tapping a card flips the checkbox. Each card's checked state is kept in checkedStates, keyed by
 * object identity. A state is seeded from the professional's isEnabled on first bind and updated
 * on each tap. ToggleListener is told about each tap and about each row that starts checked.
 * addItems appends and refreshes the whole list, and clearItems drops both the items and their
 * saved states.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Professional;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.util.ImageConfig;
import app.util.ImageUrlTransformer;

public class ProfessionalAdapter  extends RecyclerView.Adapter<ProfessionalAdapter.ProfessionalViewHolder> {

    private List<Professional> professionals = new ArrayList<>();
    private ToggleListener toggleListener;
    /**
     * Identity keys give each professional object its own state even if two objects are equal, and
     * the state outlives view recycling.
     */
    private final Map<Professional, Boolean> checkedStates = new IdentityHashMap<>();

    public void addItems(List<Professional> professionals) {
        this.professionals.addAll(professionals);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( ProfessionalViewHolder holder, int position) {
        Professional professional = professionals.get(holder.getAdapterPosition());
        holder.nameView.setText(professional.getDisplayName());
        // The category label is looked up in HomifyApp using the category id as a string.
        holder.categoryView.setText(HomifyApp.findOptionValue(String.valueOf(professional.getCompanyCategoryId())));
        // Example: city Berlin and country "de" give "Berlin, DE".
        holder.locationView.setText(professional.getCity() + ", " + professional.getCountry().toUpperCase());

        Glide.with(holder.avatarView).load(new ImageUrlTransformer.ImageUrlBuilder(professional.getAvatar(), ImageConfig.ImageType.AVATAR).withAvatarSize(holder.avatarView.getContext()).build())
                .apply(ImageConfig.AVATAR_OPTIONS)
                .into(holder.avatarView);
        // The first bind takes the model's state and reports an already-selected row as toggled
        // on, once; later binds restore the state kept in checkedStates and report nothing.
        final boolean firstBind = !checkedStates.containsKey(professional);
        boolean checked = firstBind ? professional.isEnabled() : checkedStates.get(professional);
        holder.checkBox.setChecked(checked);

        if (firstBind) {
            checkedStates.put(professional, checked);
            if (toggleListener != null &&  checked) {
                toggleListener.onToggle(holder.getAdapterPosition(),  checked);
            }
        }

        // A new listener is attached on each bind, so the captured professional always matches the
        // row currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // professional.isEnabled() is not updated. The choice is kept in checkedStates, so a
                // rebind restores the user's state.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                checkedStates.put(professional, holder.checkBox.isChecked());
                if (toggleListener != null) {
                    toggleListener.onToggle(holder.getAdapterPosition(), holder.checkBox.isChecked());
                }
            }
        });
    }

    /**
     * Because the saved states are dropped, rows added later are seeded from isEnabled again and
     * reported again if they start checked.
     */
    public void clearItems(){
        professionals.clear();
        checkedStates.clear();
    }

    @Override
    public int getItemCount() {
        return professionals.size();
    }

    @Override
    public ProfessionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfessionalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.professional_card_tutorial, parent, false));
    }

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public interface ToggleListener {
        void onToggle(int position, boolean toggled);
    }

    public class ProfessionalViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        public TextView nameView;
        public TextView categoryView;
        public TextView locationView;
        private CheckBox checkBox;
        private View divider;

        public ProfessionalViewHolder( View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            categoryView = view.findViewById(R.id.category);
            locationView = view.findViewById(R.id.location);
            avatarView = view.findViewById(R.id.oval);
            checkBox = view.findViewById(R.id.toggle_btn);
            // The checkbox and the divider are made visible on every card, whatever the layout
            // sets.
            checkBox.setVisibility(View.VISIBLE);
            divider = view.findViewById(R.id.divider);
            divider.setVisibility(View.VISIBLE);
        }

    }
}
