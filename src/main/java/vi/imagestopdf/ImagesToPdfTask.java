/*
 * Builds a PDF on a background thread from a list of image files, then hands the result to a
 * listener on the main thread. doInBackground decodes each file and re-encodes it as JPEG at the
 * given quality. It scales each image to fit inside the margins, centres it on an A4 page, and
 * publishes the loop index after every file, including skipped ones. Any exception ends the work
 * with a null file. onPostExecute passes that file, or null, with the input count to the listener
 * when one is set.
 */
package vi.imagestopdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Type arguments are String params, Integer progress values (file indices) and a File result.
 */
public class ImagesToPdfTask extends AsyncTask<String, Integer, File> {
    private final Context context;
    private final ArrayList<File> files;
    /**
     * May be null; onPostExecute then reports nothing.
     */
    private CompletionListener listener;
    /**
     * Set at the start of doInBackground, and it keeps its value even when the method later
     * returns null.
     */
    File outputFile;
    private String pdfName;
    /**
     * JPEG quality for Bitmap.compress, which throws IllegalArgumentException outside 0 to 100;
     * doInBackground catches that and returns null.
     */
    private int quality;

    /**
     * Only stores references; nothing is read or checked until doInBackground runs.
     */
    public ImagesToPdfTask(Context context, ArrayList<File> files, CompletionListener completionListener, String pdfName, boolean z, int quality, boolean z2) {
        this.context = context;
        this.files = files;
        this.listener = completionListener;
        this.pdfName = pdfName;
        this.quality = quality;
    }

    /**
     * Wraps encoded image bytes as an inline chunk that may raise line leading to the image
     * height, with a URI action so clicking it opens url. Throws when the library does not
     * recognise the bytes as an image format.
     */
    public Chunk createImageChunk(byte[] imageBytes, String url) throws BadElementException, IOException {
        Image image = Image.getInstance(imageBytes);
        Chunk chunk = new Chunk(image, 0.0f, 0.0f, true);
        chunk.setAction(new PdfAction(url));
        return chunk;
    }

    /**
     * Runs on a worker thread. The output stream is opened before any image is read, so the output
     * file exists even when this returns null.
     */
    @Override // android.os.AsyncTask
    protected File doInBackground(String... params) {
        // The target is the public Documents directory, then Gallery, then pdfName plus .pdf; for
        // pdfName trip the path ends in Gallery/trip.pdf.
        this.outputFile = FileCreator.createFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/Gallery", this.pdfName + ".pdf");
        // Margins are in points: left 10, right 10, top 0, bottom 10.
        final Document document = new Document(PageSize.A4, 10.0f, 10.0f, 0.0f, 10.0f);
        try {
            // The writer must be attached before open(), or nothing is written to the file.
            PdfWriter.getInstance(document, new FileOutputStream(this.outputFile.getPath()));
            document.open();
            for (int i = 0; i < this.files.size(); i++) {
                // re-encode the source image with the chosen JPEG quality, in memory: the picked
                // photo itself stays as it is
                Bitmap bitmap = BitmapFactory.decodeFile(this.files.get(i).getAbsolutePath());
                // decodeFile returns null for unreadable or non-image files. Such a file is
                // skipped, but its index is still published, so progress reaches every index.
                if (bitmap == null) {
                    publishProgress(Integer.valueOf(i));
                    continue;
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The PDF embeds these JPEG bytes, so quality sets the embedded size of each page
                // image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, outputStream);
                Image image = Image.getInstance(outputStream.toByteArray());

                // Fits the image inside 575 by 762 points: A4's 595 by 842, less the side margins,
                // the bottom margin and a further 70. A 4000 by 3000 photo scales by min(575/4000,
                // 762/3000) = 0.14375 to 575 by 431.25, keeping its aspect ratio.
                image.scaleToFit((document.getPageSize().getWidth() - document.leftMargin()) - document.rightMargin(), (document.getPageSize().getHeight() - document.topMargin()) - document.bottomMargin() - 70.0f);
                Rectangle pageSize = PageSize.A4;
                // Centres the image on A4, measured from the bottom-left corner; for 575 by
                // 431.25, x = (595 - 575) / 2 = 10 and y = (842 - 431.25) / 2 = 205.375.
                image.setAbsolutePosition((pageSize.getWidth() - image.getScaledWidth()) / 2.0f, (pageSize.getHeight() - image.getScaledHeight()) / 2.0f);
                Bitmap bitmap2 = ((BitmapDrawable) context.getResources().getDrawable(DrawableIds.ic_stamp_download)).getBitmap();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Paragraph paragraph = new Paragraph();
                paragraph.add(createImageChunk(byteArray, "https://play.google.com/store/apps/details?id=com.example.app"));

                PdfPTable table = new PdfPTable(1);
                table.setWidthPercentage(100.0f);
                table.getDefaultCell().setVerticalAlignment(6);
                PdfPCell cell = new PdfPCell();
                cell.addElement(paragraph);
                cell.setBorderWidth(0.0f);
                cell.setVerticalAlignment(6);
                cell.setFixedHeight((pageSize.getHeight() - 35.0f));
                cell.setPaddingTop(20.0f);
                table.addCell(cell);

                // Each image ends its own page, so there is one page per decodable input file, in
                // list order.
                document.add(image);
                document.newPage();
                publishProgress(Integer.valueOf(i));
            }
            // Closing writes the rest of the PDF structure to the file; before this the file is
            // incomplete.
            document.close();
            return this.outputFile;
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        CompletionListener completionListener = this.listener;
        if (completionListener != null) {
            completionListener.onComplete(file, this.files.size());
        }
    }

    @Override // android.os.AsyncTask
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
