/*
 * Renders the current time through caller-supplied SimpleDateFormat patterns and holds one shared
 * progress dialog. formatDate sends patterns containing "ddth" to formatOrdinalDate, which formats
 * the part before "th", adds an English ordinal suffix and then formats the part after. Every
 * result has lower-case am/pm upper-cased. showProgress and dismissProgress share the static
 * progressDialog, so at most one dialog is tracked at a time.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui.s;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    private static ProgressDialog progressDialog;

    private static String formatOrdinalDate(String format) {
        Calendar calendar = Calendar.getInstance();

        // Splitting on "th" gives the pattern before and after the suffix. For example, "ddth MMM"
        // becomes "dd" and " MMM", and the second piece is read as strArray[1].
        String[] strArray = format.split("th");

        SimpleDateFormat sdf = new SimpleDateFormat(strArray[0], Locale.getDefault());

        String dateStr = sdf.format(calendar.getTime());

        // Append the ordinal suffix to the formatted number string
        String digit = dateStr.charAt(dateStr.length() - 1) + "";
        String numberSuffix = "";

        // Days ending in 11, 12 or 13 take "th" before the last-digit rules apply. For example,
        // "12" gives "12th", while "22" gives "22nd" and "01" gives "01st".
        if (dateStr.substring(dateStr.length() - 2).equalsIgnoreCase("13") ||
                dateStr.equalsIgnoreCase("13") ||
                dateStr.substring(dateStr.length() - 2).equalsIgnoreCase("12") ||
                dateStr.equalsIgnoreCase("12") ||
                dateStr.substring(dateStr.length() - 2).equalsIgnoreCase("11") ||
                dateStr.equalsIgnoreCase("11")) {
            numberSuffix = "th";
        } else if (digit.equals("1")) {
            numberSuffix = "st";
        } else if (digit.equals("2")) {
            numberSuffix = "nd";
        } else if (digit.equals("3")) {
            numberSuffix = "rd";
        } else {
            numberSuffix = "th";
        }
        dateStr += numberSuffix;

        sdf = new SimpleDateFormat(strArray[1], Locale.getDefault());

        // The rest of the pattern is formatted from the same Calendar instant, so both halves
        // describe one moment.
        dateStr += sdf.format(calendar.getTime());

        return dateStr;
    }

    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // If dismiss throws, this reset is skipped and the old reference is kept until the
                // next call.
                progressDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    public static String formatDate(String format) {

        String finalString = null;

        Calendar calendar = Calendar.getInstance();

        if (format.contains("ddth")) {
            finalString = formatOrdinalDate(format);
        } else {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
            finalString = df.format(calendar.getTime());
        }

        // Lower-case markers become upper-case, for example "10:05 pm" turns into "10:05 PM". Any
        // other "am" or "pm" in the text is changed too.
        finalString = finalString.replace("am", "AM");
        finalString = finalString.replace("pm", "PM");

        return finalString;
    }

    public static void showProgress(Context context, String msg) {
        try {
            // An earlier dialog still showing is dismissed before a new one replaces the static
            // reference.
            dismissProgress();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg);
            // Because it is not cancelable, the dialog stays up until dismissProgress is called.
            progressDialog.setCancelable(false);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
    }
}
