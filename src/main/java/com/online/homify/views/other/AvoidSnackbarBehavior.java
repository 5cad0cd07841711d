/*
 * Moves a ConstraintLayout child upward while a Snackbar is on screen so the Snackbar does not
 * cover it. The coordinator calls layoutDependsOn to register any SnackbarLayout sibling as a
 * dependency. It then calls onDependentViewChanged whenever that sibling moves or resizes, and the
 * child's offset is recomputed each time.
 */
package com.online.homify.views.other;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import logging.AppLogger;

public class AvoidSnackbarBehavior extends CoordinatorLayout.Behavior<ConstraintLayout> {

    private float snackbarOffset;

    public AvoidSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        snackbarOffset = 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ConstraintLayout child, View dependency) {
        AppLogger.tag("AvoidSnackbarBehavior").debug("Snackbar is changing: %s", dependency.toString());
        // Example: a 48 px Snackbar sliding in at translationY 48 gives 0, and fully shown at
        // translationY 0 gives -48. Math.min caps the offset at 0, so the child never moves below
        // its laid-out position.
        snackbarOffset = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        AppLogger.tag("AvoidSnackbarBehavior").debug("mub = %.3f, y = %.3f, h = %d", snackbarOffset,
                dependency.getTranslationY(), dependency.getHeight());

        child.setTranslationY(snackbarOffset);
        // Returning true tells the coordinator that the child's position changed.
        return true;
    }

}
