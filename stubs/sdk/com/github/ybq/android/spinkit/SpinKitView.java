package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the loading spinner view of the SpinKit library, which is not served on Maven
 * Central. Like the library's view it is a ProgressBar; it spins with the platform's indeterminate
 * drawable instead of the library's animated shapes.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
