/*
 * Runs a camera screen on the android.hardware.Camera API, showing its preview in a SurfaceView
 * added at runtime, and prints a stored text stamp onto each picture. The camera opens in onResume
 * once the CAMERA permission is held and is released in onPause. The preview starts when both the
 * camera and the surface holder exist, started by whichever of the two arrives second. The shutter
 * first needs the storage permissions, then hands takePicture a PictureCallback whose success path
 * calls drawStamp on the written file. The stamp is a single CameraStamp row read and written on a
 * one-thread executor; it is mirrored in the stamp field and two text views, and it is changed by
 * the colour dialog and the two stamp screens whose results arrive in onActivityResult.
 */
package com.lanbetec.photo.image.album.viewer.video;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanbetec.photo.image.album.viewer.video.cameraview.database.CameraStampDao;
import com.lanbetec.photo.image.album.viewer.video.cameraview.database.CameraStampDatabase;
import com.lanbetec.photo.image.album.viewer.video.cameraview.database.model.CameraStamp;
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.r.ColorDialogs;
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.s.DateUtils;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.media.PictureCallback;
import com.lanbetec.photo.image.album.viewer.video.util.OnCaptureFinishedListener;
import com.lanbetec.photo.image.album.viewer.video.widget.ShutterButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.Unbinder;

