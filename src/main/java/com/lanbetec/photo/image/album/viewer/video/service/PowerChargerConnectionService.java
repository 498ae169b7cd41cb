/*
 * Runs as a started service that listens for the charger being plugged in or pulled out. When it
 * is pulled out and the charger alert preference is on, it sounds a looping alarm and wakes the
 * screen. If the secure lock option and the app lock are both on with a PIN, pattern or
 * fingerprint type, the alarm goes with the lock screen activity; otherwise a full-screen overlay
 * with a stop control is added through WindowManager. The static player plus the window manager,
 * inflater and overlay view fields mark an alert in progress, and a new unplug is ignored until
 * all four are null again. Stopping releases the player, then the shared wake lock, then removes
 * the overlay and clears those fields; a keypad flow compares a four-digit entry with the saved
 * PIN and on a match tears down the same way.
 */
package com.lanbetec.photo.image.album.viewer.video.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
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

import androidx.annotation.Nullable;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.AppLockScreenActivity;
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

public class PowerChargerConnectionService extends Service implements View.OnClickListener {
    /**
     * Folder searched for a user-chosen alarm tone; it is rebuilt from the shared path on each
     * setMediaPlayer call.
     */
    File toneDir;
    PowerManager powerManager;
    /**
     * Static so stopMP can reach the player without a service instance. Null means no tone is
     * loaded, and it is one of the four values the receiver checks before starting a new alert.
     */
    public static MediaPlayer mp;
    private Context mContext = null;
    /**
     * Bundled tones; only index 0 is read, as the fallback whenever no saved tone file is found or
     * loading fails.
     */
    private final int[] toneMusic = {R.raw.crossing_bell, R.raw.loud_lovely, R.raw.loud_step};
    private WindowManager mWindowManager;
    /**
     * Shared by the alert overlay and PIN overlay setups; whichever init ran last decides what
     * attachAlertView passes to addView.
     */
    private WindowManager.LayoutParams mParams;
    /**
     * Overlay root. The PIN methods look up their keypad and dots in this view, and both detach
     * methods clear it so the next unplug can alert again.
     */
    private View mAlertView = null;
    private LayoutInflater mInflater = null;
    //Pin Flow
    private View mPinView = null;
    AdView adView;
    EditText passwordEdit = null;
    TextView titleText, messageText;
    ToggleButton dotToggle1, dotToggle2, dotToggle3, dotToggle4;
    LinearLayout button1Layout, button2Layout, button3Layout, button4Layout, button5Layout, button6Layout;
    LinearLayout button7Layout, button8Layout, button9Layout, button0Layout, eraseLayout, clearLayout;
    private TinyDB tinyDB = null;
    /**
     * pinInput is the typed digits as one string and savedPin the PIN read from preferences; the
     * receiver clears both before each new alert.
     */
    String pinInput = "", savedPin = "";
    /**
     * One entry per typed digit, kept in step with pinInput so erase can drop the last digit and
     * rebuild the string.
     */
    ArrayList<String> pinDigits = new ArrayList<>();

