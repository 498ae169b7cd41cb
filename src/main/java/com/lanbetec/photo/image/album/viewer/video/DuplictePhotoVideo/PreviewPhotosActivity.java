package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewPhotosActivity extends BaseThemedActivity implements
        ATEActivityThemeCustomizer, ImagesMarkedListener, VideosMarkedListener, AudiosMarkedListener, View.OnClickListener {

    private boolean is_closed;
    String fileName;
    String fileType;
    String fileSize;
    String modifiedDate;
    String path;
    String imageResolution;
    ImagesMarkedListener imagesMarkedListener;
    TextView tvFileName, tvFileType, tvFileSize, tvResolution, tvModifiedDate, tvNoPreviewMsg;
    AutoScrollableTextView tvPath;
    ImageView iVShare, iVDelete;
    Context previewActivityContext;
    ImageItem imageItem = null;
    ImageView imageView;
    ImageView backpress_image;
    /**
     * Both loader objects are fetched from GlobalVarsAndFunctions when the activity is
     * constructed. imageLoader is then configured with this activity in onCreate.
     */
    private ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    private DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();

    /**
     * Paints the header with the theme's primary color and tints the back icon and title with the
     * header color. It reads backpress_image, so it must run after initUi has looked that view up.
     */
    private void applyColor() {
        RelativeLayout rlView = (RelativeLayout) findViewById(R.id.rel_one);
        TextView txt1 = (TextView) findViewById(R.id.txt1);
        rlView.setBackgroundColor(Share.getAPPThemWisePrimoryColor(getApplicationContext()));
        int nColor = Share.getAppHeaderColorColor(getApplicationContext());
        backpress_image.setColorFilter(nColor, PorterDuff.Mode.SRC_IN);
        txt1.setTextColor(nColor);


    }

    private void initUi() {

        backpress_image = (ImageView) findViewById(R.id.backpress_image);
        tvNoPreviewMsg = (TextView) findViewById(R.id.tv_no_preview);
        imageView = (ImageView) findViewById(R.id.zoomableImageView);

        tvFileName = (TextView) findViewById(R.id.fileName);
        tvFileType = (TextView) findViewById(R.id.fileType);
        tvFileSize = (TextView) findViewById(R.id.fileSize);
        tvResolution = (TextView) findViewById(R.id.imageResolution);
        tvModifiedDate = (TextView) findViewById(R.id.modifiedDate);
        tvPath = (AutoScrollableTextView) findViewById(R.id.path);
        // Requests a bitmap bounded to 300 by 300 from path. assignValuesToWidgets must already
        // have filled path. A null result selects the placeholder branch below.
        Bitmap bitmap = BitmapLoader.loadBitmap(path, 300, 300);

        if (bitmap != null) {
            tvNoPreviewMsg.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
            imageView.setEnabled(true);
            imageView.setClickable(true);
        } else {
            // For a file that cannot be decoded, the view shows a placeholder drawable and is
            // disabled. setOnClickListener further down makes the view clickable again, but the
            // disabled state still keeps taps from reaching ViewImageClickListener.
            tvNoPreviewMsg.setVisibility(View.GONE);
            imageView.setImageDrawable(ContextCompat.getDrawable(previewActivityContext, R.drawable.img_no_preview));
            imageView.setEnabled(false);
            imageView.setClickable(false);

        }

        tvFileName.setText(fileName);
        tvFileType.setText(fileType);
        tvFileSize.setText(fileSize);
        tvResolution.setText(imageResolution);
        tvModifiedDate.setText(modifiedDate);
        tvPath.setText(path);

        // The field points back at this activity, which implements ImagesMarkedListener itself.
        imagesMarkedListener = this;
        imageView.setOnClickListener(new ViewImageClickListener());


    }

    /**
     * Requires the launching intent to carry an ImageItem under the key "imageItem", because every
     * line after the extras lookup dereferences imageItem. path is taken from the same getImage()
     * value that the name and extension are derived from.
     */
    private void assignValuesToWidgets() {
        Bundle b = getIntent().getExtras();
        if (b != null)
            imageItem = (ImageItem) b.getSerializable("imageItem");
        fileName = GlobalVarsAndFunctions.getFileName(imageItem.getImage());
        fileType = GlobalVarsAndFunctions.getExtension(imageItem.getImage());
        fileSize = GlobalVarsAndFunctions.getStringSizeLengthFile(imageItem.getSizeOfTheFile());
        imageResolution = imageItem.getImageResolution();
        // getDateAndTime() is treated as epoch milliseconds. The pattern gives an abbreviated
        // month, a two-digit day, a comma with no space, a four-digit year, 24-hour time and a
        // trailing space, using the default locale and time zone.
        modifiedDate = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss ").format(new Date(imageItem.getDateAndTime()));
        path = imageItem.getImage();
    }


    /**
     * Reads the "dark_theme" flag from the default shared preferences. A missing key counts as
     * false, so the light theme is used until the flag is set.
     */
    @Override
    public int getActivityTheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isDarkTheme = sharedPreferences.getBoolean("dark_theme", false);
        return isDarkTheme ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }


    /**
     * Forces portrait only when the portrait_only boolean resource is true. Otherwise the
     * requested orientation is left unchanged.
     */
    private void screenOrientationEnableForTablets() {
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void updateMarkedImages() {

    }

    @Override
    public void updateMarkedVideos() {

    }

    @Override
    public void updateMarkedAudios() {

    }

    @Override
    public void updateVideoPageDetails(String selectedVideoSize, String deletableImageString, int adapterPosition, Object imageItem) {

    }

    @Override
    public void updateAudioPageDetails(String selectedAudioSize, String deletableImageString, int adapterPosition, Object imageItem) {

    }

    @Override
    public void updatePhotoPageDetails(String selectedSize, String deletableImageString, int adapterPosition, Object imageItem) {

    }

    @Override
    public void updateDuplicateFoundImages(int duplicateImageFoundCount) {

    }

    @Override
    public void photosCleanedImages(int totalImagesDeleted) {

    }

    @Override
    public void updateDuplicateFoundVideos(int duplicateVideoFoundCount) {

    }

    @Override
    public void photosCleanedVideos(int totalVideosDeleted) {

    }

    @Override
    public void updateDuplicateFoundAudios(int duplicateAudioFoundCount) {

    }

    @Override
    public void photosCleanedAudios(int totalAudiosDeleted) {

    }

    /**
     * Only a tree-picker result with RESULT_OK is handled. The picked tree's name is checked by
     * CommonlyUsed, and an accepted URI is stored as a string. A rejected pick shows a toast and
     * reopens the picker, so the loop continues until a tree passes or the user cancels. A cancel
     * returns a non-OK code and is ignored.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if(i == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE && i1 == RESULT_OK){
            if(CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(previewActivityContext, (DocumentFile.fromTreeUri(this,intent.getData())).getName())) {
                DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(previewActivityContext, String.valueOf(intent.getData()));
            }
            else{
                Toast.makeText(previewActivityContext,"Please select parent external storage dir",Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    /**
     * Dismisses the dialog and opens the document-tree picker through activity. That field must be
     * set before the click, because onClick calls through it.
     */
    class OpenDocumentTreeListener implements DialogInterface.OnClickListener{

        PreviewPhotosActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);

        }
    }

    class DismissDialogListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the slide-out animation and then runs the default back handling, which finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();

    }

    /**
     * Forwards a click to the stored activity's onBackPressed, so the activity field must be set
     * before the listener is used.
     */
    class BackPressClickListener implements View.OnClickListener{

        PreviewPhotosActivity activity;

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }



    class ViewImageClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(path));
            intent.setDataAndType(uri, "image/*");
            startActivity(intent);

        }
    }

    class ShareImageClickListener implements View.OnClickListener{
        PreviewPhotosActivity activity;

        @Override
        public void onClick(View v) {
            File imageFileToShare = new File(activity.imageItem.getImage());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share image File"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview);
        // Reset the VM policy so file:// URIs can be passed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        CommonlyUsed.logError("preview Activity!!!");
        // The application context is kept for the drawable lookup, toasts and preference calls,
        // rather than this activity.
        previewActivityContext = getApplicationContext();
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, this);

        // Order matters: assignValuesToWidgets fills the strings and path that initUi reads, and
        // initUi looks up backpress_image, which both initLintener and applyColor use. The header
        // coloring is applied only on API 28 and above.
        screenOrientationEnableForTablets();
        assignValuesToWidgets();
        initUi();
        initLintener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyColor();
        }
    }
    /**
     * Routes taps on the back icon to this activity's onClick.
     */
    private void initLintener() {
        backpress_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled. It calls finish() directly, so the slide animation set in
        // onBackPressed is skipped for this path.
        int id = view.getId();
        if (id == R.id.backpress_image) {
            finish();

        }

    }
}
