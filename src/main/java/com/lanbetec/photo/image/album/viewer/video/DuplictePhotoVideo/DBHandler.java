/*
 * Keeps an on-device SQLite database of file hashes, paths and extensions in two tables, one for
 * the main scan and one for notifications, and turns query results into groups of duplicate photos
 * and videos. Callers add rows with the add methods, then call getDuplicateFiles once per
 * extension. That routes to getDuplicatesFromTable, which passes the given SQL to the
 * individualGroup methods to build item lists. Those methods add each extra file's size and count
 * to class-wide static totals and publish them through DuplicateFoundAndSize, while per-instance
 * group tags number the groups. Finished groups are appended to shared lists in
 * GlobalVarsAndFunctions.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database named duplicateFilesDb at schema version 1. Each read or write method opens
 * its own handle and closes it before it returns, so no handle is held between calls.
 */
public class DBHandler extends SQLiteOpenHelper {
    /**
     * The static totals are shared by every instance, and this class only ever adds to them. The
     * count fields rise by one for each extra file in a group, and the memoryRegainingSpace fields
     * rise by that file's getFileSize value. The ForNotification counts track the notification
     * table separately from the main scan, but both tables add to the same size totals.
     */
    public static int totalNumberOfDuplicatesOthers;
    public static int totalNumberOfDuplicatesOthersForNotification;
    public static long memoryRegainingSpaceDocuments;
    public static long memoryRegainingSpaceAudios;
    public static int totalNumberOfDuplicatesPhotos;
    public static int totalNumberOfDuplicatesPhotosForNotification;
    public static int totalNumberOfDuplicatesDocuments;
    public static int totalNumberOfDuplicatesDocumentsForNotification;
    public static int totalNumberOfDuplicatesVideos;
    public static int totalNumberOfDuplicatesVideosForNotification;
    public static long memoryRegainingSpaceVideos;
    public static long memoryRegainingSpacePhotos;
    public static int totalNumberOfDuplicatesAudios;
    public static int totalNumberOfDuplicatesAudiosForNotification;
    public static long memoryRegainingSpaceOthers;
    /**
     * Per-instance group numbers start at zero. Each individualGroup method raises its own number
     * by one for every query that returns two or more rows, and that value tags both the items and
     * the group built from them. A new DBHandler therefore restarts numbering at one.
     */
    public int groupTagMediaAudios = 0;
    public int groupTagMediaDocuments = 0;
    public int groupTagMediaOthers = 0;

    public int groupTagMediaPhotos = 0;

    public int groupTagMediaVideos = 0;

    /**
     * A null cursor factory selects the platform default. Version 1 is the schema onCreate builds,
     * and raising this number makes onUpgrade drop and rebuild both tables.
     */
    public DBHandler(Context context) {
        super(context, "duplicateFilesDb", null, 1);
    }

    /**
     * Files a lowercased extension into the first category whose extension list contains it,
     * checked in the order photos, videos, audios, documents. An extension on two lists therefore
     * counts only for the earlier one, and anything unmatched goes into the
     * others-after-duplicates set. It is called only after a group of two or more files has been
     * built, so these sets hold only extensions that actually have duplicates.
     */
    private void groupTheExtensions(String keyPath, String extension) {
        if (GlobalVarsAndFunctions.getListOfPhotosExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniquePhotosExtension.add(extension.toLowerCase());


        } else if (GlobalVarsAndFunctions.getListOfVideosExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniqueVideosExtension.add(extension.toLowerCase());


        } else if (GlobalVarsAndFunctions.getListOfAudiosExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniqueAudiosExtension.add(extension.toLowerCase());


        } else if (GlobalVarsAndFunctions.getListOfDocumentsExtensions().contains(extension.toLowerCase())) {
            GlobalVarsAndFunctions.uniqueDocumentsExtension.add(extension.toLowerCase());


        } else {
            GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates.add(extension.toLowerCase());


        }

    }

