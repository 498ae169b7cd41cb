/*
 * Pairs a step type with the dots drawn so far, copied on construction so the caller's later
 * changes do not reach it; getPattern returns that copy itself, not a new one.
 */
package com.lanbetec.photo.image.album.viewer.video.patternlock.events;

import com.lanbetec.photo.image.album.viewer.video.patternlock.PatternLockView;

import java.util.ArrayList;
import java.util.List;

/** Any step of drawing a pattern: started, a dot added, completed or cleared. */
public class PatternLockCompoundEvent {

    public enum EventType {PATTERN_STARTED, PATTERN_PROGRESS, PATTERN_COMPLETE, PATTERN_CLEARED}

    private final EventType eventType;
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompoundEvent(EventType eventType, List<PatternLockView.Dot> pattern) {
        this.eventType = eventType;
        this.pattern = new ArrayList<>(pattern);
    }

    public EventType getEventType() {
        return eventType;
    }

    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}
