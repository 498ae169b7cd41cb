/*
 * Carries one finished pattern; the constructor copies the given list, so later changes to the
 * caller's list leave the event unchanged.
 */
package com.lanbetec.photo.image.album.viewer.video.patternlock.events;

import com.lanbetec.photo.image.album.viewer.video.patternlock.PatternLockView;

import java.util.ArrayList;
import java.util.List;

/** A pattern drawn to its end. */
public class PatternLockCompleteEvent {
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompleteEvent(List<PatternLockView.Dot> pattern) {
        this.pattern = new ArrayList<>(pattern);
    }

    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}
