package com.lanbetec.photo.image.album.viewer.video.extensions;

public final class AccessFlags {
    // 1024 (0x400) is the abstract modifier bit
    public static final boolean isNotAbstract(int flags) {
        // Only the 0x400 bit is tested; every other bit in flags is ignored.
        return !((flags & 1024) != 0);
    }
}
