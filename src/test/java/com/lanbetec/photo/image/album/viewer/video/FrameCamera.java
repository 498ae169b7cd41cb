/*
 * A Robolectric shadow of android.hardware.Camera, so takePicture never touches a real camera. It
 * fires the shutter callback, then gives the JPEG callback a 640x480 frame filled with grey (90,
 * 90, 90) and compressed at quality 95. The raw callback is never called.
 */
package com.lanbetec.photo.image.album.viewer.video;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/** The device's camera in these tests: each picture is a plain grey JPEG frame. */
@Implements(Camera.class)
public class FrameCamera extends ShadowCamera {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    /**
     * The Camera instance this shadow stands behind; it is passed back to the JPEG callback as its
     * camera argument.
     */
    @RealObject
    private Camera real;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // A null callback is skipped, so callers may pass null for the shutter or the JPEG
        // callback.
        if (shutter != null) shutter.onShutter();
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(90, 90, 90));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A flat grey frame stays close to 90 per channel after compression, far below the 200
        // that CameraStampTest.whitePixels needs.
        frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), real);
    }
}
