/*
 * Binds a camera activity's views to its fields and wires two of them to its click handlers, then
 * undoes that on unbind. The constructor looks up each required view by id under the source view
 * and casts it to the field's type, so a missing or mistyped view fails while binding. The
 * switch-camera and shutter views are kept in fields so that unbind can clear their listeners.
 * Bindings can be cleared once; a second unbind throws.
 */
package com.lanbetec.photo.image.album.viewer.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbetec.photo.image.album.viewer.video.widget.ShutterButton;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private CameraActivity target;

    /**
     * Kept only so unbind can detach the click listener added in the constructor.
     */
    private View switchCameraButtonView;
    private View shutterButtonView;

    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'",
                SeekBar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'",
                FrameLayout.class);
        target.previewLayout = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'previewLayout'",
                FrameLayout.class);
        target.rel_bottomView = Utils.findRequiredViewAsType(source, R.id.rel_bottomView,
                "field 'rel_bottomView'", RelativeLayout.class);
        View view;
        // This view is both stored in a field and given a click handler, so it is fetched untyped
        // first and then cast.
        view = Utils.findRequiredView(source, R.id.button_switch_camera,
                "field 'switchCameraButton' and method 'onSwitchCameraButtonClicked'");
        target.switchCameraButton = Utils.castView(view, R.id.button_switch_camera,
                "field 'switchCameraButton'", ImageView.class);
        switchCameraButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchCameraButtonClicked();
            }
        });

        target.ibFlash = Utils.findRequiredViewAsType(source,R.id.ibFlash,"field 'ibFlash'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_shutter,
                "field 'shutterButton' and method 'onShutterButtonClicked'");
        target.shutterButton = Utils.castView(view, R.id.button_shutter,
                "field 'shutterButton'", ShutterButton.class);
        shutterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShutterButtonClicked();
            }
        });

        target.coloreffect = Utils.findRequiredViewAsType(source, R.id.coloreffect,
                "field 'coloreffect'", ImageView.class);
        target.iv_gallary = Utils.findRequiredViewAsType(source, R.id.iv_gallary,
                "field 'iv_gallary'", ImageView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.iv_whitebalance,
                "field 'balance'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraActivity target = this.target;
        // Checked before any field is touched, so a second call fails without touching the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released while the activity object
        // lives on.
        target.seekbar1 = null;
        target.rootLayout = null;
        target.previewLayout = null;
        target.rel_bottomView = null;
        target.switchCameraButton = null;
        target.ibFlash = null;
        target.shutterButton = null;
        target.coloreffect = null;
        target.iv_gallary = null;
        target.balance = null;

        // The anonymous listeners hold the activity, so they are removed before the view
        // references are dropped.
        switchCameraButtonView.setOnClickListener(null);
        switchCameraButtonView = null;
        shutterButtonView.setOnClickListener(null);
        shutterButtonView = null;
    }
}
