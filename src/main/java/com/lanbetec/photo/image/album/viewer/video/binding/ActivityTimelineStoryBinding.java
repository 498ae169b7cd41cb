/*
 * Wraps the inflated activity_timeline_story layout so callers reach its StoriesView through a
 * typed field. inflate creates the layout and then calls bind, and bind can also be called on a
 * tree the caller already has; either way the result is a binding, or an exception when vStories
 * is absent.
 */
package com.lanbetec.photo.image.album.viewer.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.stories.StoriesView;

public final class ActivityTimelineStoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StoriesView storyView;

    private ActivityTimelineStoryBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull StoriesView stories) {
        this.rootView = rootView;
        this.storyView = stories;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimelineStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimelineStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build the root's layout
        // params from the parent, and the add is left to the next step; parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_timeline_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimelineStoryBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.vStories;
            StoriesView stories = rootView.findViewById(id);
            if (stories == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ActivityTimelineStoryBinding((ConstraintLayout) rootView, stories);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
