package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.OutputStream;

/**
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview is not served). It
 * shows the bitmap it is given with a crop frame over it; the frame takes the ratio of the crop
 * mode, starts as the largest such rectangle centred on the image, and is moved by dragging inside
 * it or resized by dragging a corner. rotateImage turns the held bitmap; startCrop cuts the frame
 * out of the bitmap (a circle mode leaves the outside of the circle transparent), hands it to the
 * CropCallback and writes it to the given uri (PNG when the path ends in .png, else JPEG).
 */
public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop frame, in the held bitmap's pixels. */
    private final RectF frame = new RectF();
    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private int touchCorner = -1;
    private boolean touchMove;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        source = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        setImageDrawable(new BitmapDrawable(getResources(),
                Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true)));
    }

    /**
     * Crops on a worker thread; cropCallback gets the bitmap, then saveCallback the uri once the
     * file is written, both on the main thread.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        final Bitmap held = source;
        final RectF area = new RectF(frame);
        final CropMode mode = cropMode;
        new Thread(() -> {
            final Bitmap cropped;
            try {
                if (held == null) {
                    throw new IllegalStateException("No image to crop");
                }
                cropped = crop(held, area, mode);
            } catch (final Throwable e) {
                mainHandler.post(() -> {
                    if (cropCallback != null) cropCallback.onError(e);
                });
                return;
            }
            mainHandler.post(() -> {
                if (cropCallback != null) cropCallback.onSuccess(cropped);
            });
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                String path = saveUri.getPath();
                // The format follows the file name here; SimpleCropView instead writes with its
                // own compress-format setting, which is PNG unless changed.
                boolean png = path != null && path.toLowerCase().endsWith(".png");
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                mainHandler.post(() -> {
                    if (saveCallback != null) saveCallback.onSuccess(saveUri);
                });
            } catch (final Throwable e) {
                mainHandler.post(() -> {
                    if (saveCallback != null) saveCallback.onError(e);
                });
            }
        }).start();
    }

    private static Bitmap crop(Bitmap bitmap, RectF area, CropMode mode) {
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(area.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(area.height())));
        Bitmap cut = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (mode != CropMode.CIRCLE) {
            return cut;
        }
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cut, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, width, height), paint);
        return round;
    }

    /** Width over height of the frame for the current mode. */
    private float ratio() {
        switch (cropMode) {
            case RATIO_4_3: return 4f / 3f;
            case RATIO_3_4: return 3f / 4f;
            case RATIO_16_9: return 16f / 9f;
            case RATIO_9_16: return 9f / 16f;
            case SQUARE: case CUSTOM: case CIRCLE: case CIRCLE_SQUARE: return 1f;
            default: return (float) source.getWidth() / source.getHeight();
        }
    }

    private boolean keepsRatio() {
        return cropMode != CropMode.FREE;
    }

    private void resetFrame() {
        if (source == null) {
            frame.setEmpty();
        } else {
            float w = source.getWidth();
            float h = source.getHeight();
            float r = ratio();
            float fw = Math.min(w, h * r);
            float fh = fw / r;
            frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        }
        invalidate();
    }

    /** The bitmap-to-view matrix ImageView draws with, padding included. */
    private Matrix toView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || frame.isEmpty()) {
            return;
        }
        RectF f = new RectF(frame);
        toView().mapRect(f);
        Path outside = new Path();
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        boolean round = cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
        if (round) {
            outside.addOval(f, Path.Direction.CCW);
        } else {
            outside.addRect(f, Path.Direction.CCW);
        }
        canvas.drawPath(outside, overlayPaint);
        if (round) {
            canvas.drawOval(f, framePaint);
        } else {
            canvas.drawRect(f, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        Matrix view = toView();
        Matrix inverse = new Matrix();
        view.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float scale = view.mapRadius(1f);
        // 24dp on screen, in bitmap pixels.
        float slop = 24 * getResources().getDisplayMetrics().density / (scale > 0 ? scale : 1f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = -1;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(p[0] - corners[i][0]) < slop && Math.abs(p[1] - corners[i][1]) < slop) {
                        touchCorner = i;
                    }
                }
                touchMove = touchCorner < 0 && frame.contains(p[0], p[1]);
                lastX = p[0];
                lastY = p[1];
                return touchCorner >= 0 || touchMove;
            case MotionEvent.ACTION_MOVE:
                float dx = p[0] - lastX;
                float dy = p[1] - lastY;
                lastX = p[0];
                lastY = p[1];
                if (touchMove) {
                    dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else if (touchCorner >= 0) {
                    resizeCorner(dx, dy);
                }
                invalidate();
                return true;
            default:
                touchCorner = -1;
                touchMove = false;
                return true;
        }
    }

    private void resizeCorner(float dx, float dy) {
        RectF f = new RectF(frame);
        boolean right = touchCorner == 1 || touchCorner == 3;
        boolean bottom = touchCorner >= 2;
        if (right) f.right += dx; else f.left += dx;
        if (keepsRatio()) {
            float h = f.width() / ratio();
            if (bottom) f.bottom = f.top + h; else f.top = f.bottom - h;
        } else if (bottom) {
            f.bottom += dy;
        } else {
            f.top += dy;
        }
        // A step that would shrink the frame under 16 bitmap pixels, or push it past the image, is
        // dropped whole. SimpleCropView's minimum frame size is set in dp instead, 50dp by
        // default.
        if (f.width() >= 16 && f.height() >= 16 && f.left >= 0 && f.top >= 0
                && f.right <= source.getWidth() && f.bottom <= source.getHeight()) {
            frame.set(f);
        }
    }
}
