package com.lanbetec.photo.image.album.viewer.video.lock.managers;

/**
 * Lock settings the settings screen reads.
 */
public final class LockSettings {

    private LockSettings() {
    }

    /** Whether a PIN lock is set. */
    public static boolean isPinLockAvl() {
        // Reads false until LockManager.init has run.
        return LockManager.isLocked();
    }
}
