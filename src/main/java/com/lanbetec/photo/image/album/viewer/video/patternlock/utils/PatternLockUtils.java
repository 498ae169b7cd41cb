package com.lanbetec.photo.image.album.viewer.video.patternlock.utils;

import com.lanbetec.photo.image.album.viewer.video.patternlock.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** The pattern as the dots' numbers in drawing order (row * dot count + column), one digit each. */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // Example: with 3 dots per row, row 1 column 2 gives 5, and the top row drawn left to
            // right gives "012".
            builder.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return builder.toString();
    }
}
