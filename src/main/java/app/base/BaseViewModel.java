package app.base;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.online.homify.api.HomifyException;

import java.lang.ref.WeakReference;

/**
 * base class for all view models, also sets navigator and holds navigator (weakly).
 * Bound views observe it; the errors of the repositories it uses are merged into {@code errors}.
 */

public abstract class BaseViewModel<Navigator> extends ViewModel implements Observable {

    protected MutableLiveData<Integer> mutableIntData = new MutableLiveData<>();

    protected final MediatorLiveData<HomifyException> errors = new MediatorLiveData<>();

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    /**
     * Held weakly so the view model, which outlives its activity, does not keep the navigator
     * alive; callers must expect null.
     */
    private WeakReference<Navigator> navigatorRef;

    public Navigator getNavigator() {
        // Null both before setNavigator is called and after the navigator has been collected.
        return navigatorRef != null ? navigatorRef.get() : null;
    }

    public void setNavigator(Navigator navigator) {
        navigatorRef = new WeakReference<>(navigator);
    }

    public LiveData<Integer> getIntData() {
        return mutableIntData;
    }

    public LiveData<HomifyException> getErrors() {
        return errors;
    }

    /** Called when the screen that shows this view model starts. */
    public void onStart() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** Rebinds every bound property. */
    public void notifyChange() {
        callbacks.notifyCallbacks(this, 0, null);
    }
}
