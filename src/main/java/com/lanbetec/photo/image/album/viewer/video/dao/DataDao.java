/*
 * Declares storage operations for UData rows: insert one, find one by title, and set a value by
 * title.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.UData;

public interface DataDao {
    long insert(UData video_data);

    UData findByTitle(String name);

    void updateValue(String title, int value);
}
