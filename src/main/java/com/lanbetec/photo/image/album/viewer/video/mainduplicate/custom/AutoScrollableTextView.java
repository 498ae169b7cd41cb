package com.lanbetec.photo.image.album.viewer.video.mainduplicate.custom;

import android.content.Context;
import android.util.AttributeSet;

/** The marquee text view under the name the duplicate finder's preview layouts use. */
public class AutoScrollableTextView extends com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.AutoScrollableTextView {
    /**
     * Both constructors are kept so the view can be built in code and inflated from layout XML.
     */
    public AutoScrollableTextView(Context context) {
        super(context);
    }

    public AutoScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
