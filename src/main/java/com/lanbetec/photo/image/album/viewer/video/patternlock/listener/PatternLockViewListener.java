package com.lanbetec.photo.image.album.viewer.video.patternlock.listener;

import com.lanbetec.photo.image.album.viewer.video.patternlock.PatternLockView;

import java.util.List;

/** Told by a PatternLockView as a pattern is drawn. */
public interface PatternLockViewListener {

    /**
     * RxPatternLockView turns each of these four calls into one PatternLockCompoundEvent.
     */
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
