/*
 * Reads the album folder from the file system on a background task and builds one string map per
 * photo. It sorts these maps and hands them to onPostExecute. That method replaces imageList on
 * the UI thread and puts a new AlbumImagesAdapter on the grid; the adapter reads imageList and
 * loads each path with Glide. imageList is changed only in onPostExecute. openPreview copies
 * imageList and the tapped position into Share's static fields before starting GalleryPreview.
 */
package com.lanbetec.photo.image.album.viewer.video.galleryapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The photos of one album folder (the image side of VideoAlbumActivity). Callers pass the extras
 * "name" (the title), "album_path" (the folder) and "hiden" (the text "true"/"false"). The photos
 * directly inside the folder are listed in the sort the album list uses (Share.Sorting11 key,
 * Share.Sorting22 direction); a tap opens GalleryPreview on the tapped photo. The list is read again
 * on every resume, and an album with no photo left closes the screen.
 */
public class AlbumActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener {
    /**
     * One map per photo; this class reads the keys "path", "image_name", "timestamp" and "size in
     * KB".
     */
    public final ArrayList<HashMap<String, String>> imageList = new ArrayList<HashMap<String, String>>();
    private GridView galleryGridView;
    private TextView tv_title, tv_not_found;
    private String album_name = "";
    private String album_path = "";
    private String is_hidenAlbum = "false";

    @Override
    public int getActivityTheme() {
        // The "dark_theme" preference picks the dark or light theme; it defaults to light.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlackAction : R.style.AppThemeLightAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // The action bar is hidden; the album name appears in tv_title instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        Intent intent = getIntent();
        album_name = intent.getStringExtra("name");
        album_path = intent.getStringExtra("album_path");
        is_hidenAlbum = intent.getStringExtra("hiden");
        setTitle(album_name);
        galleryGridView = (GridView) findViewById(R.id.galleryGridView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_not_found = (TextView) findViewById(R.id.tv_not_found);
        tv_title.setText(album_name);
        // The grid always shows three columns.
        galleryGridView.setNumColumns(3);
        findViewById(R.id.iv_back_pressed).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new load runs on every resume, so photos removed elsewhere disappear on return.
        new LoadAlbumImages().execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_pressed) {
            finish();
        }
    }

    /** Reads the photos of album_path (hidden dot-names left out) and sorts them. */
    public class LoadAlbumImages extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            // A null path, or a path that listFiles cannot read as a folder, gives an empty list,
            // and onPostExecute then closes the screen.
            File[] files = album_path == null ? null : new File(album_path).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Keeps only regular files that are not empty, are images by FileUtil's test
                    // and whose names do not start with a dot; subfolders are not entered.
                    if (file.isFile() && file.length() != 0 && FileUtil.isImageFile(file.getPath()) && !file.getName().startsWith(".")) {
                        // The last-modified time in milliseconds, kept as a string.
                        String timestamp = "" + file.lastModified();
                        float sizeInKb = file.length() / 1024f;
                        // Switches to MB from 1024 KB: 2,048,000 bytes is 2000 KB, so fileSize is
                        // about 1.95; a 500 KB photo keeps 500.
                        float fileSize = sizeInKb >= 1024 ? sizeInKb / 1024 : sizeInKb;
                        list.add(Function.subMappingInbox(album_name, file.getPath(), timestamp, Function.converToTime(timestamp), fileSize, sizeInKb, file.getName()));
                    }
                }
            }
            // Share.Sorting11 picks the key: 1 by name, 2 by timestamp, 3 by size; any other value
            // keeps listFiles order. Share.Sorting22 == 1 sorts ascending, any other value
            // descending.
            if (Share.Sorting11 == 1) {
                Collections.sort(list, new MapComparator("image_name", Share.Sorting22 == 1 ? "asc" : "dsc"));
            } else if (Share.Sorting11 == 2) {
                Collections.sort(list, new MapComparator("timestamp", Share.Sorting22 == 1 ? "asc" : "dsc"));
            } else if (Share.Sorting11 == 3) {
                Comparator<HashMap<String, String>> bySize = new Comparator<HashMap<String, String>>() {
                    public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {
                        // Sizes are parsed back to floats, so they compare by number, not as text.
                        return Float.valueOf(obj1.get("size in KB")).compareTo(Float.valueOf(obj2.get("size in KB")));
                    }
                };
                // Descending order reverses the same comparator.
                Collections.sort(list, Share.Sorting22 == 1 ? bySize : Collections.reverseOrder(bySize));
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> list) {
            // Runs on the UI thread, so the grid never reads a half-filled list.
            imageList.clear();
            imageList.addAll(list);
            // An album with no photos closes the screen instead of showing tv_not_found.
            if (imageList.isEmpty()) {
                finish();
                return;
            }
            tv_not_found.setVisibility(View.GONE);
            galleryGridView.setVisibility(View.VISIBLE);
            galleryGridView.setAdapter(new AlbumImagesAdapter());
            galleryGridView.setOnItemClickListener((parent, view, position, id) -> openPreview(position));
        }
    }

    /** Opens the viewer on the photo at [position]; the viewer pages through this album's list. */
    private void openPreview(int position) {
        // A copy, so a later reload here does not change the list the viewer pages through.
        Share.imagePhotoList = new ArrayList<HashMap<String, String>>(imageList);
        Share.my_photos_position = position;
        Intent intent = new Intent(this, GalleryPreview.class);
        intent.putExtra("path", imageList.get(position).get("path"));
        intent.putExtra("album_name", album_name);
        intent.putExtra("album_path", album_path);
        intent.putExtra("et_search", "");
        intent.putExtra("total_image", imageList.size());
        intent.putExtra("position", position);
        intent.putExtra("isOpenAd", false);
        intent.putExtra("fromCamera", false);
        startActivity(intent);
    }

    private class AlbumImagesAdapter extends BaseAdapter {
        public int getCount() {
            return imageList.size();
        }

        public Object getItem(int position) {
            return imageList.get(position);
        }

        public long getItemId(int position) {
            // The position serves as the item id.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is given; the image is loaded again every time,
            // and a broken-image icon shows if loading fails.
            if (convertView == null) {
                convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.single_album_row, parent, false);
            }
            ImageView galleryImage = convertView.findViewById(R.id.galleryImage);
            Glide.with(AlbumActivity.this).load(new File(imageList.get(position).get("path"))).error(R.drawable.ic_action_broken).centerCrop().into(galleryImage);
            return convertView;
        }
    }
}
