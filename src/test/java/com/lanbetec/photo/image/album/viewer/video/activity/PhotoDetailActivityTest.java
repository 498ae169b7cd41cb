/*
 * A single Robolectric test writes a 300×200 PNG into the app's files folder, opens
 * PhotoDetailActivity with the file's absolute path in the img_path extra, and checks the name,
 * path and resolution texts. NATIVE graphics mode makes Bitmap create and compress real pixels, so
 * the file written is a decodable image with those dimensions.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailActivityTest {

    @Test
    public void showsNamePathAndResolutionOfTheImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a paid user: the free plan's interstitial retries are not what this test is about
        SharedPrefs.savePref(app, Share.IS_ADS_REMOVED, true);
        // The name row is expected to show only the file name, beach.png, while the path row shows
        // the full absolute path.
        File image = new File(app.getFilesDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, PhotoDetailActivity.class).putExtra("img_path", image.getAbsolutePath());

        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();

        assertEquals("beach.png", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(image.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_path)).getText().toString());
        // Width comes first: a bitmap 300 wide and 200 high reads "300 x 200".
        assertEquals("300 x 200", ((TextView) activity.findViewById(R.id.tv_resolution)).getText().toString());
    }
}
