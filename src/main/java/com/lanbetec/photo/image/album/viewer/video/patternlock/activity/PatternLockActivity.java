/*
 * Full-screen pattern lock screen that creates, confirms, verifies, removes or unlocks against a
 * pattern string kept in TinyDB under "current_pattern_lock", with the mode taken from the
 * "intent_type" extra. onCreate inflates the layout and configures the PatternLockView in
 * findViews. initListeners then subscribes to the view's event stream, whose PATTERN_COMPLETE
 * events drive a small state machine held in intentType, and setPatternTitleType relabels the
 * screen after each change of mode. The create, remove and unlock steps end by setting RESULT_OK
 * and finishing, so the caller learns the outcome through its activity result. A forgot-pattern
 * dialog checks a stored backup question and answer, and an animated icon offers the app-wide
 * interstitial held in GalleryApplication when Share says ads are needed.
 */
package com.lanbetec.photo.image.album.viewer.video.patternlock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.patternlock.PatternLockView;
import com.lanbetec.photo.image.album.viewer.video.patternlock.RxPatternLockView;
import com.lanbetec.photo.image.album.viewer.video.patternlock.events.PatternLockCompleteEvent;
import com.lanbetec.photo.image.album.viewer.video.patternlock.events.PatternLockCompoundEvent;
import com.lanbetec.photo.image.album.viewer.video.patternlock.listener.PatternLockViewListener;
import com.lanbetec.photo.image.album.viewer.video.patternlock.utils.PatternLockUtils;
import com.lanbetec.photo.image.album.viewer.video.patternlock.utils.ResourceUtils;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the back icon, the more-app icon and the forgot-pattern text
 * all go through the single onClick dispatcher below.
 */
public class PatternLockActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener {

    /**
     * Set up in findViews; every finished drawing from it is turned into a string by
     * PatternLockUtils.patternToString before it is compared or stored.
     */
    private PatternLockView mPatternLockView;
    private ImageView iv_back, iv_more_app, iv_blast;
    private TextView tv_draw_patern_title, tv_forgot_pattern;
    private LinearLayout lout_toolbar;
    /**
     * Key-value store that holds the saved pattern string and the backup question and answer used
     * for recovery.
     */
    private TinyDB tinyDB;
    //1:Create pattern,2:Confirm pattern,3:Check current pattern,4:Unlock,5:Remove pattern
    private int intentType = 4;
    /**
     * Set to false when the more-app icon is tapped and back to true only in onAdClosed; onResume
     * reloads the interstitial only while it is true, so returning from a shown ad does not start
     * a second load.
     */
    private boolean is_closed = true;
    /**
     * Encoded pattern from step 1, kept until step 2 compares the confirmation against it; a
     * mismatch sends the flow back to step 1, which overwrites it with the next drawing.
     */
    private String firstPattern = "";

