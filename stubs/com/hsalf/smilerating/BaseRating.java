// Stand-in for the SmileyRating widget library (not served here): the five ratings, worst first.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    public BaseRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
