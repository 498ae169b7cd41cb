/*
 * Declares the stamp table's operations: an insert returning a long, an update of a whole stamp,
 * and reads of all stamps or of those with one stamp id, as a list or as one stamp.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.database;

import com.lanbetec.photo.image.album.viewer.video.cameraview.database.model.CameraStamp;

import java.util.List;

/**
 * The camera stamps, one row per stamp setting.
 */
public interface CameraStampDao {
    long insert(CameraStamp cameraStamp);

    void update(CameraStamp cameraStamp);

    List<CameraStamp> getAll();

    List<CameraStamp> getStampsByStampId(int stampID);

    CameraStamp getStampByStampId(int stampID);
}
