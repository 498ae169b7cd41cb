package com.lanbetec.photo.image.album.viewer.video.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A folder with media, as shown in the folder grids and stored in the "directories" table
 * (unique path). Several accessors stand under two names (tmb/thumbnail, name/filename,
 * mediaCnt/mediaCount, modified/lastModified, taken/dateTaken, types/mediaTypes): both reach the
 * same field.
 */
public class Directory implements Serializable {
    private Long id;
    private String path;
    private String tmb;
    private String name;
    private int mediaCnt;
    private long modified;
    private long taken;
    private long size;
    private int location;
    private int types;
    private String sortValue;

    // not stored: filled while the folders are built
    private int subfoldersCount;
    /**
     * Directory is Serializable, so Medium must be too, or serializing a folder that holds media
     * throws.
     */
    private ArrayList<Medium> media = new ArrayList<>();
    // the kind of list entry: 1 opens on a tap even while folders are being selected
    private int type;

    public Directory() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTmb() {
        return tmb;
    }

    public void setTmb(String tmb) {
        this.tmb = tmb;
    }

    public String getThumbnail() {
        return getTmb();
    }

    public void setThumbnail(String thumbnail) {
        setTmb(thumbnail);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilename() {
        return getName();
    }

    public void setFilename(String filename) {
        setName(filename);
    }

    public int getMediaCnt() {
        return mediaCnt;
    }

    public void setMediaCnt(int mediaCnt) {
        this.mediaCnt = mediaCnt;
    }

    public int getMediaCount() {
        return getMediaCnt();
    }

    public void setMediaCount(int mediaCount) {
        setMediaCnt(mediaCount);
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public long getLastModified() {
        return getModified();
    }

    public void setLastModified(long lastModified) {
        setModified(lastModified);
    }

    public long getTaken() {
        return taken;
    }

    public void setTaken(long taken) {
        this.taken = taken;
    }

    public long getDateTaken() {
        return getTaken();
    }

    public void setDateTaken(long dateTaken) {
        setTaken(dateTaken);
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public int getMediaTypes() {
        return getTypes();
    }

    public void setMediaTypes(int mediaTypes) {
        setTypes(mediaTypes);
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public int getSubfoldersCount() {
        return subfoldersCount;
    }

    public void setSubfoldersCount(int subfoldersCount) {
        this.subfoldersCount = subfoldersCount;
    }

    public ArrayList<Medium> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<Medium> media) {
        this.media = media;
    }

    /**
     * This folder as a row of the photo folders table.
     */
    public PhotoDirectory getDbEntry() {
        // id, subfoldersCount, media and type are not copied into the row.
        PhotoDirectory entry = new PhotoDirectory();
        entry.setPath(path);
        entry.setThumbnail(tmb);
        entry.setFilename(name);
        entry.setMediaCount(mediaCnt);
        entry.setLastModified(modified);
        entry.setDateTaken(taken);
        entry.setSize(size);
        entry.setLocation(location);
        entry.setMediaTypes(types);
        entry.setSortValue(sortValue);
        return entry;
    }

    /**
     * This folder as a row of the video folders table.
     */
    public VideoDirectory getVideoDbEntry() {
        // The same fields as getDbEntry, set through the video table's names.
        VideoDirectory entry = new VideoDirectory();
        entry.setPath(path);
        entry.setThumbnail(tmb);
        entry.setName(name);
        entry.setMediaCnt(mediaCnt);
        entry.setModified(modified);
        entry.setTaken(taken);
        entry.setSize(size);
        entry.setLocation(location);
        entry.setTypes(types);
        entry.setSortValue(sortValue);
        return entry;
    }

    /** The grid's own entries (favourites, recycle bin) rather than a folder on disk. */
    public boolean isSpecialFolder() {
        // Recognised by path text alone. A real folder is never at these relative paths, since
        // scanned paths are absolute.
        return "favorites".equals(path) || "recycle_bin".equals(path);
    }

    /**
     * Entries are equal when they show the same folder alike (path, cover, name, count, dates,
     * size, kinds, sort): a scan that stores a folder again under a new row id changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Directory)) return false;
        Directory d = (Directory) o;
        // id, subfoldersCount, media and type are left out, so a fresh row id or a new media list
        // does not make the folder differ.
        return mediaCnt == d.mediaCnt && modified == d.modified && taken == d.taken && size == d.size
                && location == d.location && types == d.types && Objects.equals(path, d.path)
                && Objects.equals(tmb, d.tmb) && Objects.equals(name, d.name) && Objects.equals(sortValue, d.sortValue);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Change both together, or equal folders may hash apart.
        return Objects.hash(path, tmb, name, mediaCnt, modified, taken, size, location, types, sortValue);
    }
}
