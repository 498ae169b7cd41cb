/*
 * Plays the shared image list as a full-screen slideshow that turns pages by itself. onCreate
 * reads the seconds-per-slide extra. When Share.RestartAppForOnlyStorage allows it, initViews
 * binds a CustomPagerAdapter over Share.sliding_imageList, jumps to
 * GalleryPreview.current_sliding_item and hands off to sliding(), which picks a page animation
 * from Share.Sliding_Effect and starts auto-scroll. The animation is picked by its position in the
 * static TRANSFORM_CLASSES table, so the table's order decides what each effect number shows. On
 * back, the page on screen is written back to GalleryPreview's static fields.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.AutoScrollViewPager;
import com.lanbetec.photo.image.album.viewer.video.adapter.CustomPagerAdapter;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.AccordionTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.BackgroundToForegroundTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeInTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeOutTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DefaultTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DepthPageTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DrawFromBackTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipHorizontalTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipVerticalTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ForegroundToBackgroundTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.RotateDownTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.RotateUpTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.StackTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.TabletTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomInTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutSlideTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutTranformer;

import java.util.ArrayList;

public class SlidingActivity extends AppCompatActivity {

    /**
     * Assigned only in initViews; it stays null when that method is never reached.
     */
    private AutoScrollViewPager viewPager;
    private CustomPagerAdapter customPagerAdapter;

    /**
     * Pairs a page-transformer class with its simple name, read once in the constructor, so
     * toString returns a short label such as "CubeInTransformer" without repeating the reflection
     * call.
     */
    private static final class TransformerItem {
        final Class<? extends ViewPager.PageTransformer> transformerClass;
        final String simpleName;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> transformerClass) {
            this.transformerClass = transformerClass;
            simpleName = transformerClass.getSimpleName();
        }

        public String toString() {
            return simpleName;
        }
    }

    /**
     * Ordered table of 17 animations; slot i is used when Share.Sliding_Effect equals i + 1, e.g.
     * effect 6 picks slot 5, CubeInTransformer. Inserting or reordering entries changes which
     * animation every existing effect number shows.
     */
    private static final ArrayList<TransformerItem> TRANSFORM_CLASSES;

    static {
        // Filled once when the class loads and not changed afterwards, so every instance sees the
        // same order.
        TRANSFORM_CLASSES = new ArrayList<TransformerItem>();
        TRANSFORM_CLASSES.add(new TransformerItem(DefaultTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(AccordionTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(BackgroundToForegroundTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ForegroundToBackgroundTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(DepthPageTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(CubeInTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(CubeOutTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(FlipHorizontalTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(FlipVerticalTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(RotateDownTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(RotateUpTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(StackTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(TabletTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomInTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomOutTranformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomOutSlideTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(DrawFromBackTransformer.class));
    }

    /**
     * Seconds between slides; sliding() multiplies it by 1000.
     */
    private int time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android refuses them
        // once content has been added. The fullscreen flag hides the status bar during the
        // slideshow.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sliding);

        // When the launching intent carries no "SLIDE" extra, one second per slide is used.
        time = getIntent().getIntExtra("SLIDE", 1);
        // initViews runs only when this Share check returns true; otherwise no adapter is set and
        // auto-scroll never starts.
        if (Share.RestartAppForOnlyStorage(SlidingActivity.this)) {
            initViews();
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);

        // An empty list would leave the pager with nothing to show, so the app is restarted
        // through Share.restartApp instead.
        if (Share.sliding_imageList.size() == 0) {
            Share.restartApp(SlidingActivity.this);
        } else {
            customPagerAdapter = new CustomPagerAdapter(this, Share.sliding_imageList);
            // The adapter is set before setCurrentItem because ViewPager ignores a position
            // request while it has no adapter.
            viewPager.setAdapter(customPagerAdapter);
            // Resumes at the index GalleryPreview left in its static field, which onBackPressed
            // below also updates.
            viewPager.setCurrentItem(GalleryPreview.current_sliding_item);
            sliding();
        }
    }

    /**
     * The animation is installed before scrolling starts, so the first automatic turn already uses
     * it. The interval is the extra in milliseconds: a "SLIDE" of 3 gives 3000, and the default of
     * 1 gives 1000.
     */
    private void sliding() {
        startSlidingEffects();
        viewPager.setInterval(time * 1000);
        // 700 is passed as the scroll duration; it is separate from the interval between slides.
        viewPager.setDurationScroll(700);
        viewPager.setCycle(false);
        viewPager.startAutoScroll();
        viewPager.setStopScrollWhenTouch(true);
    }

    /**
     * Maps Share.Sliding_Effect values 1 to 17 onto TRANSFORM_CLASSES slots 0 to 16, one branch
     * per value. For example, 14 instantiates slot 13, ZoomInTransformer. Any other value, such as
     * 0 or 18, matches no branch and leaves the pager's current transformer, if any, in place.
     */
    private void startSlidingEffects() {
        if (Share.Sliding_Effect == 1) {
            try {
                // newInstance needs an accessible no-argument constructor, and any reflection
                // failure is rethrown unchecked, which crashes the activity instead of showing
                // slides without animation. The leading true tells ViewPager to draw pages from
                // last to first.
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(0).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 2) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(1).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 3) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(2).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 4) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(3).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 5) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(4).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 6) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(5).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 7) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(6).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 8) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(7).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 9) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(8).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 10) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(9).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 11) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(10).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 12) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(11).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 13) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(12).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 14) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(13).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 15) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(14).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 16) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(15).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 17) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(16).transformerClass.newInstance());
            } catch (Exception e) {
                // Slot 16, DrawFromBackTransformer, is the last table entry, so 17 is the highest
                // effect number that does anything.
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Stores the page on screen as the resume point and marks the return as coming from the
     * slideshow, both in GalleryPreview's static fields. super.onBackPressed has already started
     * finishing the activity, but the pager can still be read at this point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GalleryPreview.is_from_sliding = true;
        GalleryPreview.current_sliding_item = viewPager.getCurrentItem();
    }
}
