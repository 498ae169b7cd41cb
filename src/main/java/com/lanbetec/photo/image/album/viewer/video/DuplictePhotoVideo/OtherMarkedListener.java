package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

public interface OtherMarkedListener {
    public void updateMarkedOthers();
    public void photosCleanedOthers(int itemsCleaned);
    public void updateDuplicateFoundOthers(int duplicateFound);
    /**
     * Passes the page title and total as strings, plus a list position and an untyped item the
     * implementer must cast.
     */
    public void updateOtherPageDetails(String pagePositionTitle,String totalItems, int listPos, Object duplicateOtherItem);
}