    /**
     * Runs uriToQuery as raw SQL. When the query returns two or more rows, it turns column 0 of
     * each row, a file path, into a checked DocumentItem carrying a position, the current group
     * tag, the size and the date. The first row is kept as the original. Each later row adds its
     * size to the static documents total and raises a duplicate count: the main count for
     * allFilesInfoTable and the notification count otherwise. For example, three 2 MB copies add 4
     * MB and two duplicates. With a null query, fewer than two rows or an error, the list comes
     * back empty or partly filled.
     */
    @SuppressLint("LongLogTag")
    private List<DocumentItem> individualGroupDocuments(String uriToQuery, String tableName) {
        Cursor cursor = null;
        SQLiteDatabase database = this.getReadableDatabase();
        List<DocumentItem> documentItemList = new ArrayList<>();


        if (uriToQuery != null) {
            try {

                cursor = database.rawQuery(uriToQuery, null);
                // The temporary values start from the current static totals, so the figures
                // published below are running totals across all groups, not just this group's.
                long tempMemoryRegainingSpaceDocuments = DBHandler.memoryRegainingSpaceDocuments;
                int tempTotalNumberOfDuplicatesDocuments = 0;
                if (tableName.equals("allFilesInfoTable")) {
                    tempTotalNumberOfDuplicatesDocuments = DBHandler.totalNumberOfDuplicatesDocuments;
                    Log.e("individualGroupDocuments: ", "--->" + tempTotalNumberOfDuplicatesDocuments);
                } else {
                    tempTotalNumberOfDuplicatesDocuments = DBHandler.totalNumberOfDuplicatesDocumentsForNotification;
                }

                // A single row means the file has no copy, so nothing is built and no group tag is
                // used up.
                if (cursor != null && cursor.getCount() > 1) {

                    groupTagMediaDocuments++;
                    String tempItem;
                    if (cursor.moveToFirst()) {
                        int i = 0;
                        do {

                            CommonlyUsed.logError(" Document's Path: " + cursor.getString(0));
                            // Skipping index 0 leaves one file per group out of the reclaimable
                            // space and the duplicate count, because that copy stays.
                            if (i != 0) {
                                tempMemoryRegainingSpaceDocuments = memoryRegainingSpaceDocuments(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTable")) {
                                    tempTotalNumberOfDuplicatesDocuments = totalNumberOfDuplicatesDocuments();
                                } else {
                                    DBHandler.totalNumberOfDuplicatesDocumentsForNotification++;
                                    tempTotalNumberOfDuplicatesDocuments = DBHandler.totalNumberOfDuplicatesDocumentsForNotification;
                                }
                            }
                            i++;

                            DocumentItem documentItem = new DocumentItem();

                            documentItem.setDocument(cursor.getString(0));
                            documentItem.setDocumentCheckBox(true);
                            // The position is set after the increment, so items are numbered from
                            // 1.
                            documentItem.setPosition(i);
                            documentItem.setDocumentItemGrpTag(groupTagMediaDocuments);
                            // getFileSize runs again here for every row, including the first row,
                            // which is never added to the totals.
                            documentItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString((0))));
                            documentItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            documentItemList.add(documentItem);

                        } while (cursor.moveToNext());

                    }


                    // The cursor is closed once all rows are read. The totals are then formatted
                    // by getStringSizeLengthFile and handed to DuplicateFoundAndSize: size and
                    // count for the main table, count only for the notification table.
                    cursor.close();
                    if (tableName.equals("allFilesInfoTable")) {
                        tempItem = GlobalVarsAndFunctions.getStringSizeLengthFile(tempMemoryRegainingSpaceDocuments);
                        DuplicateFoundAndSize.setMemoryRegainedDocuments(tempItem);
                        DuplicateFoundAndSize.setTotalDuplicateDocuments(tempTotalNumberOfDuplicatesDocuments);
                        CommonlyUsed.logError("Documents's: Tag: " + groupTagMediaDocuments + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedDocuments() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicateDocuments());

                    } else
                        DuplicateFoundAndSize.setNotificationTotalDuplicateDocuments(tempTotalNumberOfDuplicatesDocuments);


                }

            } catch (Exception d) {
                // Any failure, including an Error caught by the Throwable branch, closes both
                // handles and nulls them so the cleanup after the try does not close them again.
                // The items gathered before the failure are still returned.
                if (database != null) {
                    database.close();
                    database = null;
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Throwable d) {

                if (database != null) {
                    database.close();
                    database = null;
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }

            }
        }
        // Runs on every path that reaches it, so the handle opened at the top is closed before the
        // list is returned.
        if (database != null) {
            database.close();
            database = null;
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return documentItemList;

    }

