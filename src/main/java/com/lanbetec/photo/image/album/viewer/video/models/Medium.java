/*
 * Holds one media row's eleven fields with getters and setters, and derives from them the bin
 * state, the kind of file and a Glide cache key. Equality and hashing cover every field, the id
 * included, and match only exact Medium instances.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

import com.bumptech.glide.signature.ObjectKey;

import java.util.Objects;

/**
 * A row of the media table (room entity "media", unique full_path). deletedTS is 0 for live
 * media and the time of deletion for media in a bin; bin rows keep their path behind a
 * "recycle_bin" or "recover_trash_bin" prefix.
 */
public class Medium extends MediaItem {
    // media type flags, as stored in the type column
    private static final int TYPE_IMAGES = 1;
    /**
     * The values are powers of two, yet the is methods below compare the type with ==, so a row
     * holding two flags, such as 1 | 4 = 5, answers false to every one of them.
     */
    private static final int TYPE_VIDEOS = 2;
    private static final int TYPE_GIFS = 4;
    private static final int TYPE_RAWS = 8;
    private static final int TYPE_SVGS = 16;
    private static final int TYPE_PORTRAITS = 32;

    private Long id;
    private String name;
    private String path;
    private String parentPath;
    private long modified;
    private long taken;
    private long size;
    private int type;
    private int videoDuration;
    private boolean isFavorite;
    private long deletedTS;

    /**
     * Leaves id and strings null and numbers 0, so a new instance counts as live media.
     */
    public Medium() {
    }

    /**
     * Arguments follow field order; modified, taken, size and deletedTS share the long type and
     * type and videoDuration share int, so a swap compiles unnoticed.
     */
    public Medium(Long id, String name, String path, String parentPath, long modified, long taken, long size,
                  int type, int videoDuration, boolean isFavorite, long deletedTS) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isFavorite = isFavorite;
        this.deletedTS = deletedTS;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public long getTaken() {
        return taken;
    }

    public void setTaken(long taken) {
        this.taken = taken;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public long getDeletedTS() {
        return deletedTS;
    }

    public void setDeletedTS(long deletedTS) {
        this.deletedTS = deletedTS;
    }

    /** True for a row in a bin (its deleted time is set). */
    public boolean getIsInRecycleBin() {
        // Any non-zero value counts, a negative one included.
        return deletedTS != 0;
    }

    public boolean isImage() {
        return type == TYPE_IMAGES;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEOS;
    }

    public boolean isGIF() {
        return type == TYPE_GIFS;
    }

    public boolean isRaw() {
        return type == TYPE_RAWS;
    }

    public boolean isSVG() {
        return type == TYPE_SVGS;
    }

    public boolean isPortrait() {
        return type == TYPE_PORTRAITS;
    }

    /**
     * Glide signature of the thumbnail: a changed file (modified time or size) gets a new key, so
     * a stale cached thumbnail is not shown.
     */
    public ObjectKey getKey() {
        // For path "/a.jpg", modified 100 and size 2048 the key is "/a.jpg-100-2048"; a change to
        // name, taken or favourite state alone keeps the same key and so the cached thumbnail.
        return new ObjectKey(path + "-" + modified + "-" + size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a Medium never equals a FakeVaultMedium even with identical
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        Medium medium = (Medium) o;
        // The id is compared too, so the same file loaded with two different ids is unequal.
        return modified == medium.modified && taken == medium.taken && size == medium.size
                && type == medium.type && videoDuration == medium.videoDuration
                && isFavorite == medium.isFavorite && deletedTS == medium.deletedTS
                && Objects.equals(id, medium.id) && Objects.equals(name, medium.name)
                && Objects.equals(path, medium.path) && Objects.equals(parentPath, medium.parentPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal objects hash alike; changing any field
        // of an instance already in a HashSet or used as a HashMap key changes its hash and
        // strands it.
        return Objects.hash(id, name, path, parentPath, modified, taken, size, type, videoDuration, isFavorite, deletedTS);
    }
}
