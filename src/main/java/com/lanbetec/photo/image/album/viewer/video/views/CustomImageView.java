/*
 * An ImageView that draws its bitmap through its own Matrix. The bitmap is fitted to the view when
 * it is set and again when the view size changes. The user can then pan with one finger,
 * pinch-zoom between minScale and maxScale with two, and double-tap to animate toward maxScale or
 * back to minScale. Touch code edits imageMatrix and copies its scale and translation into
 * currentScale, translateX and translateY. After a second finger lifts or a zoom animation ends,
 * clampTranslation picks a target offset and panRunnable eases the matrix there on the Handler.
 * While either runnable runs, animating makes onTouchEvent skip matrix changes.
 */
package com.lanbetec.photo.image.album.viewer.video.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lanbetec.photo.image.album.viewer.video.activity.ImageEditActivity;
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths;

public class CustomImageView extends ImageView {
    private int viewHeight;
    private int viewWidth;

    public CustomImageView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        float fDensity = context.getResources().getDisplayMetrics().density;
        initPaint();
        this.gestureDetector = new GestureDetector(new GestureListener());
        // Kept so onTouchEvent can call setTouchActive when the context is an ImageEditActivity.
        this.context = context;
    }

    /**
     * This constructor does not store a context, so the ImageEditActivity callbacks in
     * onTouchEvent only run once setContext has supplied one.
     */
    public CustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float fDensity = context.getResources().getDisplayMetrics().density;
        initPaint();
        this.gestureDetector = new GestureDetector(new GestureListener());
        // 0 selects fit-to-view mode in setImageBitmap and onSizeChanged; any other value shows
        // the bitmap at 1:1.
        this.defaultScale = 0;
    }

    /**
     * Computes the pan target (centerX, centerY) for the current matrix and does nothing without a
     * bitmap. An image larger than the view is held so it still covers the view; a smaller one is
     * centred. The matrix is not moved here; panRunnable is posted to move it toward the target.
     */
    private void clampTranslation() {
        if (this.bitmap == null) {
            return;
        }
        float[] values = new float[9];
        this.imageMatrix.getValues(values);
        this.currentScale = values[0];
        this.imageMatrix.getValues(values);
        this.currentScale = values[0];
        this.translateX = values[2];
        this.translateY = values[5];
        // A negative value means the scaled image is wider than the view, and that value is the
        // lowest allowed translateX. Example: view 1080, bitmap 2160 at scale 1 gives -1080, so
        // translateX 100 targets 0 and translateX -1500 targets -1080.
        int fImageRight = this.viewWidth - ((int) (this.bitmap.getWidth() * this.currentScale));
        int fImageBottom = this.viewHeight - ((int) (this.bitmap.getHeight() * this.currentScale));
        if (fImageRight < 0) {
            float currentX = this.translateX;
            if (currentX > 0.0f) {
                this.centerX = 0.0f;
            } else if (currentX < fImageRight) {
                this.centerX = fImageRight;
            } else {
                this.centerX = currentX;
            }
        } else {
            // The image fits, so it is centred: view 1080 and scaled width 800 give (1080 - 800) /
            // 2 = 140, with integer division.
            this.centerX = fImageRight / 2;
        }
        if (fImageBottom < 0) {
            float currentY = this.translateY;
            if (currentY > 0.0f) {
                this.centerY = 0.0f;
            } else if (currentY < fImageBottom) {
                this.centerY = fImageBottom;
            } else {
                this.centerY = currentY;
            }
        } else {
            this.centerY = fImageBottom / 2;
        }
        // Removing first keeps a single pan animation queued even if this is called while one is
        // already running.
        this.handler.removeCallbacks(this.panRunnable);
        this.handler.post(this.panRunnable);
    }

    private void initPaint() {
        this.paint = new Paint();
    }

    /**
     * The midpoint of pointers 0 and 1 becomes the pinch pivot; the event must carry at least two
     * pointers.
     */
    private void computeMidPoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }

    /**
     * Straight-line distance between pointers 0 and 1, for example (0,0) and (30,40) give 50.
     */
    private float pointerDistance(MotionEvent motionEvent) {
        float xd = motionEvent.getX(0) - motionEvent.getX(1);
        float yd = motionEvent.getY(0) - motionEvent.getY(1);
        return (float)Math.sqrt(xd * xd + yd * yd);
    }

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
    }

    public int getDefaultScale() {
        return this.defaultScale;
    }

    public Bitmap getImageBitmap() {
        return this.bitmap;
    }

    /** The matrix the bitmap is drawn with (onDraw uses this one, not ImageView's). */
    @Override
    public Matrix getImageMatrix() {
        return this.imageMatrix;
    }

    @Override
  // android.widget.ImageView
    protected void onDraw(Canvas canvas) {
        // Only this bitmap is drawn, with imageMatrix; super.onDraw is not called, so ImageView's
        // own drawable never appears.
        Bitmap bitmap1 = this.bitmap;
        if (bitmap1 != null && canvas != null) {
            canvas.drawBitmap(bitmap1, this.imageMatrix, this.paint);
        }
    }

    /**
     * Re-fits the bitmap once real sizes are known; setImageBitmap may have run with width and
     * height 0. setScale replaces the whole matrix, and the 1:1 branch resets it before
     * translating.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        Bitmap bitmap1 = this.bitmap;
        if (bitmap1 != null) {
            int height = bitmap1.getHeight();
            int width = this.bitmap.getWidth();
            int offsetX = 0;
            int offsetY;
            // defaultScale 0 means fit. A bitmap wider than the view, or of wider aspect than the
            // view, is scaled to the view width and centred vertically; otherwise it is scaled to
            // the view height. Example: view
            // 1080x1920 and bitmap 2160x1440 give scale 0.5, height 720 and offsetY (1920 - 720) /
            // 2 = 600. The fit scale becomes minScale.
            if (this.defaultScale == 0) {
                int viewW = this.viewWidth;
                float scale;
                if (width > viewW || (float) width / height > (float) viewW / this.viewHeight) {
                    scale = (float) viewW / width;
                    offsetY = (this.viewHeight - ((int) (height * scale))) / 2;
                    this.imageMatrix.setScale(scale, scale);
                    this.imageMatrix.postTranslate(0.0f, offsetY);
                } else {
                    scale = (float) this.viewHeight / height;
                    offsetX = (viewW - ((int) (width * scale))) / 2;
                    this.imageMatrix.setScale(scale, scale);
                    this.imageMatrix.postTranslate(offsetX, 0.0f);
                    offsetY = 0;
                }
                this.translateX = offsetX;
                this.translateY = offsetY;
                this.currentScale = scale;
                this.minScale = scale;
            } else {
                // Non-zero defaultScale keeps 1:1 pixels. A bitmap wider than the view is
                // left-aligned and centred vertically: view 1080x1920 with bitmap 2000x1000 gives
                // offsetY 460.
                this.imageMatrix.reset();
                int viewW = this.viewWidth;
                if (width > viewW) {
                    offsetY = (this.viewHeight - height) / 2;
                    this.imageMatrix.postTranslate(0.0f, offsetY);
                } else {
                    offsetX = (viewW - width) / 2;
                    this.imageMatrix.postTranslate(offsetX, 0.0f);
                    offsetY = 0;
                }
                this.translateX = offsetX;
                this.translateY = offsetY;
                this.currentScale = 1.0f;
                this.minScale = 1.0f;
            }
            invalidate();
        }
    }

    /**
     * Only double-tap does anything here; the other callbacks return false, so those events fall
     * through to onTouchEvent's own handling.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning false lets GestureDetector report ordinary down events as unhandled, so
            // the pan code in onTouchEvent still sees them.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // A second double-tap during an animation is swallowed rather than restarting the
            // zoom.
            if (CustomImageView.this.animating) {
                return true;
            }
            CustomImageView.this.stepScale = 1.0f;
            CustomImageView.this.animating = true;
            CustomImageView.this.pivotX = motionEvent.getX();
            CustomImageView.this.pivotY = motionEvent.getY();
            // Toggles the zoom. Unless the scale is already within 0.1 of maxScale it zooms to
            // maxScale, otherwise back to minScale. Example: currentScale 0.5 and maxScale 8 give
            // targetScale 8 and scaleRatio 16.
            if (Math.abs(CustomImageView.this.currentScale - CustomImageView.this.maxScale) > 0.1d) {
                CustomImageView.this.targetScale = CustomImageView.this.maxScale;
            } else {
                CustomImageView.this.targetScale = CustomImageView.this.minScale;
            }
            CustomImageView.this.scaleRatio = CustomImageView.this.targetScale / CustomImageView.this.currentScale;
            // Any pending zoom step is removed before posting, so only one zoomRunnable chain
            // runs.
            CustomImageView.this.handler.removeCallbacks(CustomImageView.this.zoomRunnable);
            CustomImageView.this.handler.post(CustomImageView.this.zoomRunnable);
            return true;
        }
    }

    @Override
  // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // GestureDetector returns true for the second tap of a double-tap, since onDoubleTap
        // returns true, so that tap does not also start a drag.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        if (this.animating) {
            return true;
        }
        float[] values = new float[9];
        // Masking with 255 gives the action without the pointer index: 0 down, 1 up, 2 move, 5
        // second pointer down and 6 a pointer up.
        switch (motionEvent.getAction() & 255) {
            case 0:
                String msg = "ACTION_DOWN Share.isStickerAvail==>" + FolderPaths.isStickerAvail();
                // When a sticker is available, both branches mark touch active on an
                // ImageEditActivity, whatever isStickerTouch returns.
                if (FolderPaths.isStickerAvail()) {
                    String msg2 = "ACTION_DOWN Share.isStickerTouch==>" + FolderPaths.isStickerTouch();
                    if (FolderPaths.isStickerTouch()) {
                        if (this.context instanceof ImageEditActivity) {
                            ((ImageEditActivity) this.context).setTouchActive(true);
                        }
                    } else if (!FolderPaths.isStickerTouch() && (this.context instanceof ImageEditActivity)) {
                        ((ImageEditActivity) this.context).setTouchActive(true);
                    }
                }
                if (!this.animating) {
                    // Moves are applied to this snapshot rather than to the live matrix, so each
                    // move uses the total finger displacement and errors do not pile up. touchMode
                    // 1 means drag.
                    this.savedMatrix.set(this.imageMatrix);
                    motionEvent.getX();
                    this.lastPoint.set(motionEvent.getX(), motionEvent.getY());
                    this.touchMode = 1;
                    break;
                }
                break;
            case 1:
                if (!FolderPaths.isStickerAvail()) {
                    String msg3 = "ACTION_UP Share.isStickerTouch==>" + FolderPaths.isStickerTouch();
                    if (this.context instanceof ImageEditActivity) {
                        ((ImageEditActivity) this.context).setTouchActive(false);
                    }
                }
                // A release within 5 px of the left edge returns without redrawing.
                if (Math.abs(0.0f - motionEvent.getX()) < 5.0f) {
                    return true;
                }
                break;
            case 2:
                int mode = this.touchMode;
                // Drag: the snapshot is restored, then translated by the offset from the down
                // point. Down at (100,100) and move to (130,90) shift it by (+30,-10). Translation
                // is not limited while moving; clampTranslation runs only from case 6 and after a
                // zoom.
                if (mode == 1 && !this.animating) {
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(motionEvent.getX() - this.lastPoint.x, motionEvent.getY() - this.lastPoint.y);
                    this.imageMatrix.getValues(values);
                    this.translateX = values[2];
                    this.translateY = values[5];
                    this.currentScale = values[0];
                    break;
                } else if (mode == 2 && !this.animating) {
                    float fPointerDistance = pointerDistance(motionEvent);
                    // Distances of 10 px or less are skipped, because near-touching fingers give
                    // unstable ratios.
                    if (fPointerDistance > 10.0f) {
                        this.imageMatrix.set(this.savedMatrix);
                        // factor is measured against the spacing at second-finger down and applied
                        // to the snapshot's scale. Example: start 200 and now 300 give 1.5, so a
                        // saved scale of 0.5 becomes 0.75. A saved scale of 6 would give 9, so the
                        // else-if branch scales by 8/6 to land exactly on maxScale.
                        float factor = fPointerDistance / this.startDistance;
                        this.imageMatrix.getValues(values);
                        this.currentScale = values[0];
                        if (this.currentScale * factor <= this.minScale) {
                            Matrix matrix = this.imageMatrix;
                            PointF pointF = this.midPoint;
                            matrix.postScale(this.minScale / this.currentScale, this.minScale / this.currentScale, pointF.x, pointF.y);
                        } else if (this.currentScale * factor >= this.maxScale) {
                            Matrix matrix2 = this.imageMatrix;
                            PointF pointF2 = this.midPoint;
                            matrix2.postScale(this.maxScale / this.currentScale, this.maxScale / this.currentScale, pointF2.x, pointF2.y);
                        } else {
                            Matrix matrix3 = this.imageMatrix;
                            PointF pointF3 = this.midPoint;
                            matrix3.postScale(factor, factor, pointF3.x, pointF3.y);
                        }
                        this.imageMatrix.getValues(values);
                        this.translateX = values[2];
                        this.translateY = values[5];
                        this.currentScale = values[0];
                        break;
                    }
                }
                break;
            case 5:
                if (FolderPaths.isStickerAvail()) {
                    String msg4 = "ACTION_DOWN Share.isStickerTouch==>" + FolderPaths.isStickerTouch();
                    if (FolderPaths.isStickerTouch()) {
                        if (this.context instanceof ImageEditActivity) {
                            ((ImageEditActivity) this.context).setTouchActive(false);
                        }
                    } else if (!FolderPaths.isStickerTouch() && (this.context instanceof ImageEditActivity)) {
                        ((ImageEditActivity) this.context).setTouchActive(false);
                    }
                }
                // Pinch mode starts only when the fingers are more than 10 px apart, which keeps
                // startDistance far from zero as a divisor.
                this.startDistance = pointerDistance(motionEvent);
                if (this.startDistance > 10.0f) {
                    this.savedMatrix.set(this.imageMatrix);
                    computeMidPoint(this.midPoint, motionEvent);
                    this.touchMode = 2;
                    break;
                }
                break;
            case 6:
                // touchMode 0 means later moves are ignored, so the remaining finger does not drag
                // until a new down event.
                this.touchMode = 0;
                this.imageMatrix.getValues(values);
                this.translateX = values[2];
                this.translateY = values[5];
                this.currentScale = values[0];
                if (!this.animating) {
                    clampTranslation();
                    break;
                }
                break;
        }
        // Each event that reaches here triggers a redraw and returns true, so the view keeps
        // getting the rest of the gesture.
        invalidate();
        return true;
    }

    /**
     * Needed after the XML constructor, which does not set context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Takes effect on the next setImageBitmap or onSizeChanged; the current matrix is not changed
     * here.
     */
    public void setDefaultScale(int scale) {
        this.defaultScale = scale;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap1) {
        int offsetY;
        // A null bitmap is ignored, and the previous bitmap and matrix stay.
        if (bitmap1 == null) {
            return;
        }
        this.bitmap = bitmap1;
        // Before the first layout these sizes are 0; onSizeChanged then fits the bitmap again with
        // the real size.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        int height = this.bitmap.getHeight();
        int width = this.bitmap.getWidth();
        this.imageMatrix.reset();
        if (this.defaultScale == 0) {
            int viewW = this.viewWidth;
            // The same fit rule as onSizeChanged: scale to the view width and centre vertically,
            // or scale to the height and centre horizontally.
            if (width > viewW || (float) width / height > (float) viewW / this.viewHeight) {
                float scale = (float) viewW / width;
                offsetY = (this.viewHeight - ((int) (height * scale))) / 2;
                this.imageMatrix.setScale(scale, scale);
                this.imageMatrix.postTranslate(0.0f, offsetY);
                this.translateX = 0;
                this.translateY = offsetY;
                this.currentScale = scale;
                this.minScale = scale;
            } else {
                float scale = (float) this.viewHeight / height;
                int offsetX = (viewW - ((int) (width * scale))) / 2;
                this.imageMatrix.setScale(scale, scale);
                this.imageMatrix.postTranslate(offsetX, 0.0f);
                offsetY = 0;
                this.translateX = offsetX;
                this.translateY = offsetY;
                this.currentScale = scale;
                this.minScale = scale;
            }
        } else {
            int viewW = this.viewWidth;
            int offsetX = 0;
            // A bitmap wider than the view is centred vertically only when its height fits; a
            // taller one stays at the top.
            if (width > viewW) {
                int viewH = this.viewHeight;
                if (height > viewH) {
                    offsetY = 0;
                } else {
                    offsetY = (viewH - height) / 2;
                }
                this.imageMatrix.postTranslate(0.0f, offsetY);
            } else {
                offsetX = (viewW - width) / 2;
                int viewH = this.viewHeight;
                offsetY = 0;
                if (height <= viewH) {
                    offsetY = (viewH - height) / 2;
                }
                this.imageMatrix.postTranslate(offsetX, 0.0f);
            }
            this.translateX = offsetX;
            this.translateY = offsetY;
            this.currentScale = 1.0f;
            this.minScale = 1.0f;
        }
        invalidate();
    }

    private Bitmap bitmap = null;
    private int defaultScale;

    /**
     * A default Paint passed to drawBitmap in onDraw.
     */
    Paint paint;


    /**
     * The live transform drawn in onDraw; touch handling and both runnables change it.
     */
    Matrix imageMatrix = new Matrix();

    /**
     * Matrix snapshot taken at the start of a drag or pinch.
     */
    Matrix savedMatrix = new Matrix();

    /**
     * Copy of the matrix's x scale, values[0]; the matrix only ever gets uniform scales and
     * translations.
     */
    float currentScale;
    Context context;

    float translateX;

    float translateY;

    /**
     * Pan target set by clampTranslation and approached by panRunnable.
     */
    float centerX;

    float centerY;

    /**
     * Lower zoom limit: the fit scale in fit mode, otherwise 1.
     */
    float minScale;

    PointF lastPoint = new PointF();
    /**
     * 0 is idle, 1 one-finger drag and 2 pinch.
     */
    int touchMode = 0;
    /**
     * Set by both runnables while they run; onTouchEvent and onDoubleTap return early while it is
     * true.
     */
    boolean animating = false;
    float startDistance = 1.0f;

    PointF midPoint = new PointF();
    /**
     * Upper limit for pinch zoom and the double-tap zoom-in target.
     */
    float maxScale = 8.0f;
    float targetScale;

    /**
     * The double-tap point, which zoomRunnable uses as the scaling pivot.
     */
    float pivotX;

    float pivotY;

    /**
     * Scale multiplier applied for one zoom frame.
     */
    float stepScale;

    float scaleRatio;
    private GestureDetector gestureDetector;
    /**
     * Bound to the looper of the thread that constructs the view; both runnables post to it.
     */
    private Handler handler = new Handler();



    /**
     * Each frame moves 30% of the remaining distance and reposts after 25 ms. Example: translateX
     * -100 toward 0 goes -70, -49, -34.3, and so on. Once both axes are within 5 px it snaps
     * exactly to the target and clears animating.
     */
    private Runnable panRunnable = new Runnable() {
        public void run() {
            if (Math.abs(CustomImageView.this.centerX - CustomImageView.this.translateX) < 5.0f && Math.abs(CustomImageView.this.centerY - CustomImageView.this.translateY) < 5.0f) {
                CustomImageView.this.animating = false;
                CustomImageView.this.handler.removeCallbacks(CustomImageView.this.panRunnable);
                float[] values = new float[9];
                CustomImageView.this.imageMatrix.getValues(values);
                CustomImageView.this.currentScale = values[0];
                CustomImageView.this.translateX = values[2];
                CustomImageView.this.translateY = values[5];
                // Closes the last few pixels so the final offset equals centerX and centerY
                // exactly.
                CustomImageView.this.imageMatrix.postTranslate(CustomImageView.this.centerX - CustomImageView.this.translateX, CustomImageView.this.centerY - CustomImageView.this.translateY);
            } else {
                CustomImageView.this.animating = true;
                float[] values2 = new float[9];
                CustomImageView.this.imageMatrix.getValues(values2);
                CustomImageView.this.currentScale = values2[0];
                CustomImageView.this.translateX = values2[2];
                CustomImageView.this.translateY = values2[5];
                float stepX = 0.3f * (CustomImageView.this.centerX - CustomImageView.this.translateX);
                float stepY = 0.3f * (CustomImageView.this.centerY - CustomImageView.this.translateY);
                CustomImageView.this.imageMatrix.postTranslate(stepX, stepY);
                CustomImageView.this.handler.postDelayed(this, 25);
            }
            CustomImageView.this.invalidate();
        }
    };


    /**
     * Each frame scales around the tap point until the scale is within 5% of targetScale, then
     * snaps and calls clampTranslation. Zooming in covers 20% of the remaining ratio per frame:
     * 0.5 toward 8 gives step 4, then scale 2, step 1.6, scale 3.2. Zooming out halves the
     * remaining gap: 8 toward 0.5 gives step 0.53125, scale 4.25.
     */
    private Runnable zoomRunnable = new Runnable() {
        public void run() {
            float linearScale = CustomImageView.this.targetScale / CustomImageView.this.currentScale;
            if (Math.abs(linearScale - 1.0f) > 0.05d) {
                CustomImageView.this.animating = true;
                if (CustomImageView.this.targetScale > CustomImageView.this.currentScale) {
                    CustomImageView.this.stepScale = (0.2f * (linearScale - 1.0f)) + 1.0f;
                    CustomImageView.this.currentScale *= CustomImageView.this.stepScale;
                    // If a step would pass the target it is undone, and stepScale 1 sends this
                    // frame to the final snap below.
                    if (CustomImageView.this.currentScale > CustomImageView.this.targetScale) {
                        CustomImageView.this.currentScale /= CustomImageView.this.stepScale;
                        CustomImageView.this.stepScale = 1.0f;
                    }
                } else {
                    CustomImageView.this.stepScale = 1.0f - (1.0f - linearScale) * 0.5f;
                    CustomImageView.this.currentScale *= CustomImageView.this.stepScale;
                    if (CustomImageView.this.currentScale < CustomImageView.this.targetScale) {
                        CustomImageView.this.currentScale /= CustomImageView.this.stepScale;
                        CustomImageView.this.stepScale = 1.0f;
                    }
                }
                if (CustomImageView.this.stepScale != 1.0f) {
                    CustomImageView.this.imageMatrix.postScale(CustomImageView.this.stepScale, CustomImageView.this.stepScale, CustomImageView.this.pivotX, CustomImageView.this.pivotY);
                    CustomImageView.this.handler.postDelayed(CustomImageView.this.zoomRunnable, 15);
                    CustomImageView.this.invalidate();
                    return;
                }
                CustomImageView.this.animating = false;
                CustomImageView.this.stepScale = 1.0f;
                // The remaining ratio is applied so the matrix ends exactly at targetScale, then
                // the view is panned back into bounds.
                CustomImageView.this.imageMatrix.postScale(CustomImageView.this.targetScale / CustomImageView.this.currentScale, CustomImageView.this.targetScale / CustomImageView.this.currentScale, CustomImageView.this.pivotX, CustomImageView.this.pivotY);
                CustomImageView.this.currentScale = CustomImageView.this.targetScale;
                CustomImageView.this.handler.removeCallbacks(CustomImageView.this.zoomRunnable);
                CustomImageView.this.invalidate();
                CustomImageView.this.clampTranslation();
                return;
            }
            CustomImageView.this.animating = false;
            CustomImageView.this.stepScale = 1.0f;
            CustomImageView.this.imageMatrix.postScale(CustomImageView.this.targetScale / CustomImageView.this.currentScale, CustomImageView.this.targetScale / CustomImageView.this.currentScale, CustomImageView.this.pivotX, CustomImageView.this.pivotY);
            CustomImageView.this.currentScale = CustomImageView.this.targetScale;
            CustomImageView.this.handler.removeCallbacks(CustomImageView.this.zoomRunnable);
            CustomImageView.this.invalidate();
            CustomImageView.this.clampTranslation();
        }
    };
}
