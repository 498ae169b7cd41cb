/*
 * Watches battery-changed broadcasts and, when the reported level equals a stored target level,
 * plays a looping alert tone and shows a full-screen overlay over other apps. The receiver
 * registered in onCreate drives the flow. setMediaPlayer picks the tone, and initWindowManager
 * inflates either a plain alert layout or a PIN-entry layout, chosen by the
 * "is_battery_secure_lock" preference. startAlering then plays the tone, wakes the screen and adds
 * the overlay. A TinyDB flag makes the alert fire once each time the level arrives at the target,
 * and the overlay is closed by a stop/close button or by typing the four-digit saved PIN.
 */
package com.lanbetec.photo.image.album.viewer.video.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.NotificationCompat;
import androidx.media.VolumeProviderCompat;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Runs as a started service. It is its own click listener for the digit keys of the PIN overlay,
 * and all alert state lives in fields shared by the receiver, the overlay binders and the teardown
 * paths.
 */
public class PowerConnectionService extends Service implements View.OnClickListener {
    /**
     * Digit key containers of the PIN layout, bound in findPinViews. Their clicks all reach this
     * service's onClick, which tells them apart by view id.
     */
    LinearLayout pinKey1;
    LinearLayout pinKey2;
    LinearLayout pinKey3;
    LinearLayout pinKey4;
    LinearLayout pinKey5;
    LinearLayout pinKey6;
    LinearLayout pinKey7;
    LinearLayout pinKey8;
    LinearLayout pinKey9;
    LinearLayout pinKey0;
    /**
     * The erase key's listener from findPinViews is replaced in initPinView. The clear key keeps
     * this service as its listener, and onClick has no case for its id, so a click only refreshes
     * the dots and re-runs the PIN check.
     */
    LinearLayout eraseKey;
    LinearLayout clearKey;
    AdView adBannerView;
    /**
     * Set to the service itself in initView and used as the context for preferences, toasts and
     * strings.
     */
    private Context mContext;
    /**
     * Root of the overlay; null whenever no overlay is built. Both detach methods reset it so the
     * next alert inflates a fresh layout.
     */
    private View mAlertWindowView = null;
    private LayoutInflater mInflater = null;
    /**
     * Window manager and layout params are built in initWindowManager and set to null on detach,
     * so each alert obtains them again.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * wakeUnLock holds the screen-on lock taken in startAlering. Every release path also sets it
     * to null, so later checks see no lock.
     */
    private PowerManager.WakeLock wakeLock,wakeUnLock;
    private PowerManager pm;
    private File toneDir;
    /**
     * Bundled fallback tones; setMediaPlayer only ever uses index 0.
     */
    private final int[] toneMusic = {R.raw.loud_step, R.raw.loud_lovely, R.raw.loud_step};
    /**
     * Static, so the static stopMP can reach it. It holds the alert player from setMediaPlayer
     * until stopMP releases it.
     */
    public static MediaPlayer mp;
    /**
     * Becomes true once the overlay is found on screen. While true, attachAlerWindowView skips the
     * remove-and-add step, and the detach methods set it back to false.
     */
    private boolean isLockScreenShow = false;
    private TextView tv_stop, tv_level;
    private LinearLayout lout_close;
    /**
     * Target level read from TinyDB on each broadcast. When the alert fires it equals the current
     * level, and the alert layout shows it as a percentage.
     */
    private int storedLevel = 0;
    EditText passwordField = null;
    /**
     * enteredPin and enteredDigits always hold the same digits, the first as a string and the
     * second one entry per key press. passwordField mirrors the string, and setPasswordFieldNull
     * clears all three together.
     */
    String enteredPin = "";
    /**
     * Loaded from the "battery_pin" preference in initPinView; a correct entry must equal it
     * exactly.
     */
    String savedPin = "";
    TextView pinMessageView, pinTitleView;
    ArrayList<String> enteredDigits = new ArrayList<>();
    ToggleButton pinDot1,pinDot2,pinDot3,pinDot4;
    /**
     * Created anew in setMediaPlayer for each alert. It is released on close, on a correct PIN and
     * in onDestroy.
     */
    private MediaSessionCompat mediaSession;