    /**
     * Works like individualGroupDocuments but builds ImageItems, which also carry a resolution
     * from getImageResolution, and logs column 1 next to the path. getDuplicatesFromTable reads
     * the photo group tag right after this returns, so the tag on the group matches the tag on its
     * items.
     */
    private List<ImageItem> individualGroupPhotos(String uriToQuery, String tableName) {
        Cursor cursor = null;
        SQLiteDatabase database = this.getReadableDatabase();
        List<ImageItem> imageString = new ArrayList<>();


        if (uriToQuery != null) {
            try {

                cursor = database.rawQuery(uriToQuery, null);
                // Totals begin at the current static values. For allFilesInfoTable each extra row
                // calls totalNumberOfDuplicatesPhotos; for the other table the notification count
                // is raised inline below.
                long tempMemoryRegainingSpacePhotos = DBHandler.memoryRegainingSpacePhotos;
                int tempTotalNumberOfDuplicatesPhotos = 0;
                if (tableName.equals("allFilesInfoTable")) {
                    tempTotalNumberOfDuplicatesPhotos = DBHandler.totalNumberOfDuplicatesPhotos;
                } else {
                    tempTotalNumberOfDuplicatesPhotos = DBHandler.totalNumberOfDuplicatesPhotosForNotification;
                }

                if (cursor != null && cursor.getCount() > 1) {

                    // Raised only when the query found at least two files, which keeps tags
                    // consecutive across groups: the first group gets 1, the second gets 2, and so
                    // on.
                    groupTagMediaPhotos++;

                    if (cursor.moveToFirst()) {
                        int i = 0;
                        do {

                            CommonlyUsed.logError(" photos Path: " + cursor.getString(0) + " Extension: " + cursor.getString(1));
                            Log.e("individualGroupPhotos: ", "" + cursor.toString());

                            if (i != 0) {
                                tempMemoryRegainingSpacePhotos = memoryRegainingSpacePhotos(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                                if (tableName.equals("allFilesInfoTable")) {
                                    tempTotalNumberOfDuplicatesPhotos = totalNumberOfDuplicatesPhotos();
                                } else {

                                    // Applies the same plus-one step as the main counter method,
                                    // but to the notification count, and writes it back so the
                                    // next group continues from the new value.
                                    tempTotalNumberOfDuplicatesPhotos = DBHandler.totalNumberOfDuplicatesPhotosForNotification + 1;
                                    DBHandler.totalNumberOfDuplicatesPhotosForNotification = tempTotalNumberOfDuplicatesPhotos;
                                }
                            }


                            i++;

                            ImageItem photosItem = new ImageItem();
                            photosItem.setImage(cursor.getString(0));
                            photosItem.setImageCheckBox(true);
                            photosItem.setPosition(i);
                            photosItem.setImageItemGrpTag(groupTagMediaPhotos);
                            photosItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(cursor.getString(0)));
                            // Resolution is read from the file once per row, on top of the size
                            // and date lookups.
                            photosItem.setImageResolution(GlobalVarsAndFunctions.getImageResolution(cursor.getString(0)));
                            photosItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(cursor.getString(0)));
                            imageString.add(photosItem);

                        } while (cursor.moveToNext());
                    }

                    cursor.close();

                    // Unlike the documents and videos methods, this formats the size string for
                    // both tables but stores it only for the main one. The notification table
                    // publishes only its count.
                    String tempItem = GlobalVarsAndFunctions.getStringSizeLengthFile(tempMemoryRegainingSpacePhotos);
                    if (tableName.equals("allFilesInfoTable")) {
                        DuplicateFoundAndSize.setMemoryRegainedPhotos(tempItem);
                        DuplicateFoundAndSize.setTotalDuplicatePhotos(tempTotalNumberOfDuplicatesPhotos);
                        CommonlyUsed.logError("Photo's: Tag: " + groupTagMediaPhotos + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedPhotos() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicatePhotos());
                        Log.e("individualGroupPhotos: ", "sizephoto" + tempTotalNumberOfDuplicatesPhotos);

                    } else
                        DuplicateFoundAndSize.setNotificationTotalDuplicatePhotos(tempTotalNumberOfDuplicatesPhotos);


                }


            } catch (Exception d) {
                if (database != null) {
                    database.close();
                    database = null;
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            } catch (Throwable d) {

                if (database != null) {
                    database.close();
                    database = null;
                }
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }

        }
        if (database != null) {
            database.close();
            database = null;
        }
        // Needed when the query returned zero or one row, because the cursor is not closed inside
        // the try in that case, only here.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return imageString;


    }

