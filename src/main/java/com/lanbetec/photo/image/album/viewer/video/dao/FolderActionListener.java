/*
 * Callback contract for receiving folder lists and file lists when they are ready, plus a reset
 * signal.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;

import java.io.File;
import java.util.ArrayList;

public interface FolderActionListener {
    void onFoldersReady(ArrayList<Directory> folders);
    void onFilesReady(ArrayList<File> files);
    void reset();
}
