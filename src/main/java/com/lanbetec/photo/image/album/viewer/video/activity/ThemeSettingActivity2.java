/*
 * Picks the screen's style from the "dark_theme" preference and mirrors it in two radio buttons. A
 * tap that changes the value writes it, raises Share.isChangeTheme and recreates the activity, so
 * the style is picked again from the new value.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;

/**
 * The theme setting: light or dark. The choice is the "dark_theme" preference every themed screen
 * reads; Share.isChangeTheme tells the settings screen to rebuild the main screen on its way back.
 */
public class ThemeSettingActivity2 extends BaseThemedActivity implements ATEActivityThemeCustomizer {

    private SharedPreferences preferences;

    /**
     * The preference is read on each call, so after recreate() the new value selects the style; a
     * missing value counts as light.
     */
    @Override
    public int getActivityTheme() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false)
                ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_setting2);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        RadioButton rbLight = findViewById(R.id.rb_light_theme);
        RadioButton rbDark = findViewById(R.id.rb_dark_theme);
        boolean dark = preferences.getBoolean("dark_theme", false);
        // Both buttons are set from the stored value, so exactly one is checked.
        rbLight.setChecked(!dark);
        rbDark.setChecked(dark);
        rbLight.setOnClickListener(v -> setDarkTheme(false));
        rbDark.setOnClickListener(v -> setDarkTheme(true));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    private void setDarkTheme(boolean dark) {
        // A tap on the already checked option writes nothing and does not recreate.
        if (dark != preferences.getBoolean("dark_theme", false)) {
            // apply() updates the in-memory preferences at once, so getActivityTheme during the
            // recreate already sees the new value.
            preferences.edit().putBoolean("dark_theme", dark).apply();
            Share.isChangeTheme = true;
            recreate();
        }
    }
}
