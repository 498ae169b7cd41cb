/*
 * A grid view that, when its layout height is wrap_content, measures against a very large at-most
 * height so it reports the full height of all its rows instead of a single scrolling window.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {
   public MyGridView(Context context) {
      super(context);
   }

   public MyGridView(Context context, AttributeSet attrs) {
      super(context, attrs);
   } 

   public MyGridView(Context context, AttributeSet attrs, int defStyle) 
   {
      super(context, attrs, defStyle);
   }

   @SuppressLint("WrongConstant")
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The size is shifted right by two because a measure spec keeps the mode in its top two
      // bits, so the size must fit in the remaining 30 bits.
      heightMeasureSpec = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ?
            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) :
            heightMeasureSpec;

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
