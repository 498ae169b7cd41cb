package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * GPUImage renders through OpenGL ES, which Robolectric cannot run: this shadow lets it be built
 * and, in place of rendering, records the filter and image GPUImage holds and answers a plain blue
 * bitmap of the image's size.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /**
     * These are static so a test can read what the last render got; they keep that call's values
     * until the next render.
     */
    public static GPUImageFilter renderedFilter;
    public static Bitmap renderedImage;
    public static Bitmap result;

    @RealObject
    private GPUImage real;

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        // Answering true lets GPUImage be built without its OpenGL ES 2.0 check failing.
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        // The private fields are read by name, so if the library renames them this read breaks. If
        // no image was set, renderedImage is null and the next line fails.
        renderedFilter = ReflectionHelpers.getField(real, "filter");
        renderedImage = ReflectionHelpers.getField(real, "currentBitmap");
        // The result has the input's size: a 300 x 200 image gives a 300 x 200 blue bitmap.
        result = Bitmap.createBitmap(renderedImage.getWidth(), renderedImage.getHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.BLUE);
        return result;
    }
}
