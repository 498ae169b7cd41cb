package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.service.PowerChargerConnectionService;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;

/**
 * The charger-unplug alert's settings, in the preferences PowerChargerConnectionService reads: the
 * alert on or off (the service runs while it is on), stopping it with the app lock instead of
 * the alert's own PIN, that PIN, and the volume.
 */
public class ChargerDetectionSettingActivity extends BaseThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_setting);
        ((TextView) findViewById(R.id.tv_alert_title)).setText(R.string.charger_alert_title);
        findViewById(R.id.tv_battery_level).setVisibility(View.GONE);
        findViewById(R.id.rv_battery_level).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        SwitchCompat swAlert = findViewById(R.id.sw_alert);
        swAlert.setChecked(SharedPrefs.getBoolean(this, Share.IS_CHARGER_ALERT));
        swAlert.setOnCheckedChangeListener((button, isChecked) -> {
            SharedPrefs.savePref(this, Share.IS_CHARGER_ALERT, isChecked);
            Intent service = new Intent(this, PowerChargerConnectionService.class);
            if (isChecked) {
                startService(service);
            } else {
                stopService(service);
            }
        });

        SwitchCompat swSecure = findViewById(R.id.sw_secure_lock);
        swSecure.setChecked(SharedPrefs.getBoolean(this, Share.IS_CHARGER_SECURE_LOCK));
        swSecure.setOnCheckedChangeListener((button, isChecked) -> {
            TinyDB tinyDB = new TinyDB(this);
            if (isChecked && !(tinyDB.getBoolean(Share.IS_ON_LOCK) && tinyDB.getBoolean(Share.LOCK_ENBLE))) {
                Toast.makeText(this, R.string.alert_enable_lock_first, Toast.LENGTH_SHORT).show();
                button.setChecked(false);
                return;
            }
            SharedPrefs.savePref(this, Share.IS_CHARGER_SECURE_LOCK, isChecked);
        });

        EditText etPin = findViewById(R.id.et_alert_pin);
        findViewById(R.id.tv_save_pin).setOnClickListener(v -> {
            if (etPin.getText().length() != 4) {
                Toast.makeText(this, R.string.alert_pin_short, Toast.LENGTH_SHORT).show();
            } else {
                SharedPrefs.save(this, Share.PIN, etPin.getText().toString());
                Toast.makeText(this, R.string.alert_pin_saved, Toast.LENGTH_SHORT).show();
            }
        });

        SeekBar sbVolume = findViewById(R.id.sb_alert_volume);
        sbVolume.setMax(10);
        sbVolume.setProgress(SharedPrefs.getInt(this, Share.CHARGER_ALERT_VOLUME));
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SharedPrefs.save(ChargerDetectionSettingActivity.this, Share.CHARGER_ALERT_VOLUME, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