    /**
     * Binding is not supported; the service runs only through start requests.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers the power receiver and gets the power manager first, so the service can react to
     * the first plug event.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("PowerChargerService", "onCreate");
        initView();
        // From Android 8 on, a started service must go foreground with a notification, so the one
        // built by Share is shown under id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, Share.setNotification(mContext));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; recreation runs onCreate
        // again, which registers the receiver anew.
        return START_STICKY;
    }

    private void initView() {
        Share.isLockBrdcastAlive = true;
        // mContext is set before the receiver is registered because onReceive reads preferences
        // through it.
        mContext = this;
        // Registered at runtime because the power connected and disconnected broadcasts don't
        // reach manifest receivers on Android 8 and later.
        startReceiver(true);
        if (powerManager == null) {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        }
    }

    /**
     * Plug-in is only logged. Unplug alerts only when the "is_charger_alert" preference exists and
     * is true; if it is absent nothing is logged or done.
     */
    private BroadcastReceiver mPowerDetectionReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, Intent intent) {
            Log.e("mPowerDetectionReceiver", "mPowerDetectionReceiver");

            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                Log.e("onReceive: ", "Connect Charger");
            } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                Log.e("onReceive: ", "Disconnect Charger");
                if (SharedPrefs.contain(mContext, "is_charger_alert")) {
                    if (SharedPrefs.getBoolean(mContext, "is_charger_alert")) {

                        Log.e("TAG", "onReceive: charger alert true==>");

                        // Proceeds only when no player exists and the three overlay fields are
                        // null. On the lock path the window fields stay null, so there the player
                        // alone blocks repeats until stopMP releases it.
                        if (mp == null && mWindowManager == null && mInflater == null && mAlertView == null) {
                            savedPin = "";
                            pinInput = "";
                            // The lock settings store is reopened per alert so current lock
                            // choices are read.
                            tinyDB = new TinyDB(context);
                            // Lock alerting needs every check to pass: secure lock preference
                            // present and true, app lock on and enabled, and a type of PIN,
                            // pattern or fingerprint. Every other case, including an unknown type,
                            // falls back to the overlay alarm. Example: secure lock true but
                            // LOCK_ENBLE false goes to startNormalAlerting.
                            if (SharedPrefs.contain(mContext, "is_charger_secure_lock")) {
                                if (SharedPrefs.getBoolean(mContext, "is_charger_secure_lock")) {
                                    if (tinyDB.getBoolean(Share.IS_ON_LOCK) && tinyDB.getBoolean(Share.LOCK_ENBLE)) {
                                        String type = tinyDB.getString(Share.LOCK_TYPE);
                                        if (type.equals(Share.LOCK_PIN)) {
                                            startLockAlerting(context, Share.LOCK_PIN);
                                        } else if (type.equals(Share.LOCK_PATTERN)) {
                                            startLockAlerting(context, Share.LOCK_PATTERN);
                                        } else if (type.equals(Share.LOCK_FINGER)) {
                                            startLockAlerting(context, Share.LOCK_FINGER);
                                        } else {
                                            startNormalAlerting();
                                        }
                                    } else {
                                        startNormalAlerting();
                                    }
                                } else {
                                    startNormalAlerting();
                                }
                            } else {
                                startNormalAlerting();
                            }

                        }
                    } else {
                        Log.e("TAG", "onReceive: charger alert false==>");
                    }
                }
            }
        }
    };

    /**
     * Loads and starts the looping tone, wakes the screen if it is off, then opens the lock screen
     * activity; no overlay is added on this path.
     */
    private void startLockAlerting(Context context, String type) {
        setMediaPlayer();
        startAlertTone();
        if (!powerManager.isScreenOn()) {
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on. The lock is stored in
            // Share so stopAlert or the PIN check can release it, and it is acquired with no
            // timeout, so it stays held until then.
            Share.wakeUnLock = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "TAG");
            if (!Share.wakeUnLock.isHeld()) {
                Share.wakeUnLock.acquire();
            }
        }
        Share.unLockApp = true;
        Intent intent = new Intent(this, AppLockScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity receives the lock type and a play flag as extras.
        intent.putExtra(Share.LOCK_TYPE, type);
        intent.putExtra("is_play", true);
        startActivity(intent);
    }

    /**
     * Order matters: the overlay fields and player must exist before startAlerting plays the tone
     * and adds the view.
     */
    private void startNormalAlerting() {
        initWindowManager();
        setMediaPlayer();
        startAlerting();
    }

    /**
     * Each field is created only when null, so later calls reuse them; the layout params are
     * rebuilt on every call.
     */
    private void initWindowManager() {
        Log.e("TAG", "initWindowManager: ");
        if (mWindowManager == null)
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        if (mInflater == null)
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mAlertView == null) {
            Log.e("initWindowManager: ", " IS_CHARGER_SECURE_LOCK --> " + SharedPrefs.getBoolean(mContext, "is_charger_secure_lock"));
            mAlertView = mInflater.inflate(R.layout.layout_def_charger_disconnect, null);
        }

        // Below Android 8 the overlay uses TYPE_PHONE; from 8 on apps must use
        // TYPE_APPLICATION_OVERLAY. Both need the draw-over-apps permission, and addView throws
        // without it, which startAlerting catches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
        } else {
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_BLUR_BEHIND, PixelFormat.TRANSLUCENT);
        }
        // Full-size and locked to portrait, so the overlay covers the screen in the same shape
        // whatever the device rotation.
        mParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    //Media player
    private void setMediaPlayer() {
        // A saved tone is searched for only when both its position and name preferences exist. Any
        // existing player is released first so two tones never overlap.
        if (SharedPrefs.contain(mContext, "charger_selected_tone") && SharedPrefs.contain(mContext, "charger_selected_tone_name")) {
            stopMP();
            try {
                Log.e("PowerConnectionReceiver", "name --> " + SharedPrefs.getString(mContext, "charger_selected_tone_name"));
                Log.e("PowerConnectionReceiver", "pos --> " + SharedPrefs.getInt(mContext, "charger_selected_tone"));
                int pos = SharedPrefs.getInt(mContext, "charger_selected_tone");
                String toneName = SharedPrefs.getString(mContext, "charger_selected_tone_name");
                toneDir = new File(Share.CHARGER_TONE_DIR_PATH);
                // The folder is created if absent so it can be listed.
                if (!toneDir.exists()) {
                    toneDir.mkdir();
                }
                // list() returns null if the path can't be read as a folder; the resulting
                // exception lands in the catch and loads the default tone.
                if (toneDir.list().length > 0) {

                    // Each non-matching file sets mp to the default tone, and the first file whose
                    // name without extension equals the saved name replaces it and returns.
                    // Example: files a.mp3 and b.mp3 with saved name "b" end with b.mp3 loaded;
                    // with saved name "c", mp ends as the default tone.
                    for (File soundFile : toneDir.listFiles()) {
                        String name = Share.removeExt(mContext, soundFile.getName().toString());
                        if (name.equals(toneName)) {
                            Log.e("PowerConnectionReceiver", "file match --> " + soundFile.getName().toString());
                            Log.e("PowerConnectionReceiver", "name match --> " + toneName);
                            mp = MediaPlayer.create(mContext, Uri.fromFile(soundFile));
                            return;
                        } else {
                            mp = MediaPlayer.create(mContext, toneMusic[0]);
                        }
                    }
                } else {
                    mp = MediaPlayer.create(mContext, toneMusic[0]);
                }
            } catch (Exception e) {
                // Any failure during lookup ends with the default bundled tone loaded.
                e.printStackTrace();
                if (mp != null) {
                    mp = null;
                }
                mp = MediaPlayer.create(mContext, toneMusic[0]);
            }
        } else {
            // Without saved tone preferences the default bundled tone is used.
            Log.e("setMediaPlayer: ", "not contains tone ");
            stopMP();
            mp = MediaPlayer.create(mContext, toneMusic[0]);
        }
    }

    /**
     * Stops, resets and releases the player and sets it to null, which reopens the receiver's
     * guard. With no player it only logs; errors are logged and swallowed.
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
     * Sets the music stream, which a default MediaPlayer plays on, before playback starts. The
     * stored value is scaled by 0.1, rounded to one decimal with US symbols so Float.valueOf can
     * parse the point, multiplied by the stream maximum and truncated. Example: stored 7 with a
     * maximum of 15 gives 0.7 × 15 = 10.5, set as 10.
     */
    private void setAlertVolume() {
        if (SharedPrefs.contain(mContext, "charger_alert_volume")) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(audioManager.STREAM_MUSIC);
            int getVolume = SharedPrefs.getInt(mContext, "charger_alert_volume");
            DecimalFormat d = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
            float vol = Float.valueOf(d.format(getVolume * 0.1));
            vol = vol * maxVolume;
            // Flags 0 changes the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) vol, 0);
        } else {
            // Without a saved volume the stream is set to its maximum.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(audioManager.STREAM_MUSIC);
            float vol = (float) 1.0;
            vol = vol * maxVolume;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) vol, 0);
        }
    }

    /**
     * Does nothing when no player was created; otherwise sets volume, loops and starts. Errors are
     * logged, leaving the alert silent.
     */
    private void startAlertTone() {
        Log.e("startAlertTone", "mp --> " + mp);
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

    //Window Manager
    private void startAlerting() {
        // Plays the tone, wakes the screen if it is off, then adds the overlay.
        try {
            startAlertTone();
            if (!powerManager.isScreenOn()) {
                Share.wakeUnLock = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "TAG");
                if (!Share.wakeUnLock.isHeld()) {
                    Share.wakeUnLock.acquire();
                }
            }
            attachAlertView();
        } catch (Exception e) {
            // On any failure, such as addView being refused, the alert is torn down and all
            // overlay fields are nulled here, because dettachAlertView clears them only after a
            // removal succeeds; otherwise the receiver's guard would block every later alert.
            e.printStackTrace();
            stopAlert();
            mWindowManager = null;
            mParams = null;
            mInflater = null;
            mAlertView = null;
        }
    }

    /**
     * Returns silently if any of the three pieces is missing. The touch listener returns false, so
     * touches still reach the child views.
     */
    private void attachAlertView() {
        Log.e("attachAlertView: ", "mWindowManager ==> " + mWindowManager);
        Log.e("attachAlertView: ", "mAlertView ==> " + mAlertView);
        Log.e("attachAlertView: ", "mParams ==> " + mParams);
        if (mWindowManager == null || mAlertView == null || mParams == null) {
            return;
        }
        mAlertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The view is added before its buttons are wired.
        mWindowManager.addView(mAlertView, mParams);

        initAlertView();
    }

    /**
     * Both the close layout and the stop text end the alert the same way.
     */
    private void initAlertView() {

        LinearLayout mlock = (LinearLayout) mAlertView.findViewById(R.id.lout_close);
        TextView tv_stop = (TextView) mAlertView.findViewById(R.id.tv_stop);
        mlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAlert();
            }
        });
        tv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("setOnClickListener", "alarm stop");
                stopAlert();
            }
        });

    }

    /**
     * Removes the overlay and clears the four fields only when both the manager and view exist; a
     * failing removeView is logged and leaves the fields set.
     */
    private void dettachAlertView() {
        Log.e("dettachAlertView", "dettachAlertView");
        try {
            if (mWindowManager != null && mAlertView != null) {
                mWindowManager.removeView(mAlertView);
                mWindowManager = null;
                mParams = null;
                mInflater = null;
                mAlertView = null;
                Log.e("stopSelf", "stopSelf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: stop the sound, release the shared wake lock only if held, then remove the overlay.
     * Each step catches its own errors so a failure in one still lets the next run.
     */
    private void stopAlert() {

        try {
            stopMP();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Share.wakeUnLock != null && Share.wakeUnLock.isHeld()) {
                Share.wakeUnLock.release();
                Share.wakeUnLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dettachAlertView();

    }

    //code for pin view
    private void initPinWindowManager() {

        // Same lazy set-up as initWindowManager, but the window manager comes from the application
        // context and the inflated layout is kept in mPinView.
        if (mWindowManager == null)
            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (mInflater == null)
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mPinView == null)
            mPinView = mInflater.inflate(R.layout.activity_pin_deactivate, null);
        // Below Android 8 TYPE_SYSTEM_ERROR is used, from 8 on TYPE_APPLICATION_OVERLAY;
        // FLAG_DIM_BEHIND dims whatever lies under the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND, PixelFormat.TRANSLUCENT);
        } else {
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND, PixelFormat.TRANSLUCENT);
        }

        mParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Reads the title into a field for initPinView and hides the back and share icons, whose
     * listeners do nothing. Errors, such as an id absent from the inflated layout, are logged.
     */
    private void setPinActionBar() {
        try {
            titleText = (TextView) mAlertView.findViewById(R.id.tv_pin_title);
            ImageView iv_back = (ImageView) mAlertView.findViewById(R.id.iv_back);
            ImageView iv_share = (ImageView) mAlertView.findViewById(R.id.iv_share);

            iv_back.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a banner only when Share allows ads. The banner is hidden if loading fails and shown
     * once it loads; errors such as a missing ad view are logged.
     */
    private void loadAdsBanner() {
        if (Share.isNeedToAdShow(mContext)) {
            try {
                adView = (AdView) mAlertView.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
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
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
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

    /**
     * Order matters: initPinView uses the fields set by findPinViews and the title set by
     * setPinActionBar, so another order would hit null fields.
     */
    private void settingPinView() {
        setPinActionBar();
        findPinViews();
        initPinView();
    }

    /**
     * All twelve keys are routed to onClick; initPinView then replaces the erase listener with its
     * own.
     */
    private void findPinViews() {
        messageText = (TextView) mAlertView.findViewById(R.id.txt_message);

        dotToggle1 = (ToggleButton) mAlertView.findViewById(R.id.tb_char1);

        dotToggle2 = (ToggleButton) mAlertView.findViewById(R.id.tb_char2);
        dotToggle3 = (ToggleButton) mAlertView.findViewById(R.id.tb_char3);
        dotToggle4 = (ToggleButton) mAlertView.findViewById(R.id.tb_char4);
        passwordEdit = (EditText) mAlertView.findViewById(R.id.edt_password);

        button1Layout = (LinearLayout) mAlertView.findViewById(R.id.button1);
        button2Layout = (LinearLayout) mAlertView.findViewById(R.id.button2);
        button3Layout = (LinearLayout) mAlertView.findViewById(R.id.button3);
        button4Layout = (LinearLayout) mAlertView.findViewById(R.id.button4);
        button5Layout = (LinearLayout) mAlertView.findViewById(R.id.button5);
        button6Layout = (LinearLayout) mAlertView.findViewById(R.id.button6);
        button7Layout = (LinearLayout) mAlertView.findViewById(R.id.button7);
        button8Layout = (LinearLayout) mAlertView.findViewById(R.id.button8);
        button9Layout = (LinearLayout) mAlertView.findViewById(R.id.button9);
        button0Layout = (LinearLayout) mAlertView.findViewById(R.id.button0);

        eraseLayout = (LinearLayout) mAlertView.findViewById(R.id.button_erase);
        clearLayout = (LinearLayout) mAlertView.findViewById(R.id.button_clear);

        button1Layout.setOnClickListener(this);
        button2Layout.setOnClickListener(this);
        button3Layout.setOnClickListener(this);
        button4Layout.setOnClickListener(this);
        button5Layout.setOnClickListener(this);
        button6Layout.setOnClickListener(this);
        button7Layout.setOnClickListener(this);
        button8Layout.setOnClickListener(this);
        button9Layout.setOnClickListener(this);
        button0Layout.setOnClickListener(this);
        eraseLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
    }

    private void initPinView() {
        // The display fields are disabled so digits enter only through the keypad.
        passwordEdit.setEnabled(false);
        dotToggle1.setEnabled(false);
        dotToggle2.setEnabled(false);
        dotToggle3.setEnabled(false);
        dotToggle4.setEnabled(false);

        // Without a saved "pin" preference, savedPin stays as the receiver left it.
        if (SharedPrefs.contain(mContext, "pin")) {
            savedPin = SharedPrefs.getString(mContext, "pin", "");
        }
        // The prompt text is set only when the field is empty.
        if (passwordEdit.getText().toString().equals("")) {
            titleText.setText(mContext.getString(R.string.enter_pin_deactivate));
            messageText.setText(mContext.getString(R.string.deactive_password));
        }
        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("case", "button_erase");
                // Example: with digits 1, 2, 3 the size is 3; the last is removed, pinInput
                // becomes "12", and the switch entering at case 3 clears dots 3 and 4. An empty
                // list does nothing.
                int getsize = pinDigits.size();
                if (getsize != 0) {
                    pinDigits.remove(getsize - 1);
                    String passwordRes = "";
                    for (int i = 0; i < pinDigits.size(); i++) {
                        passwordRes += pinDigits.get(i);

                    }
                    pinInput = passwordRes;
                    passwordEdit.setText(pinInput);
                    // falls through on purpose: every dot from the removed position on is cleared
                    switch (getsize) {
                        case 1:
                            dotToggle1.setChecked(false);
                        case 2:
                            dotToggle2.setChecked(false);
                        case 3:
                            dotToggle3.setChecked(false);
                        case 4:
                            dotToggle4.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * Removes the overlay held in mAlertView and clears the same four fields as dettachAlertView,
     * but without a try, so removeView errors reach the caller.
     */
    private void dettachPinView() {
        if (mWindowManager != null && mAlertView != null) {
            mWindowManager.removeView(mAlertView);
            mWindowManager = null;
            mParams = null;
            mInflater = null;
            mAlertView = null;
        }
    }

    //Click
    @Override
    public void onClick(View view) {
        // Each digit key appends to both pinInput and pinDigits and shows the string. A key
        // matching no case, such as the clear key, changes nothing but still runs the dot refresh
        // and PIN check below.
        switch (view.getId()) {
            case R.id.button1:
                pinInput = pinInput + "1";
                pinDigits.add("1");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button2:
                pinInput = pinInput + "2";
                pinDigits.add("2");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button3:
                pinInput = pinInput + "3";
                pinDigits.add("3");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button4:
                pinInput = pinInput + "4";
                pinDigits.add("4");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button5:
                pinInput = pinInput + "5";
                pinDigits.add("5");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button6:
                pinInput = pinInput + "6";
                pinDigits.add("6");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button7:
                pinInput = pinInput + "7";
                pinDigits.add("7");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button8:
                pinInput = pinInput + "8";
                pinDigits.add("8");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button9:
                pinInput = pinInput + "9";
                pinDigits.add("9");
                passwordEdit.setText(pinInput);
                break;
            case R.id.button0:
                pinInput = pinInput + "0";
                pinDigits.add("0");
                passwordEdit.setText(pinInput);
                break;
        }
        // Example: pressing 1, 2, 3, 4 fills all four dots after the last press, and only that
        // press triggers a comparison.
        InsertPinDot();
        exitPinFromDeactive();
    }

    private void InsertPinDot() {
        // Lengths above four match no case and leave the dots as they were.
        switch (pinInput.length()) {
            case 0:
                dotToggle1.setChecked(false);
                dotToggle2.setChecked(false);
                dotToggle3.setChecked(false);
                dotToggle4.setChecked(false);
                break;
            case 1:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(false);
                dotToggle3.setChecked(false);
                dotToggle4.setChecked(false);
                break;
            case 2:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(true);
                dotToggle3.setChecked(false);
                dotToggle4.setChecked(false);
                break;
            case 3:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(true);
                dotToggle3.setChecked(true);
                dotToggle4.setChecked(false);
                break;
            case 4:
                dotToggle1.setChecked(true);
                dotToggle2.setChecked(true);
                dotToggle3.setChecked(true);
                dotToggle4.setChecked(true);
                break;
        }

    }

    private void exitPinFromDeactive() {
        // Compares only at exactly four characters.
        if (passwordEdit.getText().toString().length() == 4) {
            if (savedPin.equals(passwordEdit.getText().toString())) {
                Toast.makeText(mContext, mContext.getString(R.string.toast_deactive), Toast.LENGTH_SHORT).show();
                // The alarm-active flag is cleared and "is_on_deactivate" is left true after the
                // two writes.
                SharedPrefs.savePref(mContext, "is_on_deactivate", false);
                SharedPrefs.savePref(mContext, "is_alarm_active", false);
                SharedPrefs.savePref(mContext, "is_on_deactivate", true);
                // Teardown mirrors stopAlert: sound, then wake lock, then view.
                try {
                    stopMP();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (Share.wakeUnLock != null && Share.wakeUnLock.isHeld()) {
                        Share.wakeUnLock.release();
                        Share.wakeUnLock = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dettachPinView();
            } else {
                Toast.makeText(mContext, "PIN is not valid", Toast.LENGTH_SHORT).show();
                // After 300 ms the wrong-PIN message shows and entry resets. A digit pressed
                // within that delay makes the length five, so no check runs until the reset.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageText.setText(mContext.getString(R.string.deacticate_wrong_pin));
                        setPasswordFieldNull();
                    }
                }, 300);

            }
        }
    }

    /**
     * Clears dots, field, string and digit list together so the two digit records stay in step.
     */
    private void setPasswordFieldNull() {
        dotToggle1.setChecked(false);
        dotToggle2.setChecked(false);
        dotToggle3.setChecked(false);
        dotToggle4.setChecked(false);
        passwordEdit.setText("");
        pinInput = "";
        pinDigits.clear();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered here so broadcasts stop reaching a destroyed service; an
        // exception, such as the receiver not being registered, is logged.
        super.onDestroy();
        Log.e("PowerConnectionService", "onDestroy");
        try {
            startReceiver(false);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * true registers for both plug and unplug; false unregisters, and unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private void startReceiver(boolean start) {
        if (start) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            registerReceiver(mPowerDetectionReceiver, intentFilter);
        } else {
            if (mPowerDetectionReceiver != null) {
                unregisterReceiver(mPowerDetectionReceiver);
            }
        }
    }

}
