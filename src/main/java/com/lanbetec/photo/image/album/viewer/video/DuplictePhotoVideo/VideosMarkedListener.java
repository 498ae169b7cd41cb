package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

/** The duplicate-videos page, told when videos are marked, counted or cleaned. */
public interface VideosMarkedListener extends Serializable {
    void updateMarkedVideos();

    void updateVideoPageDetails(String groupId, String dupesId, int stringResourceIdTobeSet, Object obj);

    void updateDuplicateFoundVideos(int cleanedDuplicates);

    void photosCleanedVideos(int photoCleaned);
}
