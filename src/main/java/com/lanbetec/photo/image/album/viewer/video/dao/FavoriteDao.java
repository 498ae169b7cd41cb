package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Media2;

import java.util.List;

/**
 * This is an interface only, so implementations decide how duplicates and null paths are handled.
 */
public interface FavoriteDao {
    void insertAll(List<Media2> mediaList);

    List<Media2> getByFolder(String path);

    List<Media2> getAll();

}
