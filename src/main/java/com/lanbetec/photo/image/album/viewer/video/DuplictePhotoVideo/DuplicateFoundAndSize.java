/*
 * Holds the totals of the last duplicate scan in static fields, one set for each file type, so
 * they live as long as the process and are lost when it ends. The memory strings are
 * human-readable sizes and start empty; the counts start at 0. Photos, videos and documents have
 * getters and setters, while audios, others and the notification counts have setters only. The
 * notification counts are kept apart from the totals, so writing one set leaves the other
 * unchanged.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

/**
 * Totals of the last scan by type: the space the marked copies take (for people, e.g. "1.5 MB")
 * and the number of extra copies found.
 */
public class DuplicateFoundAndSize {
    /**
     * Starting at "" rather than null means a screen reading these before any scan gets an empty
     * string.
     */
    private static String memoryRegainedPhotos = "";
    private static String memoryRegainedVideos = "";
    private static String memoryRegainedAudios = "";
    private static String memoryRegainedDocuments = "";
    private static String memoryRegainedOthers = "";
    /**
     * Counts are ints that default to 0 until a scan sets them.
     */
    private static int totalDuplicatePhotos;
    private static int totalDuplicateVideos;
    private static int totalDuplicateAudios;
    private static int totalDuplicateDocuments;
    private static int totalDuplicateOthers;
    /**
     * Only photos, videos and documents have a notification count, and none of the three can be
     * read back through this class.
     */
    private static int notificationTotalDuplicatePhotos;
    private static int notificationTotalDuplicateVideos;
    private static int notificationTotalDuplicateDocuments;

    public static String getMemoryRegainedPhotos() { return memoryRegainedPhotos; }
    public static void setMemoryRegainedPhotos(String value) { memoryRegainedPhotos = value; }
    public static String getMemoryRegainedVideos() { return memoryRegainedVideos; }
    public static void setMemoryRegainedVideos(String value) { memoryRegainedVideos = value; }
    /**
     * The audio and other-file values are write-only here, with no matching getters.
     */
    public static void setMemoryRegainedAudios(String value) { memoryRegainedAudios = value; }
    public static String getMemoryRegainedDocuments() { return memoryRegainedDocuments; }
    public static void setMemoryRegainedDocuments(String value) { memoryRegainedDocuments = value; }
    public static void setMemoryRegainedOthers(String value) { memoryRegainedOthers = value; }

    public static int getTotalDuplicatePhotos() { return totalDuplicatePhotos; }
    public static void setTotalDuplicatePhotos(int value) { totalDuplicatePhotos = value; }
    public static int getTotalDuplicateVideos() { return totalDuplicateVideos; }
    public static void setTotalDuplicateVideos(int value) { totalDuplicateVideos = value; }
    public static void setTotalDuplicateAudios(int value) { totalDuplicateAudios = value; }
    public static int getTotalDuplicateDocuments() { return totalDuplicateDocuments; }
    public static void setTotalDuplicateDocuments(int value) { totalDuplicateDocuments = value; }
    public static void setTotalDuplicateOthers(int value) { totalDuplicateOthers = value; }

    public static void setNotificationTotalDuplicatePhotos(int value) { notificationTotalDuplicatePhotos = value; }
    public static void setNotificationTotalDuplicateVideos(int value) { notificationTotalDuplicateVideos = value; }
    public static void setNotificationTotalDuplicateDocuments(int value) { notificationTotalDuplicateDocuments = value; }
}
