// Stand-in for the SmileyRating widget library (not served here): a row of five named faces;
// tapping one selects it and tells the listener which rating was picked.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SmileRating extends BaseRating {
    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    /**
     * The faces here are plain text emoticons that turn orange when selected, where the
     * SmileyRating library draws animated smiley faces.
     */
    private static final String[] FACES = {":'(", ":(", ":|", ":)", ":D"};
    private final TextView[] smileys = new TextView[5];
    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = {"Terrible", "Bad", "Okay", "Good", "Great"};
        for (int i = 0; i < smileys.length; i++) {
            final int smiley = i;
            TextView face = new TextView(context);
            face.setGravity(Gravity.CENTER);
            face.setTextColor(Color.DKGRAY);
            face.setPadding(8, 16, 8, 16);
            face.setOnClickListener(v -> setSelectedSmile(smiley));
            smileys[i] = face;
            setNameForSmile(i, names[i]);
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setNameForSmile(int smiley, String name) {
        smileys[smiley].setText(FACES[smiley] + "\n" + name);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public int getSelectedSmile() {
        return selected;
    }

    public void setSelectedSmile(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < smileys.length; i++) {
            smileys[i].setTextColor(i == smiley ? Color.rgb(255, 160, 0) : Color.DKGRAY);
        }
        if (listener != null) listener.onSmileySelected(smiley, reselected);
    }
}
