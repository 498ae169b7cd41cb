/*
 * Binds the activity_add_secret_note layout, exposing the note title and detail fields, the save
 * option, the done label, the back image and a nested binding for an included gift layout. inflate
 * produces the tree and delegates to bind. bind checks each required id in turn, builds the nested
 * gift binding from its included view, and only then constructs this class. A single missing id
 * aborts the whole bind with an exception naming it, so callers never see a partly filled binding.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Created only through bind; the public fields are final and set once.
 */
public final class AddSecretNoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as EditText even though bind finds an AppCompatEditText, so callers see only the
     * EditText API unless they cast.
     */
    @NonNull
    public final android.widget.EditText etNoteDetail;

    @NonNull
    public final android.widget.EditText etNoteTitle;

    /**
     * Holds the binding made from the included giftLayout view, giving typed access to that
     * subtree in place of the raw view.
     */
    @NonNull
    public final GiftLayoutBinding giftLayout;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llSaveNote;

    @NonNull
    public final TextView tvDone;

    /**
     * Only the root, the two note fields, giftLayout, imgBack, llSaveNote and tvDone are stored;
     * bind still requires the other views passed here, so removing one of them from the layout
     * makes bind throw.
     */
    private AddSecretNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout Lay3,
                                 @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clToolbar,
                                 @NonNull CardView cvNoteDetail, @NonNull CardView cvNoteTitle,
                                 @NonNull AppCompatEditText etNoteDetail, @NonNull AppCompatEditText etNoteTitle,
                                 @NonNull EditText etSearch, @NonNull GiftLayoutBinding giftLayout,
                                 @NonNull ImageView imgBack, @NonNull ImageView imgClose,
                                 @NonNull ImageView imgOptHideUnHide, @NonNull ImageView imgOptionMenu,
                                 @NonNull ImageView imgOptions, @NonNull ImageView imgSearch,
                                 @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llSaveNote,
                                 @NonNull TextView tvDone, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etNoteDetail = etNoteDetail;
        this.etNoteTitle = etNoteTitle;
        this.giftLayout = giftLayout;
        this.imgBack = imgBack;
        this.llSaveNote = llSaveNote;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddSecretNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddSecretNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater derive layout params from
        // the parent before the optional manual add; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_add_secret_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddSecretNoteBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // The checks run in the order written, so the reported id is the earliest absent one;
            // if Lay3 and tvDone were both missing, the exception would name Lay3.
            id = R.id.Lay3;
            ConstraintLayout Lay3 = rootView.findViewById(id);
            if (Lay3 == null) {
                break missingId;
            }

            id = R.id.clMain;
            ConstraintLayout clMain = rootView.findViewById(id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.clToolbar;
            ConstraintLayout clToolbar = rootView.findViewById(id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.cvNoteDetail;
            CardView cvNoteDetail = rootView.findViewById(id);
            if (cvNoteDetail == null) {
                break missingId;
            }

            id = R.id.cvNoteTitle;
            CardView cvNoteTitle = rootView.findViewById(id);
            if (cvNoteTitle == null) {
                break missingId;
            }

            id = R.id.etNoteDetail;
            // findViewById returns the first view with that id in the subtree, so a repeated id
            // elsewhere in the layout can yield a different view than intended.
            AppCompatEditText etNoteDetail = rootView.findViewById(id);
            if (etNoteDetail == null) {
                break missingId;
            }

            id = R.id.etNoteTitle;
            AppCompatEditText etNoteTitle = rootView.findViewById(id);
            if (etNoteTitle == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.giftLayout;
            // The include is fetched as a plain View first, so the null check covers the include
            // itself before its contents are bound.
            View giftLayout = rootView.findViewById(id);
            if (giftLayout == null) {
                break missingId;
            }
            // GiftLayoutBinding.bind runs on the included subtree before the remaining toolbar and
            // option views are checked, and its result is what the constructor receives in place
            // of the view.
            GiftLayoutBinding binding_giftLayout = GiftLayoutBinding.bind(giftLayout);

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgOptHideUnHide;
            ImageView imgOptHideUnHide = rootView.findViewById(id);
            if (imgOptHideUnHide == null) {
                break missingId;
            }

            id = R.id.imgOptionMenu;
            ImageView imgOptionMenu = rootView.findViewById(id);
            if (imgOptionMenu == null) {
                break missingId;
            }

            id = R.id.imgOptions;
            ImageView imgOptions = rootView.findViewById(id);
            if (imgOptions == null) {
                break missingId;
            }

            id = R.id.imgSearch;
            ImageView imgSearch = rootView.findViewById(id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.llBottomOption;
            LinearLayout llBottomOption = rootView.findViewById(id);
            if (llBottomOption == null) {
                break missingId;
            }

            id = R.id.llSaveNote;
            LinearLayout llSaveNote = rootView.findViewById(id);
            if (llSaveNote == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = rootView.findViewById(id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new AddSecretNoteBinding((ConstraintLayout) rootView, Lay3, clMain, clToolbar,
                    cvNoteDetail, cvNoteTitle, etNoteDetail, etNoteTitle, etSearch, binding_giftLayout,
                    imgBack, imgClose, imgOptHideUnHide, imgOptionMenu, imgOptions, imgSearch,
                    llBottomOption, llSaveNote, tvDone, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