    /**
     * Registers the battery receiver before going foreground. On Android O and above the service
     * runs in the foreground with a notification built by Share. A failure there is swallowed, so
     * the receiver stays registered either way.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "onCreate: service");
        initView();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForeground(1, Share.setNotification(mContext));
        } catch (Exception e) {
        }
    }

    /**
     * START_STICKY lets the system recreate the service after killing it, and onCreate then
     * registers the receiver again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TAG", "onStartCommand: ");
        return START_STICKY;
    }

    /**
     * Stops the player, unregisters the receiver and drops the screen lock. Unregistering a
     * receiver that is not registered throws IllegalArgumentException; the catch prints it, and
     * the lock release in the same block is then skipped. The session release has its own try, so
     * it still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy: ");
        resetMP();
        try {
            startBatteryReceiver(false);
            if (wakeUnLock != null && wakeUnLock.isHeld()) {
                wakeUnLock.release();
                wakeUnLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                if (mediaSession != null) {
                    mediaSession.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Started-only service: binding returns null, so no client can bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called once from onCreate. It caches the power manager used by startAlering and registers
     * the battery receiver.
     */
    private void initView() {
        mContext = PowerConnectionService.this;
        if (pm == null) pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        startBatteryReceiver(true);
    }

    /**
     * Ends looping first, then stop, reset and release, and clears the field so later null checks
     * see no player. If any step throws, the exception is printed and mp keeps its old reference.
     */
    public static void stopMP() {
        Log.e("stopMP", "mp --> " + mp);
        try {
            if (mp != null) {
                mp.setLooping(false);
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("stopMP", "after mp --> " + mp);
    }

    /**
     * Stops and releases the player like stopMP, but leaves looping and the static field as they
     * are.
     */
    private void resetMP() {
        try {
            if (mp != null) {
                mp.stop();
                mp.reset();
                mp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setMediaPlayer and initWindowManager in the same broadcast, because it only
     * plays an existing mp and attaches a view that initWindowManager built. Any exception is
     * printed, and the remaining steps are skipped.
     */
    private void startAlering() {
        try {
            startAlertTone();
            // Releases any earlier lock held in the wakeLock field before a new screen-on lock may
            // be taken.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (pm == null) pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The wake lock is taken only when the screen is off. ACQUIRE_CAUSES_WAKEUP turns the
            // screen on so the overlay can be seen. It is released in onDestroy, when the alert is
            // closed, or after a correct PIN.
            if (!pm.isScreenOn()) {
                wakeUnLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
                if (!wakeUnLock.isHeld()) {
                    wakeUnLock.acquire();
                }
            }
            // The overlay is attached last, after the tone has started and the screen has been
            // turned on.
            attachAlerWindowView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close path of the plain alert layout, wired to both its stop text and its close area. Unlike
     * a correct PIN, it leaves the alarm preferences unchanged.
     */
    private void exitDialog() {
        stopMP();
        try {
            if (wakeUnLock != null && wakeUnLock.isHeld()) {
                wakeUnLock.release();
                wakeUnLock = null;
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (mediaSession != null) {
                    mediaSession.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dettachAlertWindowView();
    }

    /**
     * Runs after every key press but does nothing until the field holds exactly four characters.
     * For example, after "1","2","3" the length is 3 and it returns; the fourth digit triggers the
     * comparison with savedPin.
     */
    private void exitPinFromDeactive() {
        if (passwordField.getText().toString().length() == 4) {
            if (savedPin.equals(passwordField.getText().toString())) {
                Toast.makeText(mContext, mContext.getString(R.string.toast_deactive), Toast.LENGTH_SHORT).show();
                // The last write wins: is_on_deactivate ends true, and is_alarm_active is stored
                // as false.
                SharedPrefs.savePref(mContext, "is_on_deactivate", false);
                SharedPrefs.savePref(mContext, "is_alarm_active", false);
                SharedPrefs.savePref(mContext, "is_on_deactivate", true);
                try {
                    stopMP();
                    if (mediaSession != null) {
                        mediaSession.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (wakeUnLock != null && wakeUnLock.isHeld()) {
                        wakeUnLock.release();
                        wakeUnLock = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The entry is cleared before the overlay is removed, because setPasswordFieldNull
                // still needs the dot and field views.
                setPasswordFieldNull();
                dettachPinView();
            } else {
                Toast.makeText(mContext, "PIN is not valid", Toast.LENGTH_SHORT).show();
                // The 300 ms delay keeps the fourth dot, just set by InsertPinDot, visible briefly
                // before the wrong-PIN message appears and the entry is cleared.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pinMessageView.setText(mContext.getString(R.string.deacticate_wrong_pin));
                        setPasswordFieldNull();
                    }
                }, 300);
            }
        }
    }

    /**
     * Does nothing unless initWindowManager has built the manager, the view and the params. The
     * touch listener returns false, so touches are not consumed and still reach the overlay's
     * child views.
     */
    private void attachAlerWindowView() {
        if (mWindowManager != null && mAlertWindowView != null && mParams != null) {
            mAlertWindowView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // Removing first means the view is not added twice. removeView throws
            // IllegalArgumentException when the view is not attached, which happens on the first
            // show; it is caught and logged.
            if (!isLockScreenShow) {
                try {
                    mWindowManager.removeView(mAlertWindowView);
                } catch (IllegalArgumentException e) {
                    Log.e("PinView", "view not found");
                    e.printStackTrace();
                }
                mWindowManager.addView(mAlertWindowView, mParams);
            }
            Log.e("mAlertWindowView", "" + mAlertWindowView.isShown());
            if (mAlertWindowView.isShown())
                isLockScreenShow = true;
            // Same preference test as in initWindowManager. The binder must match the inflated
            // layout, because each one looks up only its own view ids.
            if (SharedPrefs.contain(mContext, "is_battery_secure_lock")) {
                Log.e("onReceive: ", "IS_BATTERY_SECURE_LOCK --> " + SharedPrefs.getBoolean(mContext, "is_battery_secure_lock"));
                if (SharedPrefs.getBoolean(mContext, "is_battery_secure_lock")) {
                    settingPinView();
                } else {
                    settingAlertView();
                }
            } else {
                settingAlertView();
            }
        }
    }

    /**
     * Clears the manager, params, inflater and view as well as removing the window. The next alert
     * therefore rebuilds them all and re-reads the lock preference when it chooses a layout.
     */
    private void dettachAlertWindowView() {
        if (mWindowManager != null && mAlertWindowView != null) {
            mWindowManager.removeView(mAlertWindowView);
            mWindowManager = null;
            mParams = null;
            mInflater = null;
            mAlertWindowView = null;
            isLockScreenShow = false;
        }
    }

    /**
     * Same teardown as dettachAlertWindowView, reached after a correct PIN.
     */
    private void dettachPinView() {
        if (mWindowManager != null && mAlertWindowView != null) {
            mWindowManager.removeView(mAlertWindowView);
            mWindowManager = null;
            mParams = null;
            mInflater = null;
            mAlertWindowView = null;
            isLockScreenShow = false;
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered as
     * soon as the receiver is registered. If the level already equals the target, the alert can
     * fire at once.
     */
    private BroadcastReceiver BattryLevelReceiverNew = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Falls back to -1 when the intent has no "level" extra; the value is compared with
            // the stored target as it is.
            int level = intent.getIntExtra("level", -1);

            final TinyDB tinyDB = new TinyDB(context);
            Log.e("TAG", "onReceive: ==>" + level);
            storedLevel = tinyDB.getInt("alert_level");
            // Example with target 80 and broadcasts 79, 80, 80, 81, 80. At 79 the flag is cleared.
            // The first 80 sets the flag and fires the alert, and the second 80 is skipped. 81
            // clears the flag again, and the final 80 fires once more.
            if (storedLevel == level) {
                if (!tinyDB.getBoolean("is_alert_all_ready")) {
                    tinyDB.putBoolean("is_alert_all_ready", true);
                    setMediaPlayer();
                    initWindowManager();
                    startAlering();
                }
            } else {
                tinyDB.putBoolean("is_alert_all_ready", false);
            }
        }

        // Builds a high-importance notification with the level in its text. The channel is created
        // on O and above before posting. The fixed id 101 means each new post replaces the
        // previous one.
        private void showShareNotification(Context context, int level) {
            String CHANNEL_ID = context.getString(R.string.app_name) + " ChannelId";

            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                    .setContentTitle("Battery Alert")
                    .setContentText("Your battery level is " + level + "%")
                    .setSmallIcon(R.drawable.ic_video)
                    .setLargeIcon(Bitmap.createScaledBitmap(largeIcon, 128, 128, false))
                    .setAutoCancel(true).setChannelId(CHANNEL_ID);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e("TAG", "showNotification: ");
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, context.getResources().getString(R.string.app_name) + " Channel", NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            mNotificationManager.notify(101, builder.build());
        }
    };

    /**
     * Obtains the window manager and inflater only when they are missing. The view is inflated
     * only when none exists, so a view left from an earlier alert is reused with its layout. The
     * params are rebuilt on every call.
     */
    private void initWindowManager() {
        if (mWindowManager == null)
            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (mInflater == null)
            mInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mAlertWindowView == null) {
            Log.e("initWindowManager: "," IS_BATTERY_SECURE_LOCK --> " + SharedPrefs.getBoolean(mContext, "is_battery_secure_lock"));
            if (SharedPrefs.contain(mContext, "is_battery_secure_lock")) {
                if (SharedPrefs.getBoolean(mContext, "is_battery_secure_lock")) {
                    mAlertWindowView = mInflater.inflate(R.layout.activity_pin_deactivate, null);
                } else {
                    mAlertWindowView = mInflater.inflate(R.layout.layout_def_battery_alert_window, null);
                }
            } else {
                mAlertWindowView = mInflater.inflate(R.layout.layout_def_battery_alert_window, null);
            }
        }
        // Below O the overlay uses TYPE_PHONE; O and above require TYPE_APPLICATION_OVERLAY for
        // app overlays. Both sizes fill the screen, and the overlay is translucent and locked to
        // portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
        } else {
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
        }
        mParams.gravity = Gravity.CENTER;
        mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Sets the stream volume before starting. Looping keeps the tone going until stopMP turns
     * looping off and stops it. With no player prepared, nothing plays.
     */
    private void startAlertTone() {
        try {
            if (mp != null) {
                setAlertVolume();
                mp.setLooping(true);
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true registers and false unregisters the same receiver instance. The field is set at
     * declaration, so its null check always passes and unregister is attempted.
     */
    private void startBatteryReceiver(boolean is_register) {
        if (is_register) {
            Log.e("TAG", "if: ");
            IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(BattryLevelReceiverNew, batteryLevelFilter);
        } else {
            if (BattryLevelReceiverNew != null) {
                Log.e("TAG", "else: ");
                unregisterReceiver(BattryLevelReceiverNew);
            }
        }
    }

    /**
     * Chooses the alert tone. When both tone preferences exist, files in the tone directory are
     * checked in listing order. On the first file whose name without extension equals the saved
     * tone name, the player is built from that file and the method returns. Otherwise mp ends up
     * holding bundled tone 0, which is also used when the directory is empty or unreadable, when
     * any step throws, or when no tone was saved.
     */
    private void setMediaPlayer() {
        // A tone still sounding from an alert not yet stopped is stopped before its player is replaced.
        stopMP();
        if (SharedPrefs.contain(this, "battery_selected_tone") && SharedPrefs.contain(this, "battery_selected_tone_name")) {
            String toneName = null;
            try {
                // On API 21 and above a media session is made active with remote playback. Volume
                // changes routed to it reach onAdjustVolume, which does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.e("API level","21");
                    // The session of an alert not yet stopped is released before it is replaced.
                    if (mediaSession != null) {
                        mediaSession.release();
                    }
                    mediaSession = new MediaSessionCompat(PowerConnectionService.this,"PlayerService");
                    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS|MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                    mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                            .setState(PlaybackStateCompat.STATE_PLAYING,0,0)
                            .build());

                    VolumeProviderCompat myVolumeProvider =
                            new VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE,/*max volume*/100, /*initial volume level*/100) {
                                @Override
                                public void onAdjustVolume(int direction) {
                                }
                            };
                    mediaSession.setPlaybackToRemote(myVolumeProvider);
                    mediaSession.setActive(true);

                }
                SharedPrefs.getInt(getApplicationContext(), "battery_selected_tone");
                toneName = SharedPrefs.getString(getApplicationContext(), "battery_selected_tone_name");
                // mkdir creates only the last directory level, so parents named in the path must
                // already exist.
                toneDir = new File(Share.BATTERY_TONE_DIR_PATH);
                if (!toneDir.exists()) {
                    toneDir.mkdir();
                }
                // list() returns null when the path is not a readable directory; that case and an
                // empty directory both get the bundled tone.
                if (toneDir.list() != null && toneDir.list().length > 0) {
                    for (File file : toneDir.listFiles()) {
                        if (Share.removeExt(this,file.getName().toString()).equals(toneName)) {
                            mp = MediaPlayer.create(getApplicationContext(), Uri.fromFile(file));
                            return;
                        }
                        mp = MediaPlayer.create(getApplicationContext(), toneMusic[0]);
                    }
                } else {
                    mp = MediaPlayer.create(getApplicationContext(), toneMusic[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mp != null) {
                    mp = null;
                }
                mp = MediaPlayer.create(getApplicationContext(), toneMusic[0]);
            }
        } else {
            Log.e("setMediaPlayer: ", "else ");
            if (mp != null) {
                mp = null;
            }
            mp = MediaPlayer.create(getApplicationContext(), toneMusic[0]);
        }
    }

    /**
     * Turns the saved progress into a fraction of the music stream maximum. Example: progress 7
     * gives 0.7 after one-decimal rounding, and with a maximum of 15, (int)(0.7f*15) is 10.
     * Locale.US makes the formatter use '.', so Float.valueOf can parse its output. Without a
     * saved value the stream is set to its maximum. Flag 0 shows no volume UI.
     */
    private void setAlertVolume() {
        if (SharedPrefs.contain(mContext, "battery_alert_volume")) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int select_progress = SharedPrefs.getInt(mContext, "battery_alert_volume");
            DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
            float a = Float.valueOf(format.format((double) select_progress * 0.1));

            int percent = (int) (a * maxVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) percent, 0);
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            DecimalFormat format = new DecimalFormat("#.#");
            float a = 1.0F;

            int percent = (int) (a * maxVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) percent, 0);
        }
    }


    /*
    * ================================================================================================
    * Alert view
    * ----------
    * Dervices : tv_stop,tv_level,lout_close
    * ================================================================================================
    * */
    private void settingAlertView() {
        // Binds the plain alert layout. Both the stop text and the close area lead to exitDialog,
        // and the level text shows the target level that triggered the alert.
        tv_stop = mAlertWindowView.findViewById(R.id.tv_stop);
        tv_level = mAlertWindowView.findViewById(R.id.tv_level);
        lout_close = mAlertWindowView.findViewById(R.id.lout_close);
        tv_level.setText(storedLevel + "%");
        tv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog();
            }
        });
        lout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog();
            }
        });
    }
    /*
    * ================================================================================================
    * Lock With Pin view
    * ----------
    * Dervices : pinTitleView,pinMessageView, pinDot1,pinDot2,pinDot3,pinDot4 ,passwordField,pinKey1,pinKey2,pinKey3,pinKey4,pinKey5,pinKey6,pinKey7,pinKey8,
    *            pinKey9,pinKey0,eraseKey,clearKey
    * ================================================================================================
    * */
    private void settingPinView() {
        // Order matters: findPinViews must fill the view fields before initPinView uses them, and
        // initPinView then replaces the erase key listener that findPinViews set.
        setPinActionBar();
        findPinViews();
        initPinView();
    }
    /**
     * The back and share icons of the PIN layout are hidden and given empty listeners. Errors from
     * missing views are printed, and the rest of the setup still runs.
     */
    private void setPinActionBar() {
        try {
            pinTitleView = mAlertWindowView.findViewById(R.id.tv_pin_title);
            ImageView iv_back = mAlertWindowView.findViewById(R.id.iv_back);
            ImageView iv_share = mAlertWindowView.findViewById(R.id.iv_share);
            iv_back.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every key, including erase and clear, starts with this service as its listener and is
     * handled by onClick.
     */
    private void findPinViews() {
        pinMessageView = mAlertWindowView.findViewById(R.id.txt_message);
        pinDot1 = mAlertWindowView.findViewById(R.id.tb_char1);
        pinDot2 = mAlertWindowView.findViewById(R.id.tb_char2);
        pinDot3 = mAlertWindowView.findViewById(R.id.tb_char3);
        pinDot4 = mAlertWindowView.findViewById(R.id.tb_char4);
        passwordField = mAlertWindowView.findViewById(R.id.edt_password);

        pinKey1 = mAlertWindowView.findViewById(R.id.button1);
        pinKey2 = mAlertWindowView.findViewById(R.id.button2);
        pinKey3 = mAlertWindowView.findViewById(R.id.button3);
        pinKey4 = mAlertWindowView.findViewById(R.id.button4);
        pinKey5 = mAlertWindowView.findViewById(R.id.button5);
        pinKey6 = mAlertWindowView.findViewById(R.id.button6);
        pinKey7 = mAlertWindowView.findViewById(R.id.button7);
        pinKey8 = mAlertWindowView.findViewById(R.id.button8);
        pinKey9 = mAlertWindowView.findViewById(R.id.button9);
        pinKey0 = mAlertWindowView.findViewById(R.id.button0);
        eraseKey = mAlertWindowView.findViewById(R.id.button_erase);
        clearKey = mAlertWindowView.findViewById(R.id.button_clear);

        pinKey1.setOnClickListener(this);
        pinKey2.setOnClickListener(this);
        pinKey3.setOnClickListener(this);
        pinKey4.setOnClickListener(this);
        pinKey5.setOnClickListener(this);
        pinKey6.setOnClickListener(this);
        pinKey7.setOnClickListener(this);
        pinKey8.setOnClickListener(this);
        pinKey9.setOnClickListener(this);
        pinKey0.setOnClickListener(this);
        eraseKey.setOnClickListener(this);
        clearKey.setOnClickListener(this);
    }
    /**
     * The field and dots are disabled, so only the keypad changes them. The prompt texts are set
     * only when the field is empty.
     */
    private void initPinView() {

        passwordField.setEnabled(false);
        pinDot1.setEnabled(false);
        pinDot2.setEnabled(false);
        pinDot3.setEnabled(false);
        pinDot4.setEnabled(false);
        if (SharedPrefs.contain(mContext, "battery_pin")) {
            savedPin = SharedPrefs.getString(mContext, "battery_pin", "");
        }
        if (passwordField.getText().toString().equals("")) {
            pinTitleView.setText(mContext.getString(R.string.enter_pin_deactivate));
            pinMessageView.setText(mContext.getString(R.string.deactive_password));
        }
        eraseKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("case", "button_erase");
                // Removes the last digit and rebuilds enteredPin from the remaining list. Example:
                // digits 1,2,3 give count 3, the entry becomes "12", and case 3 clears dots three
                // and four. Unlike a digit key, erase does not run the PIN check.
                int count = enteredDigits.size();

                if (count != 0) {
                    String newEnteredCode = "";
                    enteredDigits.remove(count - 1);
                    for (int i = 0; i < enteredDigits.size(); i++) {
                        newEnteredCode += enteredDigits.get(i);
                    }
                    enteredPin = newEnteredCode;
                    passwordField.setText(enteredPin);
                    // Intentional fall-through: clear every dot from the removed position on
                    switch (count) {
                        case 1:
                            pinDot1.setChecked(false);
                            pinDot2.setChecked(false);
                            pinDot3.setChecked(false);
                        case 2:
                            pinDot2.setChecked(false);
                            pinDot3.setChecked(false);
                        case 3:
                            pinDot3.setChecked(false);
                        case 4:
                            pinDot4.setChecked(false);
                    }
                }
            }
        });
    }
    /**
     * Each digit key appends the same character to enteredPin and to enteredDigits and copies the
     * string into the field. Ids with no case add nothing. Every click then refreshes the dots and
     * runs the four-digit check, so the fourth digit lights all dots just before the comparison.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                enteredPin = enteredPin + "1";
                enteredDigits.add("1");
                passwordField.setText(enteredPin);
                break;
            case R.id.button2:
                enteredPin = enteredPin + "2";
                enteredDigits.add("2");
                passwordField.setText(enteredPin);
                break;
            case R.id.button3:
                enteredPin = enteredPin + "3";
                enteredDigits.add("3");
                passwordField.setText(enteredPin);
                break;
            case R.id.button4:
                enteredPin = enteredPin + "4";
                enteredDigits.add("4");
                passwordField.setText(enteredPin);
                break;
            case R.id.button5:
                enteredPin = enteredPin + "5";
                enteredDigits.add("5");
                passwordField.setText(enteredPin);
                break;
            case R.id.button6:
                enteredPin = enteredPin + "6";
                enteredDigits.add("6");
                passwordField.setText(enteredPin);
                break;
            case R.id.button7:
                enteredPin = enteredPin + "7";
                enteredDigits.add("7");
                passwordField.setText(enteredPin);
                break;
            case R.id.button8:
                enteredPin = enteredPin + "8";
                enteredDigits.add("8");
                passwordField.setText(enteredPin);
                break;
            case R.id.button9:
                enteredPin = enteredPin + "9";
                enteredDigits.add("9");
                passwordField.setText(enteredPin);
                break;
            case R.id.button0:
                enteredPin = enteredPin + "0";
                enteredDigits.add("0");
                passwordField.setText(enteredPin);
                break;
        }
        InsertPinDot();
        exitPinFromDeactive();
    }
    /**
     * Lights one dot per entered character, up to four. A length above four matches no case, so
     * the dots stay as they were.
     */
    private void InsertPinDot(){
        int count = enteredPin.length();
        switch (count){
            case 0:
                pinDot1.setChecked(false);
                pinDot2.setChecked(false);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 1:
                pinDot1.setChecked(true);
                pinDot2.setChecked(false);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 2:
                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 3:
                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(true);
                pinDot4.setChecked(false);
                break;
            case 4:
                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(true);
                pinDot4.setChecked(true);
                break;
        }
    }
    /**
     * Clears the dots, the field, the string and the list together, so the next entry starts from
     * zero with all of them in step.
     */
    private void setPasswordFieldNull() {
        pinDot1.setChecked(false);
        pinDot2.setChecked(false);
        pinDot3.setChecked(false);
        pinDot4.setChecked(false);
        passwordField.setText("");
        enteredPin = "";
        enteredDigits.clear();
    }

    /*
     * ================================================================================================
     * load ads
     * ================================================================================================
     * */
    private void loadAdsBanner() {
        // Runs only when Share allows ads. It finds the banner inside the overlay, builds a
        // request with a fixed set of test device ids, and shows the banner once an ad loads or
        // hides it when loading fails. Any error, such as a missing view, is printed and skipped.
        if (Share.isNeedToAdShow(mContext)) {
            try {
                adBannerView = mAlertWindowView.findViewById(R.id.adView);

                AdRequest adRequest = new AdRequest
                        .Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("67E693388A17BF5027B367B6B9B8C2E7")
                        .addTestDevice("030DCAEF076518BED9A962B9C6FFDA98")
                        .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                        .addTestDevice("7D0FE61A94818954928E504866261BC6")
                        .addTestDevice("E6C82E6898234DC1518EEB1FC50852DC")
                        .addTestDevice("863720D59FC2DA4886A4F26824FBE919")
                        .addTestDevice("EC88B748898B3126FCA0D8D8A0AC403F")
                        .addTestDevice("790037035108AEA31323422EBA149D03")
                        .addTestDevice("3A6B57F66DDB58BA43D3ABB614F9A19B")
                        .addTestDevice("ECFDD59CB043DBE12F1F5BCA2995EA99")
                        .addTestDevice("65ACE8360C281B942F7053827A8E4BEC")
                        .addTestDevice("73893F462E2453E4A8EFF91AEB5CC7A6")
                        .addTestDevice("6946A8EDD22389CDAAF26E3F0ED2FF6E")
                        .addTestDevice("F2C5DB26D75196EF0A5159731D9F7BE4")
                        .addTestDevice("AE3734D8E4809EDA8390EC4C83C165DE")
                        .addTestDevice("2E50AF7A17EDB2E031D2EB06C44F887C")
                        .build();
                adBannerView.loadAd(adRequest);
                adBannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adBannerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adBannerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
