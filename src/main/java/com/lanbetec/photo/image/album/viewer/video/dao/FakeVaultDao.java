/*
 * Declares reads and writes of video directory records keyed by path; getDirectory returns the
 * base Directory type rather than VideoDirectory.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.VideoDirectory;

import java.util.List;

public interface FakeVaultDao {

    List<VideoDirectory> getAllDirectories();

    void insertDirectory(VideoDirectory directory);

    void deleteDirectory(String path);

    Directory getDirectory(String path);
}
