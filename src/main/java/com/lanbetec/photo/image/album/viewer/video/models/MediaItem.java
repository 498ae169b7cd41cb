package com.lanbetec.photo.image.album.viewer.video.models;

import java.io.Serializable;

/**
 * One entry of a media grid: either a {@link Medium} or a {@link Section} header.
 */
public abstract class MediaItem implements Serializable {
}
