package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.DateTaken;

import java.util.List;

/**
 * The date_takens table: the date taken read once from a file, kept per full path.
 */
public interface DateTakenDao {
    void insert(DateTaken dateTaken);

    /**
     * parentPath is the folder's path, matched ignoring case.
     */
    List<DateTaken> getDateTakensFromPath(String parentPath);
}
