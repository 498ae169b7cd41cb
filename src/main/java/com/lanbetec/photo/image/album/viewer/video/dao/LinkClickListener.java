/*
 * Single-method callback asking the implementer to delete by path.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

public interface LinkClickListener {


    void deleteByPath(String path);
}
