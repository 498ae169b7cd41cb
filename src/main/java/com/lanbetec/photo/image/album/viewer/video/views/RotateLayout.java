/*
 * A ViewGroup that shows its first child turned by angle degrees, read from attribute index 0 of
 * ResourceIds.RotateLayout or set through setAngle. onMeasure swaps or enlarges the layout size to
 * hold the turned child, and onLayout centres the child at its measured size. dispatchDraw rotates
 * the canvas by -angle about the centre. dispatchTouchEvent maps touches through rotateMatrix,
 * which onLayout sets to +angle, so the child gets them in its own frame. setAngle marks the
 * matrix stale and requests layout so onLayout rebuilds it.
 */
package com.lanbetec.photo.image.album.viewer.video.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanbetec.photo.image.album.viewer.video.ResourceIds;

public class RotateLayout extends ViewGroup {
   /**
    * Rotation in degrees; any integer is accepted, including negative values and values over 360.
    */
   private int angle;
   private final Matrix rotateMatrix;
   private final Rect layoutRect;
   private final RectF sourceRect;
   private final RectF rotatedRect;
   /**
    * touchPoints and mappedPoints are reused for every event so dispatching allocates nothing.
    */
   private final float[] touchPoints;
   private final float[] mappedPoints;
   /**
    * Makes onLayout rebuild rotateMatrix even when the bounds did not change.
    */
   private boolean needsLayout;

   public RotateLayout(Context context) {
      this(context, (AttributeSet)null);
   }

   public RotateLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RotateLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs);
      this.rotateMatrix = new Matrix();
      this.layoutRect = new Rect();
      this.sourceRect = new RectF();
      this.rotatedRect = new RectF();
      this.touchPoints = new float[2];
      this.mappedPoints = new float[2];
      this.needsLayout = true;
      TypedArray attrArray = context.obtainStyledAttributes(attrs, ResourceIds.RotateLayout);
      this.angle = attrArray.getInt(0, 0);
      attrArray.recycle();
      // Clears the ViewGroup default that skips drawing the view itself.
      this.setWillNotDraw(false);
   }

   /**
    * Degrees to radians: 90 gives 2π × 90 / 360 = π/2.
    */
   private Double angleRadians() {
      return (double)this.angle * 6.283185307179586D / 360.0D;
   }

   protected void dispatchDraw(Canvas canvas) {
      canvas.save();
      // The drawing turns by -angle while touches are mapped by +angle, the inverse, so a tap
      // reaches the child pixel drawn under it. save and restore keep the rotation from affecting
      // later drawing.
      canvas.rotate(-((float)this.angle), (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
      super.dispatchDraw(canvas);
      canvas.restore();
   }

   public boolean dispatchTouchEvent(MotionEvent event) {
      this.touchPoints[0] = event.getX();
      this.touchPoints[1] = event.getY();
      // Until the first layout the matrix is the identity from the constructor, so points pass
      // through unchanged.
      this.rotateMatrix.mapPoints(this.mappedPoints, this.touchPoints);
      event.setLocation(this.mappedPoints[0], this.mappedPoints[1]);
      boolean result = super.dispatchTouchEvent(event);
      // The original coordinates are put back so code above this view sees the event as it
      // arrived.
      event.setLocation(this.touchPoints[0], this.touchPoints[1]);
      return result;
   }

   public int getAngle() {
      return this.angle;
   }

   public View getView() {
      return this.getChildCount() > 0?this.getChildAt(0):null;
   }

   /**
    * The whole layout is invalidated because the child reports dirty areas in unrotated
    * coordinates, which do not match where they appear on screen.
    */
   public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
      this.invalidate();
      return super.invalidateChildInParent(location, dirty);
   }

   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      int width = r - l;
      int height = b - t;
      // Rebuilds the rotation only after an angle change or new bounds. Example: 200x100 at 90°
      // rotates about (100,50), and rotatedRect becomes (50,-50,150,150).
      if(this.needsLayout || changed) {
         this.sourceRect.set(0.0F, 0.0F, (float)width, (float)height);
         this.rotateMatrix.setRotate((float)this.angle, this.sourceRect.centerX(), this.sourceRect.centerY());
         this.rotateMatrix.mapRect(this.rotatedRect, this.sourceRect);
         this.rotatedRect.round(this.layoutRect);
         this.needsLayout = false;
      }

      View view = this.getView();
      if(view != null) {
          // The child is centred at its own measured size and may overflow. At 90° a 300x100 child
          // in a 100x300 layout gets left -100 and top 100, and the canvas rotation then brings it
          // into view.
          int left  = (width - view.getMeasuredWidth()) / 2;
          int top   = (height - view.getMeasuredHeight()) / 2;
          int right = left + view.getMeasuredWidth();
          int bot   = top + view.getMeasuredHeight();
          view.layout(left, top, right, bot);
      }

   }

   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      View view = this.getView();
      if(view != null) {
         // Java's % keeps the sign, so -90 % 180 is -90 and abs makes it 90. At a quarter turn the
         // width and height specs are swapped for the child and for this layout.
         if(Math.abs(this.angle % 180) == 90) {
            this.measureChild(view, heightMeasureSpec, widthMeasureSpec);
            this.setMeasuredDimension(resolveSize(view.getMeasuredHeight(), widthMeasureSpec), resolveSize(view.getMeasuredWidth(), heightMeasureSpec));
         } else if(Math.abs(this.angle % 180) == 0) {
            this.measureChild(view, widthMeasureSpec, heightMeasureSpec);
            this.setMeasuredDimension(resolveSize(view.getMeasuredWidth(), widthMeasureSpec), resolveSize(view.getMeasuredHeight(), heightMeasureSpec));
         } else {
            // For other angles the child is measured unconstrained (mode 0 is UNSPECIFIED), and
            // the size is the rotated bounding box w·|cos| + h·|sin|. At 45°, a 100x50 child gives
            // 106.07, rounded up to 107, for both sides.
            this.measureChild(view, MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
            int wMax = (int)Math.ceil((double)view.getMeasuredWidth() * Math.abs(Math.cos(this.angleRadians())) + (double)view.getMeasuredHeight() * Math.abs(Math.sin(this.angleRadians())));
            int hMax = (int)Math.ceil((double)view.getMeasuredWidth() * Math.abs(Math.sin(this.angleRadians())) + (double)view.getMeasuredHeight() * Math.abs(Math.cos(this.angleRadians())));
            this.setMeasuredDimension(resolveSize(wMax, widthMeasureSpec), resolveSize(hMax, heightMeasureSpec));
         }
      } else {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   public void setAngle(int angle) {
      // Setting the same angle does nothing. Otherwise the matrix is flagged stale, a new measure
      // and layout is requested for the new footprint, and a redraw follows.
      if(this.angle != angle) {
         this.angle = angle;
         this.needsLayout = true;
         this.requestLayout();
         this.invalidate();
      }

   }
}
