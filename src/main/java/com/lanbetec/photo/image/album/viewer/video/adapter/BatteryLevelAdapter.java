/*
 * Lists battery level values as radio-button rows. Each row displays its value padded to two
 * digits, and the row whose value equals selected_pos is checked and shown in bold black. A tap
 * records that row's value, reports it through onClickBattery, and rebinds every row so that only
 * the new choice stays checked.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.util.ArrayList;

public class BatteryLevelAdapter extends RecyclerView.Adapter<BatteryLevelAdapter.RecyclerViewHolder>
{
    private onClickBattery clickBattery;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Holds a level value, not a row index: with list ["5","10","15"] and selected_pos 10, the
     * second row is the one checked.
     */
    private int selected_pos = 0;
    private Context mContext;

    public BatteryLevelAdapter(Context mContext, ArrayList<String> list, int selected_pos, onClickBattery clickBattery)
    {
        this.selected_pos = selected_pos;
        this.clickBattery = clickBattery;
        this.list = list;
        this.mContext = mContext;
    }


    @Override
    public int getItemCount()
    {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position)
    {
        holder.isRecyclable();
        // Each list entry must be an integer string, because Integer.parseInt throws
        // NumberFormatException on anything else.
        int pos = Integer.parseInt(list.get(position));
        // Single-digit values get a leading zero, so "5" shows as "05" while "10" shows unchanged.
        if (pos < 10)
        {
            holder.tv_level.setText("0" + list.get(position));
        }
        else
        {
            holder.tv_level.setText(list.get(position) + "");
        }

        if (selected_pos == pos)
        {
            holder.rb_level.setChecked(true);
            holder.tv_level.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_level.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            holder.rb_level.setChecked(false);
            holder.tv_level.setTypeface(null, Typeface.NORMAL);
            holder.tv_level.setTextColor(mContext.getResources().getColor(R.color.gray2));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no callback set, a tap changes neither the selection nor the display.
                if (clickBattery != null)
                {
                    // position is the value captured at bind time; the parsed level, not the
                    // index, becomes the new selection.
                    selected_pos = Integer.parseInt(list.get(position));
                    clickBattery.clickItem(selected_pos);
                    // A full rebind is needed so the previously checked row is redrawn unchecked.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_battery_level, viewGroup, false);

        return new RecyclerViewHolder(view);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv_level;
        private RadioButton rb_level;

        public RecyclerViewHolder(View itemView)
        {
            super(itemView);

            tv_level = itemView.findViewById(R.id.tv_level);
            rb_level = itemView.findViewById(R.id.rb_level);

            int textColor = Share.getAppPrimaryTextColor(mContext);

            ColorStateList csl = new ColorStateList(new int[][]{new int[]{textColor}}, new int[]{textColor});
            rb_level.setTextColor(textColor);
            // setButtonTintList is only available from API 21, so older devices keep the default
            // radio tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                rb_level.setButtonTintList(csl);//set the color tint list
            }
        }
    }

    /**
     * Receives the selected level value, for example 15, rather than the row position.
     */
    public interface onClickBattery
    {
        void clickItem(int pos);
    }
}
