package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.BatteryLevelAdapter;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.service.PowerConnectionService;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;

import java.util.ArrayList;

/**
 * The battery-level alert's settings, in the preferences PowerConnectionService reads: the alert
 * on or off (the service runs while it is on), the level that sets it off, stopping it with the
 * alert's own PIN, that PIN, and the volume.
 */
public class BatteryLevelAlertSettingActivity extends BaseThemedActivity implements BatteryLevelAdapter.onClickBattery {

    private TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_setting);
        tinyDB = new TinyDB(this);
        ((TextView) findViewById(R.id.tv_alert_title)).setText(R.string.battery_alert_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        SwitchCompat swAlert = findViewById(R.id.sw_alert);
        swAlert.setChecked(tinyDB.getBoolean(Share.IS_ALERT_BATTERY));
        swAlert.setOnCheckedChangeListener((button, isChecked) -> {
            tinyDB.putBoolean(Share.IS_ALERT_BATTERY, isChecked);
            Intent service = new Intent(this, PowerConnectionService.class);
            if (isChecked) {
                startService(service);
            } else {
                stopService(service);
            }
        });

        SwitchCompat swSecure = findViewById(R.id.sw_secure_lock);
        swSecure.setChecked(SharedPrefs.getBoolean(this, Share.IS_BATTERY_SECURE_LOCK));
        swSecure.setOnCheckedChangeListener((button, isChecked) -> SharedPrefs.savePref(this, Share.IS_BATTERY_SECURE_LOCK, isChecked));

        EditText etPin = findViewById(R.id.et_alert_pin);
        findViewById(R.id.tv_save_pin).setOnClickListener(v -> {
            if (etPin.getText().length() != 4) {
                Toast.makeText(this, R.string.alert_pin_short, Toast.LENGTH_SHORT).show();
            } else {
                SharedPrefs.save(this, Share.BATTERY_PIN, etPin.getText().toString());
                Toast.makeText(this, R.string.alert_pin_saved, Toast.LENGTH_SHORT).show();
            }
        });

        SeekBar sbVolume = findViewById(R.id.sb_alert_volume);
        sbVolume.setMax(10);
        sbVolume.setProgress(SharedPrefs.getInt(this, Share.BATTERY_ALERT_VOLUME));
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SharedPrefs.save(BatteryLevelAlertSettingActivity.this, Share.BATTERY_ALERT_VOLUME, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ArrayList<String> levels = new ArrayList<>();
        for (int level = 5; level <= 100; level += 5) {
            levels.add(String.valueOf(level));
        }
        RecyclerView rvLevels = findViewById(R.id.rv_battery_level);
        rvLevels.setLayoutManager(new LinearLayoutManager(this));
        rvLevels.setAdapter(new BatteryLevelAdapter(this, levels, tinyDB.getInt(Share.BATTEY_ALERT_LEVEL), this));
    }

    @Override
    public void clickItem(int pos) {
        tinyDB.putInt(Share.BATTEY_ALERT_LEVEL, pos);
    }
}
