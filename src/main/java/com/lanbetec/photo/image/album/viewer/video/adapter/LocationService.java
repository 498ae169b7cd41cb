/*
 * Groups camera photos by the place they were taken and sends the groups to PlaceActivity's
 * handler. onStartCommand posts a notification, goes to the foreground on API 26 and up, then
 * starts LocationTask, which runs scanCameraImages off the main thread. The scan queries
 * MediaStore for the camera folder and turns each photo's EXIF GPS tags into a place name through
 * parseGpsCoordinate, getAddressFromImage and getAddress. It caches that name in the
 * "photogallerydata" preferences and merges photos with equal places into the shared contains
 * list. A 501 message carries the list after each placed photo, and a 502 message marks the end.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.PlaceActivity;
import com.lanbetec.photo.image.album.viewer.video.model.placeModle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationService extends Service {

    /**
     * Channel id used for both channels created in onStartCommand.
     */
    private static final String ChannelID = "1250012";
    private static final CharSequence TAG = "sdasd";
    /**
     * Set false when a scan starts; LocationTask's onPostExecute sets it true once the scan ends.
     */
    public boolean aBoolean = false;
    /**
     * One placeModle per distinct place, each holding the paths of its photos; every 501 message
     * carries this same list object.
     */
    public ArrayList<placeModle> contains = new ArrayList<>();

    /**
     * All the preference helpers use the private "photogallerydata" file. Getters fall back to
     * null, false, -1 or "" when the key is absent, and setters use commit, which writes
     * synchronously.
     */
    public static String getStringPref(Context context, String str) {
        return context.getSharedPreferences("photogallerydata", 0).getString(str, null);
    }

    public static void putIntPref(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("photogallerydata", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static void putStringPref(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("photogallerydata", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static void putBooleanPref(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("photogallerydata", 0).edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    public static void putStringSetting(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("photogallerydata", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static boolean getBooleanPref(Context context, String str) {
        return context.getSharedPreferences("photogallerydata", 0).getBoolean(str, false);
    }

    public static int getIntPref(Context context, String str) {
        return context.getSharedPreferences("photogallerydata", 0).getInt(str, -1);
    }

    /**
     * The "" default lets scanCameraImages test for "no cached place" with one comparison.
     */
    public static String getStringOrEmpty(Context context, String str) {
        return context.getSharedPreferences("photogallerydata", 0).getString(str, "");
    }

    // Converts an EXIF "deg/1,min/1,sec/100" rational triple into decimal degrees
    public static Float parseGpsCoordinate(String str) {
        // A limit of 3 keeps the seconds part whole, and each part is a numerator/denominator
        // pair. For example, "40/1,26/1,4620/100" gives 40 + 26/60 + 46.2/3600 ≈ 40.4462. Fewer
        // than three parts or a part with no slash throws, and callers catch it.
        String[] split = str.split(",", 3);
        String[] split2 = split[0].split("/", 2);
        Double valueOf = Double.valueOf(new Double(split2[0]).doubleValue() / new Double(split2[1]).doubleValue());
        split2 = split[1].split("/", 2);
        valueOf = Double.valueOf(valueOf.doubleValue() + (new Double(split2[0]).doubleValue() / new Double(split2[1]).doubleValue()) / 60.0d);
        split2 = split[2].split("/", 2);
        return new Float(valueOf.doubleValue() + (new Double(split2[0]).doubleValue() / new Double(split2[1]).doubleValue()) / 3600.0d);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // A new list on each start keeps groups from an earlier scan from carrying over.
        this.contains = new ArrayList<>();
        this.contains = new ArrayList<>();
        NotificationCompat.Builder builder;
        // On API 26 and up a channel must exist before notifying. This one uses importance 3 for
        // the status notification with id 0, and a later call re-creates the channel at importance
        // 4 before startForeground with id 1.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new NotificationCompat.Builder(this, ChannelID);
            NotificationChannel notificationChannel = new NotificationChannel(ChannelID, TAG, 3);
            notificationChannel.enableVibration(true);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setContentText(String.format("R.string.workfield_driver_refuse")).setAutoCancel(true).setColor(0xFFFF0000).setSmallIcon(R.drawable.ic_launcher);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        notificationManager.notify(0, builder.build());
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(ChannelID, TAG, 4));
            startForeground(1, new Notification.Builder(getApplicationContext(), ChannelID).setSmallIcon(R.drawable.ic_launcher).build());
        }
        this.aBoolean = false;
        // The scan runs on the AsyncTask's background thread, so onStartCommand returns at once.
        new LocationTask().execute(new String[0]);
        return super.onStartCommand(intent, i, i2);
    }

    /**
     * Asks the geocoder for one result and picks the most specific name: sub-locality, else
     * locality, else admin area, else country name. An empty result list or a geocoder error
     * throws inside the try, and the method returns null.
     */
    public String getAddress(double d, double d2) {
        String str;
        try {
            List fromLocation = new Geocoder(this, Locale.getDefault()).getFromLocation(d, d2, 1);
            str = ((Address) fromLocation.get(0)).getAddressLine(0);
            String locality = ((Address) fromLocation.get(0)).getLocality();
            String adminArea = ((Address) fromLocation.get(0)).getAdminArea();
            String countryName = ((Address) fromLocation.get(0)).getCountryName();
            // get(0) has already succeeded by this point, so the sub-locality always replaces the
            // address line read above.
            if (fromLocation != null && fromLocation.size() > 0) {
                str = ((Address) fromLocation.get(0)).getSubLocality();
            }
            if (str == null) {
                if (locality != null) {
                    str = locality;
                } else if (adminArea != null) {
                    str = adminArea;
                } else {
                    str = countryName;
                }
            }
            Log.d("TAG", "getAddress: " + str + " ++ " + locality + " ++  " + adminArea + " ++  " + countryName);
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    public void scanCameraImages() {
        // MediaStore's bucket_id is the hash of the lowercased folder path, so hashing this string
        // selects only the camera folder.
        String toLowerCase = (Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase();
        String[] strArr = new String[]{"_data", "title", "date_modified", "_id", "bucket_id", "bucket_display_name", "datetaken", "longitude", "longitude"};
        // Rows come newest first by date taken, so groups and their path lists fill in that order.
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "bucket_id = ?", new String[]{String.valueOf(toLowerCase.hashCode())}, "datetaken DESC");
        // An empty cursor skips the loop, but the 502 message below is still sent.
        if (query.moveToFirst()) {
            query.getColumnIndexOrThrow("_data");
            do {
                String str;
                placeModle modle = new placeModle();
                String string = query.getString(query.getColumnIndex(strArr[0]));
                query.getString(query.getColumnIndex(strArr[1]));
                String string2 = query.getString(query.getColumnIndex(strArr[2]));
                query.getString(query.getColumnIndex(strArr[3]));
                query.getInt(query.getColumnIndex(strArr[4]));
                modle.bucketId = query.getString(query.getColumnIndex("bucket_id"));
                modle.dateModified = string2;
                modle.placeName = query.getString(query.getColumnIndex("bucket_display_name"));
                modle.folderPath = getParentFolder(query.getString(query.getColumnIndexOrThrow("_data")));
                modle.imageId = query.getString(query.getColumnIndex("_id"));
                File file = null;
                try {
                    file = new File(string);
                } catch (Exception e) {
                }
                if (file != null && file.exists()) {
                    // Geocoded place names are cached in preferences keyed by the image path
                    if (getStringOrEmpty(getApplicationContext(), string).equalsIgnoreCase("")) {
                        str = getAddressFromImage(string);
                        putStringSetting(getApplicationContext(), string, str);
                    } else {
                        str = getStringOrEmpty(getApplicationContext(), string);
                    }
                    // Photos with no place name are left out of every group.
                    if (str != null && str.length() > 0) {
                        modle.serplaceName(str);
                        // contains and indexOf use placeModle.equals, so whatever it compares
                        // decides which photos share a group.
                        if (this.contains.contains(modle)) {
                            Log.d("TAG", "getCameraImages:location " + str);
                            int indexOf = this.contains.indexOf(modle);
                            placeModle placemodle = this.contains.get(indexOf);
                            ArrayList<String> folderDataPath = placemodle.getFolderDataPath();
                            folderDataPath.add(string);
                            placemodle.setFolderPathList(folderDataPath);
                            this.contains.set(indexOf, placemodle);
                            Log.e("LocationDataActivity", "mo25939a:str=> if =>" + str);
                        } else {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(string);
                            modle.setFolderPathList(list);
                            this.contains.add(modle);
                            Log.e("LocationDataActivity", "mo25939a:str=> else  =>" + str);
                        }
                        // Each update uses a new Message, because a Message already sent can't be
                        // sent again.
                        Message message = new Message();
                        message.what = 501;
                        message.obj = this.contains;
                        Log.e("text", "handleMessage:sendMessage  calling --->>>>>>" + this.contains.size());
                        Log.e("text", "handleMessage:sendMessage  message --->>>>>>" + message);
                        // With no handler registered, the update is dropped but the scan goes on.
                        if (PlaceActivity.getHandler() != null) PlaceActivity.getHandler().sendMessage(message);
                    }
                }
            } while (query.moveToNext());
        }
        // done, also when no photo has a camera row
        Message message2 = new Message();
        // The end signal carries no data; the receiver already has the list from the 501 messages.
        message2.what = 502;
        if (PlaceActivity.getHandler() != null) PlaceActivity.getHandler().sendMessage(message2);
        query.close();
    }

    /**
     * Reads the four GPS tags; S and W refs negate the value, so a latitude of 33.8 with ref "S"
     * becomes -33.8. If any tag is missing, a stays null, floatValue throws, and the catch returns
     * null, as it also does for unreadable files.
     */
    public String getAddressFromImage(String str) {
        String attribute;
        Float a;
        Float a2;
        try {
            ExifInterface exifInterface = new ExifInterface(str);
            attribute = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String attribute2 = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String attribute3 = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String attribute4 = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            if (attribute == null || attribute2 == null || attribute3 == null || attribute4 == null) {
                a = null;
                a2 = null;
            } else {
                a = attribute2.equals("N") ? parseGpsCoordinate(attribute) : Float.valueOf(0.0f - parseGpsCoordinate(attribute).floatValue());
                a2 = attribute4.equals("E") ? parseGpsCoordinate(attribute3) : Float.valueOf(0.0f - parseGpsCoordinate(attribute3).floatValue());
            }
            return getAddress((double) a.floatValue(), (double) a2.floatValue());
        } catch (Exception e) {
            attribute = null;
            return attribute;
        }
    }

    /**
     * Resolves the path to absolute form first, so a relative path gets a real parent folder.
     */
    public String getParentFolder(String str) {
        return new File(str).getAbsoluteFile().getParent();
    }

    /**
     * doInBackground only prints exceptions, so onPostExecute still runs and sets aBoolean after a
     * failed scan.
     */
    private class LocationTask extends AsyncTask<String, String, String> {
        private LocationTask() {
            Log.e("LocationDataActivity", "mo25939a: mo25939a");
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                LocationService.this.scanCameraImages();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String str) {
            LocationService.this.aBoolean = true;
        }
    }
}
