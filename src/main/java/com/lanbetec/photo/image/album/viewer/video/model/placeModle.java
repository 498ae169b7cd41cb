package com.lanbetec.photo.image.album.viewer.video.model;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A place of the "photos by place" list: the place name (geocoded from a photo) and the photos
 * taken there. Two entries with the same place name are equal, so photos of one place merge.
 */
public class placeModle {
    public String bucketId;
    public String dateModified;
    public String placeName;
    public String folderPath;
    public String imageId;
    /**
     * Starts empty rather than null, though the setter can replace it with null.
     */
    private ArrayList<String> folderPathList = new ArrayList<>();

    public void serplaceName(String placeName) {
        this.placeName = placeName;
    }

    public ArrayList<String> getFolderDataPath() {
        return folderPathList;
    }

    public void setFolderPathList(ArrayList<String> folderPathList) {
        this.folderPathList = folderPathList;
    }

    /**
     * Must stay in step with hashCode, or sets and maps will not merge entries of one place.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof placeModle)) return false;
        return Objects.equals(placeName, ((placeModle) o).placeName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(placeName);
    }
}
