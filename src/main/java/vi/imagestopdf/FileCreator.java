package vi.imagestopdf;

import java.io.File;

/**
 * Makes the output file's folder when it is missing.
 */
public class FileCreator {

    public static File createFile(String folderPath, String fileName) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only the folder is made; the file itself is not created here.
        return new File(folder, fileName);
    }
}
