/*
 * Lists date-time pattern strings as selectable rows, each showing the current moment rendered
 * through DateUtils.formatDate with that row's pattern. The row whose pattern equals selectedValue
 * gets the primary radio image and every other row gets the grey one. setSelectedValue moves the
 * selection and rebinds every row. Taps on a row's layout go through the holder to the shared
 * OnItemClickListener with the adapter position, which leaves the caller to decide the new
 * selection.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui.q;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.s.DateUtils;
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.t.OnItemClickListener;

public class DateTimeAdapter extends RecyclerView.Adapter<DateTimeAdapter.ViewHolder> {

    String[] items;
    OnItemClickListener listener;
    String selectedValue = "";

    public DateTimeAdapter(Context context, String[] items, OnItemClickListener listener, String selectedValue) {
        this.items = items;
        this.listener = listener;
        this.selectedValue = selectedValue;
    }

    @Override
    public DateTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateTimeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_date_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is a pattern, not a date, so the text shows the current time in that pattern
        // and is recomputed on each bind.
        holder.text.setText(DateUtils.formatDate(items[position]));

        // Selection matches by exact string equality with the pattern, so a null selectedValue
        // marks no row.
        if (items[position].equals(selectedValue)) {
            holder.selectionImage.setImageResource(R.drawable.ic_radio_btn_primary);
        } else {
            holder.selectionImage.setImageResource(R.drawable.ic_radio_btn_grey);
        }
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        // The selection can move between any two rows, so the whole list is rebound rather than
        // only the old and new positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        RelativeLayout mainLayout;

        ImageView selectionImage;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_temp_name);
            mainLayout = itemView.findViewById(R.id.dt_main_lay);
            selectionImage = itemView.findViewById(R.id.img_selection);

            mainLayout.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        private void onItemClick(View view) {
            // A negative position means the holder is not bound to an adapter item at that moment,
            // and such taps are dropped.
            if (getAdapterPosition() >= 0)
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), view);
                }
        }
    }
}
