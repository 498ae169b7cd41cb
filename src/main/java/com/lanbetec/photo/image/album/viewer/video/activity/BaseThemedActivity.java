package com.lanbetec.photo.image.album.viewer.video.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;

/**
 * Base of the themed screens: a screen that implements ATEActivityThemeCustomizer gets the theme
 * it asks for before its views are made; any other keeps the app theme.
 */
public class BaseThemedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this instanceof ATEActivityThemeCustomizer) {
            setTheme(((ATEActivityThemeCustomizer) this).getActivityTheme());
        }
        super.onCreate(savedInstanceState);
    }
}
