/*
 * Lists tone files by name with a radio icon that marks the currently saved tone. The saved tone
 * is looked up by name in SharedPrefs under battery or charger keys, depending on type. Binding
 * the matching row also writes that row's position back to SharedPrefs and Share.Tone_Pos. Taps
 * are passed on as (view, position) to the OnItemClickListener supplied at construction.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.io.File;
import java.util.List;

public class ChargerAlertToneListAdapter extends RecyclerView.Adapter<ChargerAlertToneListAdapter.MyViewHolder>
{

    private List<File> toneList;
    Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * 0 selects the battery preference keys; any other value selects the charger keys.
     */
    private int type = 0;

    public ChargerAlertToneListAdapter(Context c, int type, List<File> mToneList, OnItemClickListener onItemClickListener)
    {
        context = c;
        toneList = mToneList;
        mOnItemClickListener = onItemClickListener;
        this.type = type;
    }

    public int getItemCount()
    {

        return toneList.size();
    }

    ;

    /**
     * The id is simply the position.
     */
    public long getItemId(int pos)
    {
        return pos;
    }

    ;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        try
        {
            // The row shows the file name with its extension removed by Share.removeExt, which is
            // also the form compared against the saved tone name below.
            holder.nameText.setText(Share.removeExt(context, toneList.get(position).getName()));
            if (type == 0)
            {
                // A match both marks the row and stores its current position; since this runs
                // every time the matching row is bound, the stored index follows the present order
                // of toneList.
                if (SharedPrefs.getString(context, "battery_selected_tone_name").equals(Share.removeExt(context, toneList.get(position).getName().toString())))
                {
                    SharedPrefs.save(context, "battery_selected_tone", position);
                    Share.Tone_Pos = position;
                    holder.selectImage.setImageResource(R.drawable.selected_radio_btn);
                }
                else
                {
                    holder.selectImage.setImageResource(R.drawable.radio_btn);
                }
            }
            else
            {
                // Same lookup and save as above, using the charger keys.
                if (SharedPrefs.getString(context, "charger_selected_tone_name").equals(Share.removeExt(context, toneList.get(position).getName().toString())))
                {
                    SharedPrefs.save(context, "charger_selected_tone", position);
                    Share.Tone_Pos = position;
                    holder.selectImage.setImageResource(R.drawable.selected_radio_btn);
                }
                else
                {
                    holder.selectImage.setImageResource(R.drawable.radio_btn);
                }
            }


        }
        catch (Exception e)
        {
            // An exception here is only printed; the click listener below is still attached.
            e.printStackTrace();
        }

        holder.toneLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the bind-time position; the listener is called without a null check, so
                // one must be supplied to the constructor.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tone_list_item, parent, false);
        MyViewHolder rcv = new MyViewHolder(v);

        return rcv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView nameText;
        ImageView selectImage;
        LinearLayout toneLayout;

        public MyViewHolder(View view)
        {
            super(view);
            toneLayout = view.findViewById(R.id.ll_row_tone);
            selectImage = view.findViewById(R.id.img_select_tone);
            nameText = view.findViewById(R.id.txt_tone_name);
            // The dark theme forces white text and a white radio icon; otherwise both use the
            // app's primary text color, applied with SRC_IN so the icon keeps its shape.
            if (Share.getATEKey(context).equals("dark_theme"))
            {

                int white = context.getResources().getColor(R.color.white);
                nameText.setTextColor(white);
                selectImage.setColorFilter(white, PorterDuff.Mode.SRC_IN);
            }
            else
            {
                int textColor = Share.getAppPrimaryTextColor(context);
                nameText.setTextColor(textColor);
                selectImage.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }

        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }
}
