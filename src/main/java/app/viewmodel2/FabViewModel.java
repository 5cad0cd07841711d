package app.viewmodel2;

import android.view.View;

import androidx.databinding.BaseObservable;

/**
 * The floating action button's state for a FabBaseBinding layout: its visibility, which the
 * binding observes.
 */
public class FabViewModel extends BaseObservable {

    private int visibility = View.VISIBLE;

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        // notifyChange() makes the binding re-read every property. It fires even when the value is
        // unchanged.
        notifyChange();
    }
}
