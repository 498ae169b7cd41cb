/*
 * Adapts a PatternLockView's listener callbacks into RxJava Observables. patternChanges registers
 * one listener per subscription and wraps each callback in a compound event; patternComplete
 * narrows that stream to finished patterns. Streams never complete on their own: they end only
 * when the subscriber disposes, which removes the listener.
 */
package com.lanbetec.photo.image.album.viewer.video.patternlock;

import com.lanbetec.photo.image.album.viewer.video.patternlock.events.PatternLockCompleteEvent;
import com.lanbetec.photo.image.album.viewer.video.patternlock.events.PatternLockCompoundEvent;
import com.lanbetec.photo.image.album.viewer.video.patternlock.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** A PatternLockView's drawing as RxJava streams; each subscription listens until disposed. */
public final class RxPatternLockView {

    private RxPatternLockView() {
    }

    /** Each completed pattern. */
    public static Observable<PatternLockCompleteEvent> patternComplete(final PatternLockView patternLockView) {
        // Only PATTERN_COMPLETE passes; each one is rebuilt as a complete event holding yet
        // another copy of the dots.
        return patternChanges(patternLockView)
                .filter(event -> event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_COMPLETE)
                .map(event -> new PatternLockCompleteEvent(event.getPattern()));
    }

    /** Every step: started, progress, complete, cleared. */
    public static Observable<PatternLockCompoundEvent> patternChanges(final PatternLockView patternLockView) {
        return Observable.create(emitter -> {
            PatternLockViewListener listener = new PatternLockViewListener() {
                @Override
                public void onStarted() {
                    // Started and cleared carry an empty list, since no dots belong to them.
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_STARTED, new ArrayList<>()));
                }

                @Override
                public void onProgress(List<PatternLockView.Dot> progressPattern) {
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_PROGRESS, progressPattern));
                }

                @Override
                public void onComplete(List<PatternLockView.Dot> pattern) {
                    // Sent as onNext, not as the end of the stream, so later patterns still
                    // arrive.
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_COMPLETE, pattern));
                }

                @Override
                public void onCleared() {
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_CLEARED, new ArrayList<>()));
                }
            };
            patternLockView.addPatternLockListener(listener);
            // Runs on dispose; without it the view would keep calling a listener whose emitter is
            // gone.
            emitter.setCancellable(() -> patternLockView.removePatternLockListener(listener));
        });
    }
}
