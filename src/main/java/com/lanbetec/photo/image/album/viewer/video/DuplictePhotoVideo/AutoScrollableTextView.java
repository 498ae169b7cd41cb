package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.util.AttributeSet;

/** The marquee text view under the name the old duplicate finder names in its own package. */
public class AutoScrollableTextView extends com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.AutoScrollableTextView {
    /**
     * Both constructors only pass through, so layouts naming this class behave exactly like the
     * utils one.
     */
    public AutoScrollableTextView(Context context) {
        super(context);
    }

    public AutoScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
