package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

/** The duplicate-photos page, told when photos are marked, counted or cleaned. */
public interface ImagesMarkedListener extends Serializable {
    void updateMarkedImages();

    void updatePhotoPageDetails(String sDate, String eDate, int groupDupesNumber, Object filterByExtensionAppliedFlag);

    void updateDuplicateFoundImages(int groupCount);

    /**
     * Gets the number of files just deleted. After a delete, updatePhotoPageDetails follows with
     * nulls and 0.
     */
    void photosCleanedImages(int setFileCleaned);
}
