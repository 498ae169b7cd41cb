package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text (a file path, a button label) that scrolls sideways without end when it does
 * not fit, without needing focus.
 */
public class AutoScrollableTextView extends AppCompatTextView {

    public AutoScrollableTextView(Context context) {
        this(context, null);
    }

    public AutoScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        // A marquee starts only on a selected view.
        setSelected(true);
    }

    /**
     * The marquee runs only while the view has focus. Always reporting focus keeps it moving in
     * lists where the view never takes focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
