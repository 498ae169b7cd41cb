/*
 * Gives typed access to the views of the activity_font layout: a text input, a font list, color,
 * close and done controls, and progress and no-internet panels with a retry button. Both inflate
 * overloads hand the root to bind, which looks up 15 required ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Only after every lookup succeeds does bind
 * call the private constructor, which keeps the root and the public fields.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.views.SpinView;

public final class ActivityFontBinding implements ViewBinding {
    /**
     * Filled by casting the root passed to bind, so the layout's top-level view must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRetry;

    /**
     * Bound to id et_text; resource ids with underscores map to camelCase field names, as iv_close
     * maps to ivClose.
     */
    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final RelativeLayout relNoInternet;

    @NonNull
    public final RelativeLayout relProgress;

    @NonNull
    public final RecyclerView rvFont;

    @NonNull
    public final TextView txtProgress;

    /**
     * Private; bind is its only caller and passes a non-null view for each parameter, in lookup
     * order.
     */
    private ActivityFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banenr,
            @NonNull Button btnRetry, @NonNull EditText etText, @NonNull ImageView ivClose,
            @NonNull ImageView ivColor, @NonNull ImageView ivDone, @NonNull LinearLayout llEnterText,
            @NonNull LinearLayout llFontColor, @NonNull SpinView pbProgress,
            @NonNull RelativeLayout relNoInternet, @NonNull RelativeLayout relProgress,
            @NonNull RelativeLayout rlToolBar, @NonNull RecyclerView rvFont,
            @NonNull TextView textView3, @NonNull TextView txtProgress) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.etText = etText;
        this.ivClose = ivClose;
        this.ivColor = ivColor;
        this.ivDone = ivDone;
        this.relNoInternet = relNoInternet;
        this.relProgress = relProgress;
        this.rvFont = rvFont;
        this.txtProgress = txtProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes produce no LayoutParams at inflation
     * time.
     */
    @NonNull
    public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false here, inflate returns the layout root itself, which bind casts; parent, if
        // given, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_font, parent, false);
        // Attaching happens before bind, so a missing id throws after the view is already in
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so this works on any tree containing the
     * layout.
     */
    @NonNull
    public static ActivityFontBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named below.
        int id;
        // Every break skips the return and lands on the error path with id set to the failed
        // lookup.
        missingId:
        {
            // Looked up first, so a layout lacking banenr reports that id even if later ones are
            // also missing.
            id = R.id.banenr;
            ImageView banenr = rootView.findViewById(id);
            if (banenr == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            Button btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.et_text;
            EditText etText = rootView.findViewById(id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_color;
            ImageView ivColor = rootView.findViewById(id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = rootView.findViewById(id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.llEnterText;
            LinearLayout llEnterText = rootView.findViewById(id);
            if (llEnterText == null) {
                break missingId;
            }

            id = R.id.ll_font_color;
            LinearLayout llFontColor = rootView.findViewById(id);
            if (llFontColor == null) {
                break missingId;
            }

            // SpinView is a project view class; bind only requires that a view with this id exists
            // and can be assigned to that type.
            id = R.id.pbProgress;
            SpinView pbProgress = rootView.findViewById(id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.relNoInternet;
            RelativeLayout relNoInternet = rootView.findViewById(id);
            if (relNoInternet == null) {
                break missingId;
            }

            id = R.id.relProgress;
            RelativeLayout relProgress = rootView.findViewById(id);
            if (relProgress == null) {
                break missingId;
            }

            id = R.id.rlToolBar;
            RelativeLayout rlToolBar = rootView.findViewById(id);
            if (rlToolBar == null) {
                break missingId;
            }

            id = R.id.rv_font;
            RecyclerView rvFont = rootView.findViewById(id);
            if (rvFont == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.txtProgress;
            TextView txtProgress = rootView.findViewById(id);
            if (txtProgress == null) {
                break missingId;
            }

            // Reached only when all 15 lookups succeed; the cast to ConstraintLayout happens here.
            return new ActivityFontBinding((ConstraintLayout) rootView, banenr, btnRetry, etText, ivClose, ivColor,
                    ivDone, llEnterText, llFontColor, pbProgress, relNoInternet, relProgress, rlToolBar, rvFont,
                    textView3, txtProgress);
        }
        // getResourceName converts the failing numeric id into its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
