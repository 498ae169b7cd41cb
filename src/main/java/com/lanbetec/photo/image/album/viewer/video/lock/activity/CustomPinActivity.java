/*
 * Drives a four-digit keypad: each key click becomes a KeyboardButtonEnum, onKeyPressed builds up
 * the typed digits, and at the fourth digit onInputFinished acts on them according to the current
 * type. A change can turn into a create partway through the screen. The typed buffer, firstPin and
 * confirming carry state from one entry to the next, and updateViews redraws the title, the forgot
 * link and the dots after each step. The real PIN lives in LockManager, the fake vault's PIN and
 * the lock-active flag live in Config, and the security question comes from TinyDB or Config.
 */
package com.lanbetec.photo.image.album.viewer.video.lock.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.extensions.ContextKt;
import com.lanbetec.photo.image.album.viewer.video.helpers.Config;
import com.lanbetec.photo.image.album.viewer.video.lock.enums.KeyboardButtonEnum;
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.ui.callbacks.KeyboardInputListener;

/**
 * The PIN screen. Extra "type": 0 create a PIN (typed twice, both must match), 1 disable the lock
 * (the current PIN removes it), 2 change (the current PIN, then a new one typed twice), 4 confirm
 * the current PIN (to unlock, or before a new security question). RESULT_OK when done; leaving
 * returns RESULT_CANCELED. With "LockType" = "LockTypeFake" a created PIN is the fake vault's, and a
 * confirm also takes the fake vault's PIN (while the fake vault is on), answering with that extra.
 * "Forgot?" asks the security question; the right answer lets the user create a new PIN.
 */
public class CustomPinActivity extends BaseThemedActivity implements KeyboardInputListener, View.OnClickListener {
    /**
     * Any other "type" value is handled like TYPE_CONFIRM, except that the fake vault's PIN is not
     * accepted.
     */
    public static final int TYPE_CREATE = 0;
    public static final int TYPE_DISABLE = 1;
    public static final int TYPE_CHANGE = 2;
    public static final int TYPE_CONFIRM = 4;
    private static final int PIN_LENGTH = 4;
    /**
     * Index i holds the view of digit i; onClick relies on this order matching the first ten
     * KeyboardButtonEnum constants.
     */
    private static final int[] KEY_IDS = {R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
            R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9};

