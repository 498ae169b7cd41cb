/*
 * Drives the create-album flow: createAlbum picks the image or video album list by
 * MainActivity.Pager_Position and, when that list holds more than one entry, shows a full-width
 * dialog asking for a name. The dialog's colours follow the dark_theme preference. On DONE the
 * name is checked for blank input, forbidden characters, length, an existing folder under the
 * external storage root and a case-insensitive clash with the chosen list's album_name values,
 * before CreateAlbum is started with the folder path, pager position and name.
 */
package com.lanbetec.photo.image.album.viewer.video.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.CreateAlbum;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class NavigationUtils {

    public static void createAlbum(final Context context) {
        // Position 0 selects Share.albumList; any other position selects
        // MainActivity.videoAlbumList.
        if (MainActivity.Pager_Position == 0) {
            if (Share.albumList == null) {
                Toast.makeText(context, "Please first add images", Toast.LENGTH_SHORT).show();
            } else {
                // A list of exactly one entry gets the same toast as a null list.
                if (Share.albumList.size() == 1) {
                    Toast.makeText(context, "Please first add images", Toast.LENGTH_SHORT).show();

                } else {
                    openCreateAlbumDialog(context);
                }
            }
        } else {
            if (MainActivity.videoAlbumList == null) {
                Toast.makeText(context, "Please first add videos", Toast.LENGTH_SHORT).show();
            } else {
                if (MainActivity.videoAlbumList.size() == 1) {
                    Toast.makeText(context, "Please first add videos", Toast.LENGTH_SHORT).show();

                } else {
                    openCreateAlbumDialog(context);
                }
            }
        }
    }

    public static void openCreateAlbumDialog(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_album_create);
            // Stretches the window to the full screen width with wrapped height, and removes the
            // default window background.
            dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            // Back press cancels the dialog, but a tap outside it does not.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Log.e("TAG", "openCreateAlbumDialog: ");
            final EditText albumNameEdit = (EditText) dialog.findViewById(R.id.et_album_name);

            TextView txtAlertTone = (TextView) dialog.findViewById(R.id.txt_alettone);
            final TextView txtCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            final TextView txtDone = (TextView) dialog.findViewById(R.id.tv_done);

            txtDone.setText(Html.fromHtml("<b>DONE<b>"));
            txtCancel.setText(Html.fromHtml("<b>CANCEL<b>"));

            // With dark_theme on, every label and the input are coloured black; otherwise they
            // take Share.getAppPrimaryColor. The hint uses gray1 either way.
            boolean theme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false);

            if (theme) {
                int blackColor = context.getResources().getColor(R.color.black);
                txtAlertTone.setTextColor(blackColor);
                txtCancel.setTextColor(blackColor);
                txtDone.setTextColor(blackColor);
                albumNameEdit.setTextColor(blackColor);
                albumNameEdit.setHintTextColor(context.getResources().getColor(R.color.gray1));
                // Tints the input's background drawable with the same colour.
                albumNameEdit.getBackground().setColorFilter(blackColor, android.graphics.PorterDuff.Mode.SRC_IN);
                Share.setEditTextCursorColor(albumNameEdit, blackColor);

            } else {
                int appPrimaryColor = Share.getAppPrimaryColor(context);
                txtAlertTone.setTextColor(appPrimaryColor);
                txtCancel.setTextColor(appPrimaryColor);
                txtDone.setTextColor(appPrimaryColor);
                albumNameEdit.setTextColor(appPrimaryColor);
                albumNameEdit.setHintTextColor(context.getResources().getColor(R.color.gray1));
                albumNameEdit.getBackground().setColorFilter(appPrimaryColor, android.graphics.PorterDuff.Mode.SRC_IN);
                Share.setEditTextCursorColor(albumNameEdit, appPrimaryColor);
            }

            albumNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // a name may not start with whitespace
                    if (count == 1) {

                        if (albumNameEdit.getText().toString().trim().length() == 0) {
                            albumNameEdit.setText("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The cast needs context to be an Activity; any failure here is caught so
                        // the dialog still dismisses.
                        if (((Activity) context).getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The counter is reset on every DONE tap, whatever the validation outcome.
                    Share.counter = 0;
                    Log.e("TAG", "onClick: Pager_Position: " + MainActivity.Pager_Position);

                    // Rejects a name containing a comma, colon, semicolon, backslash, pipe, slash,
                    // apostrophe, period, caret or asterisk; "my.pics" fails on the period.
                    Pattern special = Pattern.compile("[,:;\\\\\\\\|/'.^*]");
                    if (!albumNameEdit.getText().toString().trim().isEmpty() && !
                            special.matcher(albumNameEdit.getText().toString().trim()).find()) {
                        // The 30-character limit counts the untrimmed text, so surrounding spaces
                        // count toward it.
                        if (albumNameEdit.getText().toString().length() <= 30) {
                            // The folder path uses the untrimmed name directly under the external
                            // storage root; an existing folder there is reported as an existing
                            // album.
                            File directory = new File(Environment.getExternalStorageDirectory() + "/" + albumNameEdit.getText().toString() + "/");
                            boolean isAlbumAlreadyExist = false;

                            if (!directory.exists()) {
                                // Comparison is case-insensitive against the trimmed name, so
                                // "Holiday" clashes with "holiday"; entries without album_name are
                                // skipped.
                                ArrayList<HashMap<String, String>> albums = MainActivity.Pager_Position == 0 ? Share.albumList : MainActivity.videoAlbumList;
                                for (int i = 0; i < albums.size(); i++) {
                                    String albumName = albums.get(i).get("album_name");
                                    Log.e("Null not   ==>.", "onClick: " + albumName);
                                    if (albumName != null) {
                                        if (albumName.toString().equalsIgnoreCase(albumNameEdit.getText().toString().trim())) {
                                            isAlbumAlreadyExist = true;
                                            break;
                                        }
                                    }

                                }
                                if (!isAlbumAlreadyExist) {
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // toggleSoftInput flips keyboard visibility, so it runs only
                                    // when the input method manager reports being active.
                                    if (imm.isActive()) {
                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    Log.e("TAG", "MainActivity.Pager_Position=====>" + MainActivity.Pager_Position);
                                    Share.adapter_list.clear();
                                    // The extra keys contain spaces and must be matched exactly by
                                    // the receiver; the name and folder path are passed untrimmed.
                                    context.startActivity(new Intent(context, CreateAlbum.class).putExtra("File Dir", directory.toString())
                                            .putExtra("ViewPager_Position", MainActivity.Pager_Position)
                                            .putExtra("Album Name", albumNameEdit.getText().toString()));
                                    // The dialog closes only on success; every rejection leaves it
                                    // open with a toast.
                                    dialog.dismiss();

                                } else {
                                    Toast.makeText(context, "Album Already Exist. Please enter another album name", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(context, "Album Already Exist. Please enter another album name", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "Please enter valid name", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Please enter valid name", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or showing the dialog is logged, and the flow stops
            // there.
            e.printStackTrace();
        }
    }
}
