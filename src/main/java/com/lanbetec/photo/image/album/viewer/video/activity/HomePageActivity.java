/*
 * Flattens GlobalData's two category lists into one ListView; each row is labelled with its
 * category and app name, and a tap opens that app's link with ACTION_VIEW.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.model.CategoryModel;
import com.lanbetec.photo.image.album.viewer.video.model.SubCatModel;
import com.lanbetec.photo.image.album.viewer.video.share.GlobalData;

import java.util.ArrayList;

/**
 * The app centre the settings screen opens once it has fetched the list: the apps of the home
 * and app-centre categories (GlobalData), each opening its store link.
 */
public class HomePageActivity extends BaseThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        final ArrayList<SubCatModel> apps = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Home categories come first, then the app-centre ones; both are copied into a new list,
        // so GlobalData is left as it was.
        ArrayList<CategoryModel> categories = new ArrayList<>(GlobalData.al_app_center_home_data);
        categories.addAll(GlobalData.al_app_center_data);
        for (CategoryModel category : categories) {
            for (SubCatModel app : category.getSub_category()) {
                apps.add(app);
                // apps and names are filled together, so a row's position indexes the same app in
                // both.
                names.add(category.getName() + ": " + app.getName());
            }
        }
        ListView lvApps = findViewById(R.id.lv_apps);
        lvApps.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, names));
        lvApps.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getApp_link()))));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