    /**
     * Follows the same flow for videos. It needs a Context because getVideoDuration takes one to
     * read each file's length, and that lookup runs once per row.
     */
    private List<VideoItem> individualGroupVideos(Context context, String uriToQuery, String tableName) {
        Cursor tempVideoCursor = null;
        SQLiteDatabase tempDbHandlerVideoDb = this.getReadableDatabase();
        List<VideoItem> videoString = new ArrayList<>();

        if (uriToQuery != null) {
            try {

                tempVideoCursor = tempDbHandlerVideoDb.rawQuery(uriToQuery, null);
                long tempMemoryRegainingSpaceVideos = DBHandler.memoryRegainingSpaceVideos;
                int tempTotalNumberOfDuplicatesVideos = 0;
                if (tableName.equals("allFilesInfoTable")) {
                    tempTotalNumberOfDuplicatesVideos = DBHandler.totalNumberOfDuplicatesVideos;
                } else {
                    tempTotalNumberOfDuplicatesVideos = DBHandler.totalNumberOfDuplicatesVideosForNotification;
                }
                if (tempVideoCursor != null && tempVideoCursor.getCount() > 1) {

                    groupTagMediaVideos = groupTagMediaVideos + 1;

                    if (tempVideoCursor.moveToFirst()) {
                        int i = 0;
                        do {

                            CommonlyUsed.logError(" Video Path: " + tempVideoCursor.getString(0));


                            // From the second row on, each file counts as a reclaimable copy. For
                            // example, four identical 10 MB clips add 30 MB to
                            // memoryRegainingSpaceVideos and raise the count by three.
                            if (i != 0) {
                                tempMemoryRegainingSpaceVideos = memoryRegainingSpaceVideos(GlobalVarsAndFunctions.getFileSize(tempVideoCursor.getString(0)));
                                if (tableName.equals("allFilesInfoTable"))
                                    tempTotalNumberOfDuplicatesVideos = totalNumberOfDuplicatesVideos();

                                else {
                                    tempTotalNumberOfDuplicatesVideos = DBHandler.totalNumberOfDuplicatesVideosForNotification + 1;
                                    DBHandler.totalNumberOfDuplicatesVideosForNotification = tempTotalNumberOfDuplicatesVideos;

                                }

                            }

                            i = i + 1;
                            VideoItem videoItem = new VideoItem();
                            videoItem.setVideo(tempVideoCursor.getString(0));
                            videoItem.setVideoCheckBox(true);
                            videoItem.setPosition(i);
                            videoItem.setVideoItemGrpTag(groupTagMediaVideos);
                            videoItem.setSizeOfTheFile(GlobalVarsAndFunctions.getFileSize(tempVideoCursor.getString(0)));
                            videoItem.setVideoDuration(GlobalVarsAndFunctions.getVideoDuration(context, tempVideoCursor.getString(0)));
                            videoItem.setDateAndTime(GlobalVarsAndFunctions.getDateAndTime(tempVideoCursor.getString(0)));
                            videoString.add(videoItem);

                        } while (tempVideoCursor.moveToNext());

                    }

                    // Closed before publishing. Only the main table updates the size text; the
                    // notification table updates only its duplicate count.
                    tempVideoCursor.close();

                    if (tableName.equals("allFilesInfoTable")) {
                        String tempItem = GlobalVarsAndFunctions.getStringSizeLengthFile(tempMemoryRegainingSpaceVideos);
                        DuplicateFoundAndSize.setMemoryRegainedVideos(tempItem);
                        DuplicateFoundAndSize.setTotalDuplicateVideos(tempTotalNumberOfDuplicatesVideos);
                        CommonlyUsed.logError("Video's: Tag: " + groupTagMediaVideos + "Total size: " + DuplicateFoundAndSize.getMemoryRegainedVideos() + "Total Duplicates: " + DuplicateFoundAndSize.getTotalDuplicateVideos());

                    } else
                        DuplicateFoundAndSize.setNotificationTotalDuplicateVideos(tempTotalNumberOfDuplicatesVideos);


                }

            } catch (Exception d) {
                // An error inside the try ends the method early, returning the videos gathered so
                // far. The handles are nulled so the shared cleanup below skips them.
                if (tempDbHandlerVideoDb != null) {
                    tempDbHandlerVideoDb.close();
                    tempDbHandlerVideoDb = null;
                }
                if (tempVideoCursor != null) {
                    tempVideoCursor.close();
                    tempVideoCursor = null;
                }
            } catch (Throwable d) {

                if (tempDbHandlerVideoDb != null) {
                    tempDbHandlerVideoDb.close();
                    tempDbHandlerVideoDb = null;
                }
                if (tempVideoCursor != null) {
                    tempVideoCursor.close();
                    tempVideoCursor = null;
                }
            }

        }
        if (tempDbHandlerVideoDb != null) {
            tempDbHandlerVideoDb.close();
            tempDbHandlerVideoDb = null;
        }
        if (tempVideoCursor != null) {
            tempVideoCursor.close();
            tempVideoCursor = null;
        }
        return videoString;


    }

