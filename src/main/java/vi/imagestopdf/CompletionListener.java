/*
 * Callback given the finished PDF file, or null on failure, and the input file count.
 */
package vi.imagestopdf;

import java.io.File;

public interface CompletionListener {
    void onComplete(File file, int i);
}
