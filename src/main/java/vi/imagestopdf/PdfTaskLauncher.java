/*
 * A single process-wide instance that starts a new image-to-PDF task for each request.
 */
package vi.imagestopdf;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class PdfTaskLauncher {
    private static PdfTaskLauncher instance = new PdfTaskLauncher();

    private PdfTaskLauncher() {
    }

    public static PdfTaskLauncher getInstance() {
        return instance;
    }

    /**
     * Builds a fresh task on each call, because an AsyncTask runs only once. Call this on the main
     * thread; execute returns at once.
     */
    public void createPdf(Context context, ArrayList<File> files, CompletionListener completionListener, String pdfName, boolean z, int quality, boolean z2) {
        new ImagesToPdfTask(context, files, completionListener, pdfName, z, quality, z2).execute(new String[0]);
    }
}