    /**
     * Picks the theme from the default SharedPreferences boolean "dark_theme", falling back to the
     * light theme when the key is absent.
     */
    @Override
    public int getActivityTheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.getBoolean("dark_theme", false))
            return R.style.AppThemeNormalBlack;
        else
            return R.style.AppThemeLight;
    }

    /**
     * In unlock mode (4) back is swallowed, so the screen can only be left by drawing the stored
     * pattern; the toolbar back icon also routes here and is ignored the same way. In every other
     * mode back finishes the activity without any result set here.
     */
    @Override
    public void onBackPressed() {
        if (intentType != 4)
            super.onBackPressed();
    }

    /**
     * Logging-only listener that changes no state; the Rx subscription in initListeners carries
     * the actual lock logic.
     */
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            Log.d(getClass().getName(), "Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            Log.d(getClass().getName(), "Pattern progress: " + progressPattern.size() + " dots");
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            Log.d(getClass().getName(), "Pattern complete: " + pattern.size() + " dots");
        }

        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

        setContentView(R.layout.activity_pattern_lock);
        tinyDB = new TinyDB(this);
        Intent intent = getIntent();
        // A missing extra falls back to 4, the unlock mode, matching the field's default.
        intentType = intent.getIntExtra("intent_type", 4);
        // findViews must come before applycolor, initListeners and setPatternTitleType, which all
        // dereference the views it assigns.
        findViews();

        // Theme colours from Share are applied to the toolbar, back icon and texts only on Android
        // 9 (API 28) and later; older versions keep the layout's own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applycolor();
        }

        initListeners();

        // The toolbar with its back button is hidden, though still laid out, only for plain
        // unlocking, matching onBackPressed, which also ignores back in that mode.
        if (intentType == 4)
            lout_toolbar.setVisibility(View.INVISIBLE);
        else
            lout_toolbar.setVisibility(View.VISIBLE);

        setPatternTitleType();

    }


    /**
     * txt_hesder is looked up here rather than in findViews because it is only recoloured; the
     * header colour tints the back icon with SRC_IN, which keeps only the icon's shape, and the
     * title text.
     */
    private void applycolor() {
        TextView txt_hesder = (TextView) findViewById(R.id.txt_hesder);

        int app_themWise_primory_color = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        lout_toolbar.setBackgroundColor(app_themWise_primory_color);

        int app_header_color = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(app_header_color, PorterDuff.Mode.SRC_IN);
        txt_hesder.setTextColor(app_header_color);

        int app_primary_text_color = Share.getAppPrimaryTextColor(getApplicationContext());
        tv_draw_patern_title.setTextColor(app_primary_text_color);
        tv_forgot_pattern.setTextColor(app_primary_text_color);
    }

    /**
     * Order matters: lout_toolbar and the two text views are assigned last, so nothing in the ad
     * branch may touch them, while iv_more_app must be found before loadInterstialAd uses it.
     */
    private void findViews() {
        mPatternLockView = findViewById(R.id.patter_lock_view);
        // A dot count of 3 gives a 3x3 grid of nine dots.
        mPatternLockView.setDotCount(3);
        mPatternLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        mPatternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        mPatternLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_path_width));
        mPatternLockView.setAspectRatioEnabled(true);
        mPatternLockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        mPatternLockView.setDotAnimationDuration(150);
        mPatternLockView.setPathEndAnimationDuration(100);
        // The CORRECT-state colour follows the theme's primary colour, so the drawn path matches
        // the toolbar.
        mPatternLockView.setCorrectStateColor(Share.getAPPThemWisePrimoryColor(PatternLockActivity.this));
        mPatternLockView.setInStealthMode(false);
        mPatternLockView.setTactileFeedbackEnabled(true);
        mPatternLockView.setInputEnabled(true);
        mPatternLockView.addPatternLockListener(mPatternLockViewListener);
        iv_back = findViewById(R.id.iv_back);
        iv_more_app = findViewById(R.id.iv_more_app);
        iv_blast = findViewById(R.id.iv_blast);
        // The icon starts hidden with its filling animation already running; loadInterstialAd
        // makes it visible once an interstitial is ready or has just loaded.
        if (Share.isNeedToAdShow(this)) {
            iv_more_app.setVisibility(View.GONE);
            iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
            AnimationDrawable frameAnimation = (AnimationDrawable) iv_more_app.getBackground();
            frameAnimation.start();

            loadInterstialAd();
        }

        lout_toolbar = findViewById(R.id.lout_toolbar);
        tv_draw_patern_title = findViewById(R.id.tv_draw_patern_title);
        tv_forgot_pattern = findViewById(R.id.tv_forgot_pattern);
    }


    /**
     * Both Rx streams wrap the same view; the completion stream only logs, while the
     * PATTERN_COMPLETE branch of the compound stream runs the mode state machine listed in the
     * intentType comment.
     */
    private void initListeners() {
        iv_back.setOnClickListener(this);
        iv_more_app.setOnClickListener(this);
        tv_forgot_pattern.setOnClickListener(this);

        RxPatternLockView.patternComplete(mPatternLockView)
                .subscribe(new Consumer<PatternLockCompleteEvent>() {
                    @Override
                    public void accept(PatternLockCompleteEvent event) throws Exception {
                        Log.e(getClass().getName(), "Complete: " + event.getPattern().size() + " dots");
                    }
                });
        RxPatternLockView.patternChanges(mPatternLockView)
                .subscribe(new Consumer<PatternLockCompoundEvent>() {
                    @Override
                    public void accept(PatternLockCompoundEvent event) throws Exception {
                        if (event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_STARTED) {
                            Log.e(getClass().getName(), "Pattern drawing started");
                        } else if (event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_PROGRESS) {
                            Log.e(getClass().getName(), "Pattern progress: " + event.getPattern().size() + " dots");
                        } else if (event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_COMPLETE) {
                            Log.e(getClass().getName(), "Pattern complete: " + event.getPattern().size() + " dots");

                            // Example of a full run: started with intent_type 3, a correct current
                            // pattern moves to 1, a long enough new pattern moves to 2, and a
                            // matching confirmation saves it and finishes with RESULT_OK.
                            if (intentType == 1) {//Create Patern
                                firstPattern = PatternLockUtils.patternToString(mPatternLockView, event.getPattern());
                                // Length is tested on the encoded string, not on the dot list,
                                // while the toast asks the user for at least four dots; a pattern
                                // that fails stays in mode 1.
                                if (firstPattern.length() > 3) {
                                    intentType = 2;
                                    // clearPattern and setPatternTitleType follow every
                                    // intermediate or rejected drawing, so the grid is empty and
                                    // the title names the current mode before the next attempt.
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                } else {
                                    Toast.makeText(PatternLockActivity.this, "Please connect atleast 4 dots.", Toast.LENGTH_SHORT).show();
                                    intentType = 1;
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                }
                            } else if (intentType == 2) {//Confirm pattern
                                String secondPattern = PatternLockUtils.patternToString(mPatternLockView, event.getPattern());
                                // On a mismatch firstPattern stays set, but mode 1 overwrites it
                                // with the next drawing, so the user must draw both patterns
                                // again.
                                if (firstPattern.equals(secondPattern)) {
                                    // Saving under current_pattern_lock replaces any earlier
                                    // pattern; the mode 3, 4 and 5 branches compare against this
                                    // same key.
                                    tinyDB.putString("current_pattern_lock", secondPattern);
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    showWrongPattern();
                                    intentType = 1;
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                }
                            } else if (intentType == 3) {//Check current pattern before creating a new one
                                String pattern = PatternLockUtils.patternToString(mPatternLockView, event.getPattern());
                                // Passing the current pattern saves nothing; it only opens the
                                // create and confirm steps.
                                if (tinyDB.getString("current_pattern_lock").equals(pattern)) {
                                    intentType = 1;
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                } else {
                                    showWrongPattern();
                                    intentType = 3;
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                }
                            } else if (intentType == 5) {//Remove pattern
                                String pattern = PatternLockUtils.patternToString(mPatternLockView, event.getPattern());
                                if (tinyDB.getString("current_pattern_lock").equals(pattern)) {
                                    // Removal stores an empty string under the key rather than
                                    // deleting it.
                                    tinyDB.putString("current_pattern_lock", "");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    showWrongPattern();
                                    intentType = 5;
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                }
                            } else if (intentType == 4) {//Unlock
                                String pattern = PatternLockUtils.patternToString(mPatternLockView, event.getPattern());
                                // Unlock only finishes with RESULT_OK; there is no attempt limit,
                                // so wrong drawings keep looping in mode 4.
                                if (tinyDB.getString("current_pattern_lock").equals(pattern)) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    showWrongPattern();
                                    intentType = 4;
                                    mPatternLockView.clearPattern();
                                    setPatternTitleType();
                                }
                            }
                        } else if (event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_CLEARED) {
                            Log.e(getClass().getName(), "Pattern has been cleared");
                        }
                    }
                });
    }

    private void loadAdsBanner() {
        Log.e("TAG", "loadAdsBanner call: ");
        AdView mAdView = findViewById(R.id.adView);
        Share.loadAdsBanner(this, mAdView);
    }

    /**
     * Works on the single interstitial kept by GalleryApplication. A loaded ad only reveals the
     * more-app icon, while an unloaded one is discarded with its request and replaced by a fresh
     * load whose listener shows or hides the icon. Nothing happens when no interstitial exists.
     */
    private void loadInterstialAd() {
        if (null != GalleryApplication.getInstance().mInterstitialAd) {
            if (GalleryApplication.getInstance().mInterstitialAd.isLoaded()) {
                Log.e("TAG", "loadInterstialAd if");
                iv_more_app.setVisibility(View.VISIBLE);
            } else {
                // Detaching the listener first keeps callbacks from the discarded ad away from
                // this screen's icon.
                GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                GalleryApplication.getInstance().mInterstitialAd = null;
                GalleryApplication.getInstance().ins_adRequest = null;
                GalleryApplication.getInstance().LoadAds();

                // LoadAds must have assigned a new mInterstitialAd, since this line dereferences
                // it straight away.
                GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        iv_more_app.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("TAG", "loadInterstialAd load");
                        iv_more_app.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Forgot-pattern recovery: the user picks one of the fixed questions and types an answer, and
     * both must equal the TinyDB values under Share.BACKUP_QUESTION and Share.BACKUP_ANSWER. A
     * match switches this screen to create mode, so a new pattern can be set without knowing the
     * old one.
     */
    private void selectSequrityStep() {

        final Dialog dialog = new Dialog(PatternLockActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_security_ques);
        Window window = dialog.getWindow();
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: on a screen 1080 pixels wide the dialog is 1026 pixels wide.
        width = (int) (width * 0.95);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back dismisses the dialog but a touch outside does not, so a stray tap cannot lose the
        // typed answer.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);


        final EditText et_enteranswer = dialog.findViewById(R.id.et_enteranswer);

        LinearLayout im_remove = dialog.findViewById(R.id.im_remove);
        LinearLayout ln_submit = dialog.findViewById(R.id.ln_submit);
        TextView txt_submit = dialog.findViewById(R.id.txt_submit);
        TextView top_txt = dialog.findViewById(R.id.top_txt);

        TextView txt1 = dialog.findViewById(R.id.txt1);
        TextView txt2 = dialog.findViewById(R.id.txt2);

        ImageView img_cancle = dialog.findViewById(R.id.img_cancle);
        final Spinner spinner_d = dialog.findViewById(R.id.spinner_d);

        // A new drawable built from the constant state takes its own colour filter, so tinting it
        // below does not recolour other views that use the same background resource.
        Drawable newSpinnerBackground = spinner_d.getBackground().getConstantState().newDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            spinner_d.setBackground(newSpinnerBackground);
        else
            spinner_d.setBackgroundDrawable(newSpinnerBackground);
        spinner_d.setPopupBackgroundResource(R.drawable.spinner_background);

        int app_themWise_primory_color = Share.getAPPThemWisePrimoryColor(getApplicationContext());

        // With the dark theme key the dialog uses black accents; otherwise it uses the app's
        // primary colour.
        if (Share.getATEKey(this).equals("dark_theme")) {

            int color2 = getResources().getColor(R.color.black);
            top_txt.setTextColor(color2);

            et_enteranswer.setHintTextColor(getResources().getColor(R.color.gray1));
            img_cancle.setColorFilter(color2, PorterDuff.Mode.SRC_IN);
            et_enteranswer.setTextColor(color2);
            newSpinnerBackground.setColorFilter(color2, PorterDuff.Mode.SRC_ATOP);
            ln_submit.setBackgroundColor(color2);

        } else {

            int app_primary_color = Share.getAppPrimaryColor(getApplicationContext());
            top_txt.setTextColor(app_primary_color);

            et_enteranswer.setHintTextColor(getResources().getColor(R.color.gray1));
            img_cancle.setColorFilter(app_primary_color, PorterDuff.Mode.SRC_IN);
            et_enteranswer.setTextColor(getResources().getColor(R.color.black));
            newSpinnerBackground.setColorFilter(app_primary_color, PorterDuff.Mode.SRC_ATOP);
            ln_submit.setBackgroundColor(app_primary_color);
        }

        // The two labels take the theme-wise primary colour in both branches.
        txt1.setTextColor(app_themWise_primory_color);
        txt2.setTextColor(app_themWise_primory_color);


        et_enteranswer.requestFocus();
        et_enteranswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        im_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_enteranswer.getText().clear();
            }
        });
        img_cancle.setOnClickListener(v -> dialog.dismiss());

        List<String> categories = new ArrayList<String>();
        // Index 0 is a placeholder; the other strings must match the stored backup question
        // exactly, because the submit check compares whole strings.
        categories.add("Select Your Question..");
        categories.add("Which is your favorite movie?");
        categories.add("What is your favorite food?");
        categories.add("Who is your favorite actress?");
        categories.add("What's your lucky number?");
        categories.add("In which city were you born?");


        // A one-element array lets the anonymous listeners write the selection, since locals
        // captured by them must be effectively final.
        final String[] spsiner_selected_value = {""};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, categories);
        spinner_d.setAdapter(dataAdapter);
        spinner_d.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Changing the question clears the answer; the placeholder disables the field and
                // records "none" for the submit check.
                et_enteranswer.getText().clear();
                spsiner_selected_value[0] = (String) adapterView.getItemAtPosition(position);
                if (position == 0) {
                    et_enteranswer.setEnabled(false);
                    spsiner_selected_value[0] = "none";
                } else {
                    et_enteranswer.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ln_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a question is chosen, the answer is not empty, the answer
                // has at least 5 characters; only then is the stored pair read.
                if (spsiner_selected_value[0].equals("none")) {
                    Toast.makeText(PatternLockActivity.this, "Please select question", Toast.LENGTH_SHORT).show();
                } else if (et_enteranswer.getText().toString().equals("")) {
                    Toast.makeText(PatternLockActivity.this, "Please enter answer", Toast.LENGTH_SHORT).show();
                } else if (et_enteranswer.getText().toString().length() < 5) {
                    // The length test counts the raw text, but the comparison below trims it; for
                    // example "  abc " passes with 6 characters yet is compared as "abc".
                    Toast.makeText(PatternLockActivity.this, "Please enter at least 5 character in answer", Toast.LENGTH_SHORT).show();
                } else {

                    String backup_question = tinyDB.getString(Share.BACKUP_QUESTION);
                    String backup_anser = tinyDB.getString(Share.BACKUP_ANSWER);

                    if (backup_question.equals(spsiner_selected_value[0]) && backup_anser.equals(et_enteranswer.getText().toString().trim())) {
                        Toast.makeText(PatternLockActivity.this, "Matched successfully", Toast.LENGTH_SHORT).show();

                        // A correct answer goes straight to mode 1 whatever the starting mode, so
                        // confirming a new pattern then saves it and finishes with RESULT_OK.
                        intentType = 1;//create Pattern
                        mPatternLockView.clearPattern();
                        setPatternTitleType();
                    } else {
                        Toast.makeText(PatternLockActivity.this, "Sorry it's wrong", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes after any answer that reaches the comparison, right or
                    // wrong; failed validation leaves it open.
                    dialog.dismiss();
                }

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        dialog.show();
    }


    /**
     * Maps intentType to the heading text. The forgot link is shown only in modes 3, 4 and 5,
     * which test an existing pattern, and is hidden while creating or confirming; any other value
     * leaves both views unchanged.
     */
    private void setPatternTitleType() {
        switch (intentType) {
            case 1:
                tv_draw_patern_title.setText("Create your pattern");
                tv_forgot_pattern.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_draw_patern_title.setText("Confirm your pattern");
                tv_forgot_pattern.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_draw_patern_title.setText("Draw your current pattern");
                tv_forgot_pattern.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_draw_patern_title.setText("Draw unlock pattern");
                tv_forgot_pattern.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_draw_patern_title.setText("Remove your pattern");
                tv_forgot_pattern.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showWrongPattern() {
        Toast.makeText(PatternLockActivity.this, "Pattern does not match, try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_forgot_pattern:
                selectSequrityStep();
                break;
            // Tapping the more-app icon swaps it for the blast animation and asks
            // GalleryApplication for an interstitial. When requestNewInterstitial returns true, a
            // listener restores the icon after the ad closes; otherwise both icons are hidden at
            // once.
            case R.id.iv_more_app:
                Share.is_click_more_app = true;
                is_closed = false;
                iv_more_app.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                AnimationDrawable frameAnimation = (AnimationDrawable) iv_blast.getBackground();
                frameAnimation.start();
                if (GalleryApplication.getInstance().requestNewInterstitial()) {
                    GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("ad cloced", "ad closed");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                            iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
                            AnimationDrawable frameAnimation = (AnimationDrawable) iv_more_app.getBackground();
                            frameAnimation.start();

                            // Setting the flag before loadInterstialAd lets onResume reload again
                            // later, while this call fetches the next ad now.
                            is_closed = true;
                            loadInterstialAd();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("fail", "fail");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("loaded", "loaded");
                            is_closed = false;
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("else", "else");
                    iv_blast.setVisibility(View.GONE);
                    iv_more_app.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Checks ad eligibility each time the screen returns. If ads are no longer needed the icon is
     * hidden; otherwise the interstitial is reloaded unless one started from the more-app icon has
     * not yet closed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.e("TAG", "onResume: mainSettings");

        if (Share.isNeedToAdShow(this)) {
            if (is_closed) {
                loadInterstialAd();
            }
        } else {
            iv_more_app.setVisibility(View.GONE);
        }
    }


}
