package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model;
import android.content.Context;

import java.io.File;

/**
 * The photo pass of the duplicate scan: the same walk, hashing and grouping as
 * ReadingAllVideoFiles, for files with a photo extension. It is the first pass of a scan, so it
 * also drops the groups a previous scan found.
 */
public class ReadingAllImageFiles extends ReadingAllVideoFiles {

    public ReadingAllImageFiles(Context context, SearchListener searchListener) {
        super(context, searchListener);
    }

    @Override
    protected void onPreExecute() {
        GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.clear();
        DBHandler.totalNumberOfDuplicatesPhotos = 0;
        DBHandler.memoryRegainingSpacePhotos = 0;
        super.onPreExecute();
    }

    @Override
    public void walkDir(File directory) {
        File[] files = directory.listFiles();
        if (files == null || DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            return;
        }
        for (File file : files) {
            if (DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                return;
            }
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();
                String extension = "." + GlobalVarsAndFunctions.getExtension(path);
                if (GlobalVarsAndFunctions.getListOfPhotosExtensions().contains(extension.toLowerCase())) {
                    scannedCount++;
                    progressMessages = new String[]{"Scanning", scannedCount + ""};
                    publishProgress(progressMessages);
                    Md5Model fileInfo = new Md5Model();
                    String md5 = GlobalVarsAndFunctions.getMd5Checksum(path, context);
                    fileInfo.setMd5Value(md5);
                    fileInfo.setFilePath(path);
                    fileInfo.setExtension(extension);
                    GlobalVarsAndFunctions.uniqueMd5Value.put(md5, extension);
                    GlobalVarsAndFunctions.uniqueExtension.add(extension);
                    new SingleTonDbHandler(context);
                    SingleTonDbHandler.getInstance().addMd5ValueOfFiles(fileInfo);
                }
            } else if (!file.getName().equalsIgnoreCase("Android") && !file.getName().equalsIgnoreCase("system")
                    && !file.getName().equalsIgnoreCase("LOST.DIR") && !file.getName().startsWith(".")
                    && !file.getName().equalsIgnoreCase("cache")) {
                walkDir(file);
            }
        }
    }
}