/**
 * The app's camera: a live preview, zoom, flash, front/back switch and a shutter. Each picture is
 * saved by PictureCallback to the camera folder, then the chosen date/time and location stamp
 * (CameraStamp, stamp id 1) is drawn on it before the gallery indexes it.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = "CameraActivity";
    /**
     * This screen reads and writes only the stamp row with this stamp id.
     */
    public static final int STAMP_ID = 1;
    /**
     * The storage and camera codes are matched in onRequestPermissionsResult, and the date/time
     * and location codes in onActivityResult.
     */
    static final int REQUEST_STORAGE = 101;
    static final int REQUEST_CAMERA = 102;
    static final int REQUEST_DATE_TIME = 201;
    static final int REQUEST_LOCATION = 202;
    /**
     * The shutter checks this whole array before taking a picture, and it requests the array again
     * when the check fails.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** A capture is running; GalleryPreview clears it once the new picture is shown. */
    public static boolean isCapturing = false;
    /** The shutter was pressed and its picture has not reached the preview yet. */
    public static boolean isClicked = false;

    /**
     * These fields are set by the CameraActivity_ViewBinding built in onCreate. onCreate uses
     * previewLayout, seekbar1, ibFlash and coloreffect right after that, so the binding has to
     * come first.
     */
    SeekBar seekbar1;
    FrameLayout rootLayout;
    FrameLayout previewLayout;
    RelativeLayout rel_bottomView;
    ImageView switchCameraButton;
    ImageView ibFlash;
    ShutterButton shutterButton;
    ImageView coloreffect;
    ImageView iv_gallary;
    ImageView balance;

    private TextView tvStampDateTime;
    private TextView tvStampLocation;
    private Unbinder unbinder;
    /**
     * Null while the camera is closed or when opening it failed. Callers check it before using it.
     */
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. The preview is started only while it
     * is non-null.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Holds the flash mode last applied. It starts false and is not read back from the camera.
     */
    private boolean flashOn = false;
    /**
     * Requests the camera permission at most once per activity instance, so a refusal is not met
     * with a new dialog on every resume.
     */
    private boolean cameraPermissionAsked = false;
    /**
     * A single thread runs the stamp read, insert and later updates in the order they were
     * submitted.
     */
    private final ExecutorService stampIo = Executors.newSingleThreadExecutor();
    /**
     * Null until loadStamp delivers a row. Until then the stamp controls ignore taps and pictures
     * are left unstamped.
     */
    CameraStamp stamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        unbinder = new CameraActivity_ViewBinding(this);
        tvStampDateTime = findViewById(R.id.tv_stamp_date_time);
        tvStampLocation = findViewById(R.id.tv_stamp_location);

        // The surface is created later, in surfaceCreated, so the preview cannot start here.
        SurfaceView surfaceView = new SurfaceView(this);
        previewLayout.addView(surfaceView);
        surfaceView.getHolder().addCallback(this);

        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setZoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ibFlash.setOnClickListener(v -> toggleFlash());
        coloreffect.setOnClickListener(v -> chooseStampColor());
        tvStampDateTime.setOnClickListener(v -> openStampScreen(".activityBinding.StampCameraDateTimeActivity", REQUEST_DATE_TIME));
        tvStampLocation.setOnClickListener(v -> openStampScreen(".activityBinding.StampLocationActivity", REQUEST_LOCATION));
        loadStamp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the permission is missing, the request is made once; a grant then opens the camera
        // through onRequestPermissionsResult.
        if (Function.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else if (!cameraPermissionAsked) {
            cameraPermissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the screen leaves the foreground, and onResume opens it again.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        // shutdown still runs the stamp writes already queued but accepts no new ones.
        stampIo.shutdown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch checks the permission again rather than reading grantResults, so a cancelled
        // request with empty results does nothing.
        if (requestCode == REQUEST_CAMERA && Function.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else if (requestCode == REQUEST_STORAGE && Function.hasPermissions(this, STORAGE)) {
            // Repeats the shutter press that led to the storage request.
            onShutterButtonClicked();
        }
    }

    private void openCamera() {
        // onResume and the permission result can both call this method, and the second call
        // returns here.
        if (camera != null) return;
        try {
            // Camera.open throws when the camera is busy or unavailable. The camera then stays
            // null and the screen shows no preview.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera not available: " + e.getMessage());
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Seek bar progress maps one to one onto zoom steps 0 to getMaxZoom. Without zoom support
        // the bar's max is 0.
        seekbar1.setMax(parameters.isZoomSupported() ? parameters.getMaxZoom() : 0);
        // If the surface already exists the preview starts now; otherwise surfaceCreated starts
        // it.
        if (surfaceHolder != null) startPreview();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview failed: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The field is nulled after release, so later calls treat the camera as closed.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Covers the case where the camera opened before the surface existed.
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Once cleared, a later openCamera waits for the next surfaceCreated before it previews.
        surfaceHolder = null;
    }

    private void setZoom(int zoom) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // The value is clamped to the camera's range: with a max of 30, progress 40 sets zoom
            // 30.
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        }
    }

    private void toggleFlash() {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        // The mode asked for is the opposite of the current flashOn.
        String mode = !flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes gives null when the camera has no flash. In that case, or when
        // the mode is unsupported, nothing changes, including the icon.
        if (modes == null || !modes.contains(mode)) return;
        flashOn = !flashOn;
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        // The icon is fully opaque while the flash is on and half transparent while it is off.
        ibFlash.setAlpha(flashOn ? 1f : 0.5f);
    }

    void onSwitchCameraButtonClicked() {
        // With fewer than two cameras the press does nothing. The camera is released before
        // cameraId flips because openCamera returns early while a camera is still held.
        if (Camera.getNumberOfCameras() < 2) return;
        releaseCamera();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    /**
     * Without storage access the picture could not be saved, so the shutter first asks for it and
     * takes the picture once it is granted.
     */
    void onShutterButtonClicked() {
        if (!Function.hasPermissions(this, STORAGE)) {
            ActivityCompat.requestPermissions(this, STORAGE, REQUEST_STORAGE);
            return;
        }
        // On success this class does not clear isCapturing. Here only onError resets both flags,
        // and until they are reset further presses are ignored.
        if (camera == null || isCapturing) return;
        isCapturing = true;
        isClicked = true;
        // The two nulls skip the shutter and raw callbacks, so only the JPEG callback,
        // PictureCallback, receives the picture.
        camera.takePicture(null, null, new PictureCallback(this, new OnCaptureFinishedListener() {
            @Override
            public void onSuccess(File file) {
                if (file != null && stamp != null) drawStamp(file, stamp);
                // The preview stops after takePicture, so it is restarted here unless the camera
                // was released in the meantime.
                if (camera != null) camera.startPreview();
            }

            @Override
            public void onError() {
                isCapturing = false;
                isClicked = false;
            }
        }));
    }

    /** The lines printed on a picture: the date/time in the stamp's format, then the address. */
    static List<String> stampLines(CameraStamp stamp) {
        List<String> lines = new ArrayList<>();
        // A null or empty format or address is left out, so a stamp with no address gives just the
        // date line.
        if (stamp.getDateTime() != null && !stamp.getDateTime().isEmpty()) {
            lines.add(DateUtils.formatDate(stamp.getDateTime()));
        }
        if (stamp.getAddress() != null && !stamp.getAddress().isEmpty()) {
            lines.add(stamp.getAddress());
        }
        return lines;
    }

    /** Draws the stamp in the bottom right corner of the saved picture and writes it back. */
    static void drawStamp(File file, CameraStamp stamp) {
        // decodeFile returns an immutable bitmap, and Canvas needs a mutable one, hence the
        // ARGB_8888 copy. A file that fails to decode is left as saved.
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (decoded == null) return;
        Bitmap bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(stamp.getFontColor());
        // setAlpha replaces the colour's own alpha. Transparency is clamped to 0..1 and scaled, so
        // 0.5 gives Math.round(127.5) = 128.
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, stamp.getTransparency()))));
        // A 4000 px wide picture gets 200 px text. Anything under 240 px wide gets the 12 px
        // floor.
        paint.setTextSize(Math.max(12f, bitmap.getWidth() / 20f));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setFakeBoldText(true);
        List<String> lines = stampLines(stamp);
        // Lines are drawn from the last one upward, 1.2 text heights apart, so the address sits at
        // the bottom with the date above it. For a 4000×3000 picture the margin is 100, the
        // address baseline is y=2900, the date baseline is y=2660, and both are right-aligned at
        // x=3900.
        float margin = paint.getTextSize() / 2;
        float y = bitmap.getHeight() - margin;
        for (int i = lines.size() - 1; i >= 0; i--) {
            canvas.drawText(lines.get(i), bitmap.getWidth() - margin, y, paint);
            y -= paint.getTextSize() * 1.2f;
        }
        // The stamped bitmap overwrites the same file as JPEG at quality 95.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e(TAG, "stamp not saved: " + e.getMessage());
        }
    }

    private CameraStampDao stampDao() {
        return CameraStampDatabase.getInstance(this).cameraStampDao();
    }

    /** Reads stamp 1, creating it with the first date/time format, white text and no place. */
    private void loadStamp() {
        // The default format is read on the UI thread before the work moves to stampIo. It is the
        // first entry of the array.
        String defaultFormat = getResources().getStringArray(R.array.datetime_format_arry)[0];
        stampIo.execute(() -> {
            CameraStamp saved = stampDao().getStampByStampId(STAMP_ID);
            if (saved == null) {
                // A missing row is created with no id, no path, location type "Automatic",
                // coordinates 0, full opacity and white text.
                saved = new CameraStamp(null, STAMP_ID, "", "Automatic", "", 0, 0, defaultFormat, 1f, Color.WHITE);
                long id = stampDao().insert(saved);
                // The kept stamp is rebuilt with the id the insert returned, so the later updates
                // in saveStamp carry it.
                saved = withId(saved, (int) id);
            }
            CameraStamp loaded = saved;
            // The text views may be touched only on the UI thread, so the result is posted back
            // there.
            runOnUiThread(() -> showStamp(loaded));
        });
    }

    private static CameraStamp withId(CameraStamp s, int id) {
        return new CameraStamp(id, s.getStampId(), s.getStampPath(), s.getLocationType(), s.getAddress(),
                s.getLatitude(), s.getLongitude(), s.getDateTime(), s.getTransparency(), s.getFontColor());
    }

    private void saveStamp(CameraStamp changed) {
        // The change is shown at once, and the database write follows on stampIo without being
        // awaited.
        showStamp(changed);
        stampIo.execute(() -> stampDao().update(changed));
    }

    private void showStamp(CameraStamp s) {
        stamp = s;
        tvStampDateTime.setText(DateUtils.formatDate(s.getDateTime()));
        tvStampDateTime.setTextColor(s.getFontColor());
        tvStampLocation.setText(s.getAddress() == null || s.getAddress().isEmpty()
                ? getString(R.string.unable_to_find_location) : s.getAddress());
    }

    /** The stamp screens are named rather than linked: they wait on their binding base to build. */
    private void openStampScreen(String screen, int requestCode) {
        if (stamp == null) return;
        // The screen is found by its class name under this app's package, and the current stamp
        // travels as the "StampData" extra.
        Intent intent = new Intent().setClassName(this, getPackageName() + screen);
        intent.putExtra("StampData", stamp);
        startActivityForResult(intent, requestCode);
    }

    private void chooseStampColor() {
        if (stamp == null) return;
        ColorDialogs.showColorDialog(this, stamp.getFontColor(), new ColorDialogs.ColorSelectionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onColorSelected(int color) {
                // Only the font colour changes; every other field is copied.
                CameraStamp s = stamp;
                saveStamp(new CameraStamp(s.getId(), s.getStampId(), s.getStampPath(), s.getLocationType(),
                        s.getAddress(), s.getLatitude(), s.getLongitude(), s.getDateTime(), s.getTransparency(), color));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and results arriving before the stamp has loaded
        // are ignored.
        if (resultCode != RESULT_OK || data == null || stamp == null) return;
        CameraStamp s = stamp;
        if (requestCode == REQUEST_DATE_TIME) {
            // The returned "DateTime" string replaces only the date/time format.
            saveStamp(new CameraStamp(s.getId(), s.getStampId(), s.getStampPath(), s.getLocationType(),
                    s.getAddress(), s.getLatitude(), s.getLongitude(), data.getStringExtra("DateTime"),
                    s.getTransparency(), s.getFontColor()));
        } else if (requestCode == REQUEST_LOCATION) {
            // Missing coordinates keep the old ones through the defaults. A missing address
            // becomes null, which showStamp displays as the unable-to-find-location text.
            saveStamp(new CameraStamp(s.getId(), s.getStampId(), s.getStampPath(), data.getStringExtra("LocationType"),
                    data.getStringExtra("address"), data.getDoubleExtra("latitude", s.getLatitude()),
                    data.getDoubleExtra("longitude", s.getLongitude()), s.getDateTime(), s.getTransparency(),
                    s.getFontColor()));
        }
    }
}
