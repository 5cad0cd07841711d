/*
 * Binds a layout whose root view is itself the toolbar, without the data-binding runtime. bind
 * casts the root view and uses it for both fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ToolbarBinding2 {
    // views
    private final androidx.appcompat.widget.Toolbar rootView;
    public final androidx.appcompat.widget.Toolbar toolbar;


    private ToolbarBinding2(androidx.appcompat.widget.Toolbar rootView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding2 bind(@NonNull View root) {
        Objects.requireNonNull(root, "rootView");
        // If the root is not a Toolbar, this cast throws ClassCastException.
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) root;
        return new ToolbarBinding2(toolbar
            , toolbar
);
    }

}
