/*
 * Declares bulk insertion of Favorite records and lookup of them in full or by folder path.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Favorite;

import java.util.List;

public interface FavoriteDao {
    void insertAll(List<Favorite> mediaList);

    List<Favorite> getByFolder(String path);

    List<Favorite> getAll();

}
