/*
 * Runs PdfTaskLauncher.createPdf on real PNG files and reads the produced PDF with PdfReader. Each
 * test writes images into the app's files directory and starts the task with a callback that
 * records the output file. It then polls up to 100 times, with a 50 ms sleep and a main-looper
 * idle each time, about five seconds, until the callback has run. NATIVE graphics mode makes
 * Bitmap.compress write real image data for the task to decode. The first test checks the page
 * count, the file name and that the source bytes are unchanged, and the second checks that a file
 * which does not decode is skipped.
 */
package vi.imagestopdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesToPdfTaskTest {

    @Test
    public void twoImagesGiveAPdfOfTwoPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<File> images = new ArrayList<>();
        // One 300x200 landscape and one 200x300 portrait image, each filled with a single color.
        images.add(writeImage(app, "one.png", 300, 200, Color.RED));
        images.add(writeImage(app, "two.png", 200, 300, Color.BLUE));
        // The first image's bytes are read before the task runs, to compare with the file
        // afterwards.
        byte[] original = Files.readAllBytes(images.get(0).toPath());
        AtomicReference<File> result = new AtomicReference<>();
        int[] count = new int[1];

        // The callback's file and count go into an AtomicReference and a one-element array, which
        // the lambda can write and the test thread read; the name album becomes the output file
        // album.pdf.
        PdfTaskLauncher.getInstance().createPdf(app, images, (file, n) -> {
            result.set(file);
            count[0] = n;
        }, "album", false, 80, false);
        // The loop ends as soon as result is set; if it never is, assertNotNull below fails after
        // the last pass.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(result.get());
        assertEquals(2, count[0]);
        assertEquals("album.pdf", result.get().getName());
        PdfReader reader = new PdfReader(result.get().getPath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        // the picked photos stay as they were
        assertArrayEquals(original, Files.readAllBytes(images.get(0).toPath()));
    }

    @Test
    public void aFileThatDoesNotDecodeIsLeftOutAndTheOthersStay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<File> images = new ArrayList<>();
        images.add(writeImage(app, "one.png", 300, 200, Color.RED));
        // a JPEG signature with nothing behind it: the picker takes it, the decoder gives null
        File broken = new File(app.getFilesDir(), "broken.jpg");
        Files.write(broken.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, 0, 0});
        images.add(broken);
        AtomicReference<File> result = new AtomicReference<>();

        // Even with one file that does not decode, the task still calls back, with a PDF holding
        // the one image that decodes.
        PdfTaskLauncher.getInstance().createPdf(app, images, (file, n) -> result.set(file), "mixed", false, 80, false);
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(result.get());
        PdfReader reader = new PdfReader(result.get().getPath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }

    /**
     * Fills a bitmap of the given size with one color and writes it as PNG; PNG is lossless, so
     * the quality value 100 has no effect.
     */
    private static File writeImage(Application app, String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
