/*
 * Declares four callbacks that report document counts, page details and a change in marked
 * documents. It extends Serializable, so every implementation is Serializable too.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

public interface DocumentsMarkedListener extends Serializable {
    void photosCleanedDocuments(int count);

    void updateDocumentPageDetails(String title, String subtitle, int position, Object data);

    void updateDuplicateFoundDocuments(int count);

    void updateMarkedDocuments();
}
