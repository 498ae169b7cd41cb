/*
 * Shows sticker thumbnails, each taken from a StickerModel's drawable resource id and tinted with
 * the app header color when its holder is created. Tapping a sticker stores its index in the
 * static Share.SelectStickerPosition and then starts StickerActivity, so that field is set before
 * the activity starts.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.Editor.StickerModel;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.StickerActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.util.ArrayList;

public class StickerAdapter_Assets extends RecyclerView.Adapter<StickerAdapter_Assets.MyView> {

    private Context context;
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private ArrayList<StickerModel> list = new ArrayList<>();

    public StickerAdapter_Assets(Context context, ArrayList<StickerModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyView holder, final int position) {
        // getImage supplies a drawable resource id, because setImageResource takes an int id.
        holder.stickerImage.setImageResource(list.get(position).getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onCLick", "onClick: " + position);
                // The index is the position captured when this row was bound, and it is written to
                // shared static state before the activity starts.
                Share.SelectStickerPosition = position;
                Intent intent = new Intent(context, StickerActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_sticker_row, parent, false);
        return new MyView(view);
    }

    public class MyView extends RecyclerView.ViewHolder {
        ImageView stickerImage;

        public MyView(View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.iv_sticker_row);
            // setColorFilter with a single color uses SRC_ATOP, so the header color is laid over
            // the opaque parts of the sticker image.
            stickerImage.setColorFilter(Share.getAppHeaderColorColor(context));
        }
    }

}
