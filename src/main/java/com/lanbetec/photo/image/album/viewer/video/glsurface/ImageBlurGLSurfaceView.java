package com.lanbetec.photo.image.album.viewer.video.glsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Shows one image with the chosen media effect (ImageBlurUtils positions), rendered by
 * ImageBlurRender on request; bitmap_gen holds the last rendered picture, which the effect screen
 * saves and shares.
 */
public class ImageBlurGLSurfaceView extends GLSurfaceView {
    /**
     * Static and shared: only one view's result is held, and each render overwrites it on the GL
     * thread.
     */
    public static Bitmap bitmap_gen;
    private final ImageBlurRender render;

    public ImageBlurGLSurfaceView(Context context) {
        this(context, null);
    }

    public ImageBlurGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render = new ImageBlurRender(context);
        // Must come before setRenderer; the shader and the media effects need an ES 2 context.
        setEGLContextClientVersion(2);
        setRenderer(render);
        // Must come after setRenderer; frames are drawn only when requestRender is called.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** The picture to show; also what bitmap_gen holds until the first render. */
    public void setImageSource(Bitmap bitmap) {
        bitmap_gen = bitmap;
        render.setImage(bitmap);
        requestRender();
    }

    /** The list of effects, which gets a small preview of each once the image is on the GPU. */
    public void setEffectAdapter(GalleryImageAdapter adapter) {
        render.setAdapter(adapter);
        requestRender();
    }

    /**
     * No render is requested here, so the new effect shows on the next requested frame.
     */
    public void setCurrentEffectId(int effectId) {
        render.setEffectId(effectId);
    }
}
