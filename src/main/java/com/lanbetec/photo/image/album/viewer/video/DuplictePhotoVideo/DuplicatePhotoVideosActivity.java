/*
 * Fills the cleaned-files label from preferences, adds two tabs and puts a newly built fragment in
 * the frame each time a tab is selected; tab position 1 means videos. The starting page comes from
 * the intent extra.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;

/**
 * Results of the older duplicate scan: the duplicate photos and the duplicate videos, one tab
 * each, under the number of files cleaned so far. Extra "tS" = "videos" opens the videos tab.
 */
public class DuplicatePhotoVideosActivity extends BaseThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photo_videos);
        ((android.widget.TextView) findViewById(R.id.photos_cleaned))
                .setText(String.valueOf(DuplicateFileRemoverSharedPreferences.getFilesCleaned(this)));
        TabLayout tabs = findViewById(R.id.tl_duplicates);
        tabs.addTab(tabs.newTab().setText("Photos"));
        tabs.addTab(tabs.newTab().setText("Videos"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition() == 1 ? new DuplicateVideosFragment() : new DuplicateImageFragment());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The literal is the receiver of equals, so a missing extra (null) opens the photos page.
        boolean videos = "videos".equals(getIntent().getStringExtra("tS"));
        // Selecting tab 1 goes through the listener added above, so this must run after
        // addOnTabSelectedListener. Tab 0 was already selected by the first addTab, before any
        // listener existed, so the photos page is shown by a direct call.
        if (videos) {
            tabs.selectTab(tabs.getTabAt(1));
        } else {
            show(new DuplicateImageFragment());
        }
    }

    /**
     * replace takes out whatever page the frame held, so each tab switch leaves exactly one
     * fragment in the frame.
     */
    private void show(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_duplicates, page).commit();
    }
}
