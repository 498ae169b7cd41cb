// Stand-in for the Android-SpinKit loading spinner (not served here): a plain indeterminate
// ProgressBar, shown and hidden like the original through its visibility.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }

    /** Colours the spinner. */
    public void setColor(int color) {
        setIndeterminateTintList(android.content.res.ColorStateList.valueOf(color));
    }
}
