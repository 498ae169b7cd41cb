/*
 * Runs one fingerprint check and reports the outcome to the screen that started it. onCreate picks
 * the title from "intent_type" and wires back; onResume checks for a sensor and enrolled fingers,
 * then starts listening with a fresh CancellationSignal; onPause cancels it, so listening runs
 * only while the screen is in front and starts again on each return. Success sets RESULT_OK and
 * finishes; failures and errors only change the message.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;

/**
 * The fingerprint lock: asks for an enrolled finger through Android's fingerprint service.
 * Extra "intent_type": 1 turn the finger lock on, 2 turn it off, 3 unlock. A recognised finger ends
 * the screen with RESULT_OK; a finger not recognised is refused and asked again; back leaves with
 * RESULT_CANCELED.
 */
public class FingerLockActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer {

    private TextView tvMessage;
    /**
     * Held between onResume and onPause so listening can be stopped; null while not listening.
     */
    private CancellationSignal cancellationSignal;

    @Override
    public int getActivityTheme() {
        // Dark theme when the "dark_theme" preference is set, light otherwise, including when it
        // was never set.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_lock);
        // A missing extra counts as 3, so the screen unlocks by default; any value other than 1 or
        // 2 gets the unlock title.
        int intentType = getIntent().getIntExtra("intent_type", 3);
        TextView tvTitle = findViewById(R.id.tv_finger_title);
        tvTitle.setText(intentType == 1 ? R.string.finger_enable : intentType == 2 ? R.string.finger_disable : R.string.finger_unlock);
        tvMessage = findViewById(R.id.tv_finger_message);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
        // Without a fingerprint service, sensor or enrolled finger the screen only shows a notice
        // and never listens, so back is the only way out.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            tvMessage.setText(R.string.finger_not_available);
            return;
        }
        tvMessage.setText(R.string.finger_touch);
        // A new signal each time, since a cancelled one stays cancelled.
        cancellationSignal = new CancellationSignal();
        // No crypto object and no flags; the result only tells that an enrolled finger matched,
        // and the caller decides what that means for its intent_type.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger was read but did not match; the sensor keeps listening for another try.
                tvMessage.setText(R.string.finger_not_recognised);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Shows the system's own error text; the cancel sent from onPause also arrives
                // here.
                tvMessage.setText(errString);
            }
        }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops listening when the screen leaves the front; onResume starts it again.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