    /**
     * Each memoryRegainingSpace method adds one file's size to its category's static total and
     * returns the new sum. Callers therefore see the cumulative figure across every group handled
     * so far, held in a long.
     */
    private long memoryRegainingSpaceAudios(long memoryRegainingSpaceAudios) {
        DBHandler.memoryRegainingSpaceAudios = DBHandler.memoryRegainingSpaceAudios + memoryRegainingSpaceAudios;
        return DBHandler.memoryRegainingSpaceAudios;

    }

    /**
     * Called for every non-first document row, whichever table the query used.
     */
    private long memoryRegainingSpaceDocuments
            (long memoryRegainingSpaceDocuments) {
        DBHandler.memoryRegainingSpaceDocuments = DBHandler.memoryRegainingSpaceDocuments + memoryRegainingSpaceDocuments;
        return DBHandler.memoryRegainingSpaceDocuments;


    }

    private long memoryRegainingSpaceOthers(long memoryRegainingSpaceOthers) {
        DBHandler.memoryRegainingSpaceOthers = DBHandler.memoryRegainingSpaceOthers + memoryRegainingSpaceOthers;
        return DBHandler.memoryRegainingSpaceOthers;

    }

    /**
     * individualGroupPhotos calls this for both tables, so notification queries also grow this
     * total.
     */
    private long memoryRegainingSpacePhotos
            (long memoryRegainingSpacePhotos) {
        DBHandler.memoryRegainingSpacePhotos = DBHandler.memoryRegainingSpacePhotos + memoryRegainingSpacePhotos;
        return DBHandler.memoryRegainingSpacePhotos;

    }

    private long memoryRegainingSpaceVideos(long memoryRegainingSpaceVideos) {

        DBHandler.memoryRegainingSpaceVideos = DBHandler.memoryRegainingSpaceVideos + memoryRegainingSpaceVideos;
        return DBHandler.memoryRegainingSpaceVideos;

    }

    /**
     * Each totalNumberOfDuplicates method raises its static count by one and returns the new
     * value. The individualGroup methods call them only for the main table, once per extra file in
     * a group.
     */
    private int totalNumberOfDuplicatesAudios() {
        totalNumberOfDuplicatesAudios = totalNumberOfDuplicatesAudios + 1;
        return totalNumberOfDuplicatesAudios;
    }

    private int totalNumberOfDuplicatesDocuments
            () {
        totalNumberOfDuplicatesDocuments = totalNumberOfDuplicatesDocuments + 1;
        return totalNumberOfDuplicatesDocuments;
    }

    private int totalNumberOfDuplicatesOthers() {
        totalNumberOfDuplicatesOthers = totalNumberOfDuplicatesOthers + 1;
        return totalNumberOfDuplicatesOthers;
    }

    private int totalNumberOfDuplicatesPhotos
            () {
        totalNumberOfDuplicatesPhotos = totalNumberOfDuplicatesPhotos + 1;
        return totalNumberOfDuplicatesPhotos;
    }

    private int totalNumberOfDuplicatesVideos() {
        totalNumberOfDuplicatesVideos = totalNumberOfDuplicatesVideos + 1;
        return totalNumberOfDuplicatesVideos;
    }

    //=============================================================================================================//
    //=========================================Duplicate-Files-DbHandler===========================================//
    //=============================================================================================================//