    private int type;
    private boolean fakeVault;
    /**
     * True while a create waits for the second, matching entry; firstPin holds the first entry
     * meanwhile.
     */
    private boolean confirming;
    private String firstPin = "";
    /**
     * Holds the digits typed so far, never more than PIN_LENGTH; it is emptied as soon as four are
     * in.
     */
    private final StringBuilder typed = new StringBuilder();
    private TextView tvTitle, tvDots, tvForgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pin);
        // Must run before any check: until LockManager has preferences, its stored PIN reads as
        // empty and checkPin fails.
        LockManager.init(this);
        // Without the extra, the screen asks for the current PIN.
        type = getIntent().getIntExtra("type", TYPE_CONFIRM);
        // Calling equals on the literal means a missing extra simply selects the real lock.
        fakeVault = "LockTypeFake".equals(getIntent().getStringExtra("LockType"));
        tvTitle = findViewById(R.id.tv_pin_title);
        tvDots = findViewById(R.id.tv_pin_dots);
        tvForgot = findViewById(R.id.tv_forgot_pin);
        for (int id : KEY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.pin_key_erase).setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        updateViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_forgot_pin) {
            showSecurityQuestion();
        } else if (v.getId() == R.id.pin_key_erase) {
            onKeyPressed(KeyboardButtonEnum.BUTTON_CLEAR);
        } else {
            for (int i = 0; i < KEY_IDS.length; i++) {
                if (KEY_IDS[i] == v.getId()) {
                    // values()[i] is BUTTON_i, so the clicked key's position in KEY_IDS gives its
                    // digit.
                    onKeyPressed(KeyboardButtonEnum.values()[i]);
                }
            }
        }
    }

    @Override
    public void onKeyPressed(KeyboardButtonEnum keyboardButton) {
        if (keyboardButton == KeyboardButtonEnum.BUTTON_CLEAR) {
            // Erase on an empty entry does nothing.
            if (typed.length() > 0) {
                typed.deleteCharAt(typed.length() - 1);
            }
        } else if (typed.length() < PIN_LENGTH) {
            typed.append(keyboardButton.getButtonValue());
        }
        // The view is redrawn first so the fourth dot shows before the entry is handled and
        // cleared.
        updateViews();
        if (typed.length() == PIN_LENGTH) {
            onInputFinished();
        }
    }

    @Override
    public void onInputFinished() {
        String pin = typed.toString();
        // The buffer is cleared before any branch, so a wrong or first entry leaves the next one
        // starting empty.
        typed.setLength(0);
        if (type == TYPE_CREATE) {
            if (!confirming) {
                firstPin = pin;
                confirming = true;
            } else if (firstPin.equals(pin)) {
                savePin(pin);
                return;
            } else {
                Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
                confirming = false;
                firstPin = "";
            }
        } else if (type == TYPE_CONFIRM && fakeVault && isFakeVaultPin(pin)) {
            setResult(RESULT_OK, new Intent().putExtra("LockType", "LockTypeFake"));
            finish();
            return;
        } else if (!LockManager.checkPin(pin)) {
            Toast.makeText(this, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
        } else if (type == TYPE_CHANGE) {
            // A correct current PIN turns the screen into a create; confirming is still false
            // here, so the next entry is the new PIN's first.
            type = TYPE_CREATE;
        } else {
            if (type == TYPE_DISABLE) {
                LockManager.disableLock();
            }
            setResult(RESULT_OK);
            finish();
            return;
        }
        updateViews();
    }

    private void savePin(String pin) {
        // A fake vault PIN goes to Config and leaves the real PIN and the lock flag untouched.
        if (fakeVault) {
            ContextKt.getConfig(this).setFakeVaultPassword(pin);
        } else {
            LockManager.setPin(pin);
            ContextKt.getConfig(this).setLockActive(true);
        }
        setResult(RESULT_OK);
        finish();
    }

    private boolean isFakeVaultPin(String pin) {
        Config config = ContextKt.getConfig(this);
        // The fake vault's PIN only counts while the fake vault is switched on.
        return config.getFakeVaultEnabled() && pin.equals(config.getFakeVaultPassword());
    }

    private void updateViews() {
        if (type == TYPE_CREATE) {
            tvTitle.setText(confirming ? R.string.pin_confirm : R.string.pin_create);
        } else if (type == TYPE_CHANGE) {
            tvTitle.setText(R.string.pin_current);
        } else {
            tvTitle.setText(R.string.pin_enter);
        }
        // The forgot link is hidden only while creating; INVISIBLE still keeps its space in the
        // layout.
        tvForgot.setVisibility(type == TYPE_CREATE ? View.INVISIBLE : View.VISIBLE);
        StringBuilder dots = new StringBuilder();
        // Draws a filled circle for each typed digit and hollow ones for the rest: two typed
        // digits show two filled, then two hollow.
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots.append(i < typed.length() ? '\u25CF' : '\u25CB');
        }
        tvDots.setText(dots);
    }

    /** The question and answer set with the lock: the settings screen's, else the vault's. */
    private void showSecurityQuestion() {
        TinyDB tinyDB = new TinyDB(this);
        Config config = ContextKt.getConfig(this);
        // A non-empty TinyDB question selects the TinyDB pair; otherwise both question and answer
        // come from Config, so the two sources are never mixed.
        final String question = tinyDB.getString(Share.BACKUP_QUESTION).isEmpty() ? config.getSecurityQuestion() : tinyDB.getString(Share.BACKUP_QUESTION);
        final String answer = tinyDB.getString(Share.BACKUP_QUESTION).isEmpty() ? config.getSecurityAnswer() : tinyDB.getString(Share.BACKUP_ANSWER);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_security_ques);
        // The dialog spans 95% of the screen width, e.g. 1026 px on a 1080 px wide screen.
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        final Spinner spinner = dialog.findViewById(R.id.spinner_d);
        final EditText etAnswer = dialog.findViewById(R.id.et_enteranswer);
        spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, getResources().getStringArray(R.array.security_questions)));
        dialog.findViewById(R.id.img_cancle).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ln_submit).setOnClickListener(v -> {
            // Accepts only a selection past position 0, a stored non-empty question equal to the
            // selected text, and a trimmed answer that matches exactly, case included.
            if (spinner.getSelectedItemPosition() > 0 && !question.isEmpty()
                    && question.equals(spinner.getSelectedItem()) && answer.equals(etAnswer.getText().toString().trim())) {
                Toast.makeText(this, R.string.security_answer_matched, Toast.LENGTH_SHORT).show();
                // Success switches to create without asking for the current PIN; savePin then
                // overwrites the real or the fake vault PIN depending on fakeVault.
                type = TYPE_CREATE;
                confirming = false;
                typed.setLength(0);
                updateViews();
            } else {
                Toast.makeText(this, R.string.security_answer_wrong, Toast.LENGTH_SHORT).show();
            }
            // The dialog closes on either outcome, so a wrong answer needs another tap on the
            // forgot link.
            dialog.dismiss();
        });
        dialog.show();
    }
}
