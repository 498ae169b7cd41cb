/*
 * Copies the apps out of the static GlobalData lists once, in the constructor, and afterwards only
 * reads that copy by position. Binding fills in the name, install range and icon, and a tap
 * becomes a view intent for the app link. Later changes to GlobalData don't reach an adapter that
 * already exists; a new adapter has to be made.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.model.CategoryModel;
import com.lanbetec.photo.image.album.viewer.video.model.SubCatModel;
import com.lanbetec.photo.image.album.viewer.video.share.GlobalData;

import java.util.ArrayList;

/**
 * The apps of one app-centre category, as last loaded into GlobalData: "Home" lists the home
 * groups' apps, any other key the apps of the app-centre category with that id. A row opens the
 * app's store link.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SubCatModel> apps = new ArrayList<>();

    public MyAdapter(Context context, String category) {
        this.context = context;
        // Putting the constant first keeps a null category from throwing here; only "Home" merges
        // every home group's apps, in list order.
        if ("Home".equals(category)) {
            for (CategoryModel model : GlobalData.al_app_center_home_data) {
                apps.addAll(model.getSub_category());
            }
        } else {
            // Each category whose id equals the key adds its apps, so two categories with one id
            // add both lists; an unknown key leaves the list empty and the grid shows no rows.
            for (CategoryModel model : GlobalData.al_app_center_data) {
                if (model.getId().equals(category)) {
                    apps.addAll(model.getSub_category());
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubCatModel app = apps.get(position);
        holder.name.setText(app.getName());
        holder.installs.setText(app.getInstalled_range());
        // The placeholder shows while the icon loads.
        Glide.with(context).load(app.getIcon()).placeholder(R.drawable.thumb_small).into(holder.icon);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity; the
        // link is parsed as given.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(app.getApp_link())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The three views are looked up once per inflated row, so binding doesn't search the row
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView installs;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.list_apps_iv_thumb);
            name = view.findViewById(R.id.list_apps_tv_app_name);
            installs = view.findViewById(R.id.list_apps_tv_app_installs);
        }
    }
}
