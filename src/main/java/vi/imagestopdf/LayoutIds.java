package vi.imagestopdf;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Layouts of this package's screens.
 */
public final class LayoutIds {
    public static final int activity_pdfview = R.layout.activity_pdfview;

    /**
     * Holds only constants, so it is never instantiated.
     */
    private LayoutIds() {
    }
}
