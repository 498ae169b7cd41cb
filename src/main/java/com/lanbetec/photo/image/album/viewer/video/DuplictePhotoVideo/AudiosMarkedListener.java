/*
 * Callback contract for reporting marked audio items, page details, counts of duplicates found and
 * a cleanup status; it extends Serializable, so implementations must be serializable too.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

public interface AudiosMarkedListener extends Serializable {
    void updateMarkedAudios();
    void updateAudioPageDetails(String audioPath, String audioUri, int countpageselected, Object customAdapterDupAudios);
    void updateDuplicateFoundAudios(int counter);
    void photosCleanedAudios(int status);
}