    public void addMd5ValueOfFiles(Md5Model mediaFilesInfo) {

        // Opens a writable handle for each insert, so adding many files reopens the database every
        // time.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();

            // The table has no key or unique constraint, so inserting the same path twice stores
            // two rows.
            values.put("md5", mediaFilesInfo.getMd5Value());
            values.put("path", mediaFilesInfo.getFilePath());
            // The extension is lowercased before storing, so this column holds lowercase text
            // only.
            values.put("extension", mediaFilesInfo.getExtension().toLowerCase());
            // insert reports a failed write by returning -1 rather than throwing, so only
            // exceptions such as one from a null extension reach the catch.
            db.insert("allFilesInfoTable", null, values);

            if (db.isOpen()) {
                db.close();
            }

        } catch (Exception e) {
            // The handle is closed on failure as well, and the error is only printed, so the
            // caller gets no exception.
            if (db.isOpen()) {
                db.close();
            }
            e.printStackTrace();
        }
    }



    /**
     * Does the same insert into the notification table, but without a try, so any exception, for
     * example from a null extension, reaches the caller.
     */
    public void addMd5ValueOfFilesForNotification(Md5Model mediaFilesInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("md5", mediaFilesInfo.getMd5Value());
        values.put("path", mediaFilesInfo.getFilePath());
        values.put("extension", mediaFilesInfo.getExtension().toLowerCase());
        db.insert("allFilesInfoTableNotification", null, values);

        db.close();

    }



    /**
     * A delete with a null where clause removes every row and returns how many were removed; that
     * count is kept in GlobalData.count1. The finally block closes the handle even if the delete
     * throws.
     */
    public void clearAllFilesInfoTable() {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            GlobalData.count1 = db.delete("allFilesInfoTable", null, null);
            Log.e("count", "clearAllFilesInfoTable: " + GlobalData.count1);
        } finally {
            if (db != null)
                db.close();
        }

    }

    /**
     * Empties the notification table the same way, but the removed-row count is only logged.
     */
    public void clearAllFilesInfoTableForNotification() {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            int countOfRows = database.delete("allFilesInfoTableNotification", null, null);
            CommonlyUsed.logError("Clear or not:1111 " + countOfRows);
        } finally {
            if (database != null)
                database.close();
        }
    }

    /**
     * Sends one duplicate query according to file extension. keyPath is passed on unchanged and
     * later runs as the SQL in the individualGroup methods, while the extension chooses a category
     * key. The value is lowercased before the switch, so the lowercase labels decide the match,
     * and each case passes its own label on as the group's extension.
     */
    public void getDuplicateFiles(Context context, String keyPath, String keyName, String extension) {

        String extensionCompare = extension.toLowerCase();

        switch (extensionCompare) {
            case ".jpg":
                getDuplicatesFromTable(context, keyPath, "photos", ".jpg", keyName);
                break;
            case ".JPG":
                getDuplicatesFromTable(context, keyPath, "photos", ".JPG", keyName);
                break;
            case ".jpeg":
                getDuplicatesFromTable(context, keyPath, "photos", ".jpeg", keyName);
                break;
            case ".JPEG":
                getDuplicatesFromTable(context, keyPath, "photos", ".JPEG", keyName);
                break;
            case ".PNG":
                getDuplicatesFromTable(context, keyPath, "photos", ".PNG", keyName);
                break;
            case ".png":
                getDuplicatesFromTable(context, keyPath, "photos", ".png", keyName);
                break;
            case ".BMP":
                getDuplicatesFromTable(context, keyPath, "photos", ".BMP", keyName);
                break;
            case ".bmp":
                getDuplicatesFromTable(context, keyPath, "photos", ".bmp", keyName);
                break;
            case ".gif":
                getDuplicatesFromTable(context, keyPath, "photos", ".gif", keyName);
                break;
            case ".raw":
                getDuplicatesFromTable(context, keyPath, "photos", ".raw", keyName);
                break;
            case ".NRW":
                getDuplicatesFromTable(context, keyPath, "photos", ".NRW", keyName);
                break;
            case ".tiff":
                getDuplicatesFromTable(context, keyPath, "photos", ".tiff", keyName);
                break;
            case ".crw":
                getDuplicatesFromTable(context, keyPath, "photos", ".crw", keyName);
                break;
            case ".tif":
                getDuplicatesFromTable(context, keyPath, "photos", ".tif", keyName);
                break;
            case ".pic":
                getDuplicatesFromTable(context, keyPath, "photos", ".pic", keyName);
                break;
            case ".kdc":
                getDuplicatesFromTable(context, keyPath, "photos", ".kdc", keyName);
                break;
            case ".docx":
                getDuplicatesFromTable(context, keyPath, "documents", ".docx", keyName);
                break;
            case ".doc":
                getDuplicatesFromTable(context, keyPath, "documents", ".doc", keyName);
                break;
            // .dwg, like .psd, .cpt and the raw camera formats, is routed to photos and grouped
            // with images.
            case ".dwg":
                getDuplicatesFromTable(context, keyPath, "photos", ".dwg", keyName);
                break;
            case ".ppt":
                getDuplicatesFromTable(context, keyPath, "documents", ".ppt", keyName);
                break;
            case ".pptx":
                getDuplicatesFromTable(context, keyPath, "documents", ".pptx", keyName);
                break;
            case ".psd":
                getDuplicatesFromTable(context, keyPath, "photos", ".psd", keyName);
                break;
            case ".wpg":
                getDuplicatesFromTable(context, keyPath, "photos", ".wpg", keyName);
                break;
            case ".dng":
                getDuplicatesFromTable(context, keyPath, "photos", ".dng", keyName);
                break;
            case ".cr2":
                getDuplicatesFromTable(context, keyPath, "photos", ".cr2", keyName);
                break;
            case ".orf":
                getDuplicatesFromTable(context, keyPath, "photos", ".orf", keyName);
                break;

            case ".sr2":
                getDuplicatesFromTable(context, keyPath, "photos", ".sr2", keyName);
                break;

            case ".srf":
                getDuplicatesFromTable(context, keyPath, "photos", ".srf", keyName);
                break;

            case ".pcd":
                getDuplicatesFromTable(context, keyPath, "photos", ".pcd", keyName);
                break;

            case ".xlt":
                getDuplicatesFromTable(context, keyPath, "documents", ".xlt", keyName);
                break;

            case ".xltx":
                getDuplicatesFromTable(context, keyPath, "documents", ".xltx", keyName);
                break;
            case ".cpt":
                getDuplicatesFromTable(context, keyPath, "photos", ".cpt", keyName);
                break;
            // VIDEOS
            case ".asf":
                getDuplicatesFromTable(context, keyPath, "videos", ".asf", keyName);
                break;

            case ".avi":
                getDuplicatesFromTable(context, keyPath, "videos", ".avi", keyName);
                break;

            case ".divx":
                getDuplicatesFromTable(context, keyPath, "videos", ".divx", keyName);
                break;

            case ".xvid":
                getDuplicatesFromTable(context, keyPath, "videos", ".xvid", keyName);
                break;

            case ".3gp":
                getDuplicatesFromTable(context, keyPath, "videos", ".3gp", keyName);
                break;

            case ".m4v":
                getDuplicatesFromTable(context, keyPath, "videos", ".m4v", keyName);
                break;

            case ".mp4":
                getDuplicatesFromTable(context, keyPath, "videos", ".mp4", keyName);
                break;

            case ".mov":
                getDuplicatesFromTable(context, keyPath, "videos", ".mov", keyName);
                break;

            case ".wmv":
                getDuplicatesFromTable(context, keyPath, "videos", ".wmv", keyName);
                break;

            //  AUDIOS
            case ".mp3":
                // Audio keys reach getDuplicatesFromTable, but only its photos and videos branches
                // build anything, so for these cases the call has no effect.
                getDuplicatesFromTable(context, keyPath, "audios", ".mp3", keyName);
                break;

            case ".aac":
                getDuplicatesFromTable(context, keyPath, "audios", ".aac", keyName);
                break;

            case ".m4a":
                getDuplicatesFromTable(context, keyPath, "audios", ".m4a", keyName);
                break;

            case ".wav":
                getDuplicatesFromTable(context, keyPath, "audios", ".wav", keyName);
                break;

            case ".wma":
                getDuplicatesFromTable(context, keyPath, "audios", ".wma", keyName);
                break;

            // DOCUMENTS
            case ".pdf":
                // Document keys reach getDuplicatesFromTable but land on a code with no branch
                // there, so no document group is built.
                getDuplicatesFromTable(context, keyPath, "documents", ".pdf", keyName);
                break;

            case ".xls":
                getDuplicatesFromTable(context, keyPath, "documents", ".xls", keyName);
                break;

            case ".xlsx":
                getDuplicatesFromTable(context, keyPath, "documents", ".xlsx", keyName);
                break;
            case ".rtf":
                getDuplicatesFromTable(context, keyPath, "documents", ".rtf", keyName);
                break;
            case ".txt":
                getDuplicatesFromTable(context, keyPath, "documents", ".txt", keyName);
                break;
            case ".csv":
                getDuplicatesFromTable(context, keyPath, "documents", ".csv", keyName);
                break;

            case ".chm":
                getDuplicatesFromTable(context, keyPath, "documents", ".chm", keyName);
                break;
            default:
                // Unknown extensions are never queried. If getFileName of the lowercased value
                // starts with a dot, the value is recorded in the others set and in both maps
                // under keyName, and a later put for the same keyName replaces the earlier one.
                String extensionName = GlobalVarsAndFunctions.getFileName(extension.toLowerCase());
                if (extensionName.startsWith(".")) {
                    GlobalVarsAndFunctions.uniqueOthersExtensionBeforeDuplicates.add(extension.toLowerCase());
                    GlobalVarsAndFunctions.uniqueOtherExtensionsMap.put(keyName, extension.toLowerCase());
                    GlobalVarsAndFunctions.notificationUniqueOtherExtensionsMap.put(keyName,extension.toLowerCase());

                }
                break;


        }


    }

    /**
     * Maps the category key to a code: photos 0, videos 1, audios 2, documents 3, others 4, and -1
     * for anything else. It acts only on 0 and 1. For those it runs the query against
     * allFilesInfoTable. If two or more items come back, it records the extension, wraps the items
     * in a checked group tagged with the just-raised group number, and appends the group to the
     * shared list.
     */
    public void getDuplicatesFromTable(Context context, String keyPath, String conditionKey, String extension, String keyName) {

        int condition = -1;
        switch (conditionKey) {
            case "photos":
                condition = 0;
                break;
            case "videos":
                condition = 1;
                break;
            case "audios":
                condition = 2;
                break;
            case "documents":
                condition = 3;
                break;
            case "others":
                condition = 4;
                break;
        }
        switch (condition) {
            case 0:
                List<ImageItem> listOfPhotosPath = individualGroupPhotos(keyPath, "allFilesInfoTable");

                // An empty or one-item list means no duplicates or a failed query, so no group is
                // added and no extension is recorded.
                if (listOfPhotosPath.size() > 1) {
                    groupTheExtensions(keyName, extension);
                    IndividualGroupPhotos individualGroupPhoto = new IndividualGroupPhotos();
                    individualGroupPhoto.setCheckBox(true);
                    individualGroupPhoto.setGroupExtension(extension.toLowerCase());
                    // Reads the tag after individualGroupPhotos has raised it, so the group and
                    // its items share one number.
                    individualGroupPhoto.setGroupTag(groupTagMediaPhotos);
                    individualGroupPhoto.setIndividualGrpOfDupes(listOfPhotosPath);
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.add(individualGroupPhoto);
                }
                break;
            case 1:
                List<VideoItem> listOfVideosPath = individualGroupVideos(context, keyPath, "allFilesInfoTable");

                if (listOfVideosPath.size() > 1) {
                    groupTheExtensions(keyName, extension);
                    IndividualGroupVideos individualGroupVideos = new IndividualGroupVideos();
                    individualGroupVideos.setCheckBox(true);
                    individualGroupVideos.setGroupExtension(extension.toLowerCase());
                    individualGroupVideos.setGroupTag(groupTagMediaVideos);
                    individualGroupVideos.setIndividualGrpOfDupes(listOfVideosPath);
                    GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.add(individualGroupVideos);
                }

                break;

        }

    }


    /**
     * Runs only the photos query, against the notification table, and discards the returned items.
     * The call matters for its side effects on the notification count, the shared photo size total
     * and DuplicateFoundAndSize; any other key does nothing.
     */
    public void getNotificationDuplicatesFromTable(Context context, String keyPath, String conditionKey, String extension, String keyName) {

        switch (conditionKey) {
            case "photos":
                individualGroupPhotos(keyPath, "allFilesInfoTableNotification");
                break;
        }



    }


    /**
     * Builds both tables with the same three text columns and no key or constraints, so rows may
     * repeat and any column may be null.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        CommonlyUsed.logError("MD5 database Created");
        String CreateMd5Table = "CREATE TABLE allFilesInfoTable" + "( "
                + "md5 TEXT, path TEXT, extension TEXT)";
        db.execSQL(CreateMd5Table);
        String CreateMd5TableForNotification = "CREATE TABLE allFilesInfoTableNotification" + "( "
                + "md5 TEXT, path TEXT, extension TEXT)";
        db.execSQL(CreateMd5TableForNotification);
    }

    /**
     * Drops both tables and rebuilds them, so every stored hash and path is lost on a version
     * change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CommonlyUsed.logError("MD5 database updated");
        db.execSQL("DROP TABLE IF EXISTS allFilesInfoTable");
        db.execSQL("DROP TABLE IF EXISTS allFilesInfoTableNotification");

        onCreate(db);
    }

}
