/*
 * Walks device storage in the background, picks out video files by name suffix, hashes each one
 * and stores its path, checksum and dot-prefixed extension through the shared database handler,
 * then builds duplicate groups per checksum and fills the per-format filter maps. onPreExecute
 * first clears persisted flags, static counters, fragment lists and the global collections, so the
 * state a previous scan left behind does not leak into this one. doInBackground walks primary
 * storage, then at most one secondary volume, then groups. Progress goes to the SearchListener
 * through updateUi. A stop flag kept in shared preferences is checked throughout, and
 * checkScanFinish is called only when that flag is still clear.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReadingAllVideoFiles extends AsyncTask<Void, String, Void> {
    private static final String LOG_TAG = "ReadingAllFiles";
    Context context;
    /**
     * Starts at 1 and is incremented before each publish, so the first video found reports "2",
     * the second "3", and so on.
     */
    int scannedCount = 1;
    /**
     * Fixed candidate mount points for a secondary card; doInBackground walks only the first of
     * them that exists, in the order they are declared here.
     */
    File extCardDir = new File("/ext_card/");
    File externalSdDir = new File("/mnt/sdcard/external_sd/");

    File extSdCardDir = new File("/storage/extSdCard/");
    File mntExtSdCardDir = new File("/mnt/extSdCard/");
    File externalSdAltDir = new File("/mnt/external_sd/");
    File sdcard1Dir = new File("/storage/sdcard1/");
    /**
     * Holds the last status pair sent to the listener: "Scanning" with the count while walking,
     * then "Sorting" before grouping, which passes this same array on.
     */
    String[] progressMessages;
    SearchListener listener;


    public ReadingAllVideoFiles(Context context2, SearchListener searchListener) {
        this.context = context2;
        this.listener = searchListener;
    }

    /**
     * Runs the mount command and joins its output read in 1024-byte chunks. Only lines that
     * mention vold, one of the listed filesystem types and rw, and that do not mention asec, are
     * kept. From each kept line, every space-separated token that starts with "/" and does not
     * contain vold is collected. For example, "/dev/block/vold/179:1 /storage/sdcard1 vfat rw"
     * yields "/storage/sdcard1". If the process fails, the output stays empty and an empty set
     * comes back; null is returned only when an exception escapes the parsing.
     */
    public static HashSet<String> getExternalMounts() {
        try {
            String s = "";
            try {
                Process exec = new ProcessBuilder(new String[0]).command("mount").redirectErrorStream(true).start();
                exec.waitFor();
                InputStream inputStream = exec.getInputStream();
                byte[] bArr = new byte[1024];
                while (inputStream.read(bArr) != -1) {
                    String str = new String(bArr);
                    s = s + str;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A set is used, so a mount point repeated across lines is kept once.
            String[] split = s.split("\n");
            HashSet<String> hashSet = new HashSet<>();
            for (String line : split) {
                if (!line.toLowerCase(Locale.US).contains("asec") && line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    for (String token : line.split(" ")) {
                        if (token.startsWith("/") && !token.toLowerCase(Locale.US).contains("vold")) {
                            hashSet.add(token);
                        }
                    }
                }
            }
            return hashSet;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects root paths of removable storage volumes, tries a mount-table fallback when none are
     * found, then filters the candidates with a naming rule that depends on the API level. The
     * result may be empty but is never null.
     */
    public static String[] getExternalStorageDirectories(Context context2) {
        List<String> arrayList;
        int sdk = Build.VERSION.SDK_INT;
        arrayList = new ArrayList<>();
        if (sdk >= 19) {
            try {
                File[] externalFilesDirs = context2.getExternalFilesDirs(null);
                int length = externalFilesDirs.length;
                for (int i = 0; i < length; i++) {
                    File file = externalFilesDirs[i];
                    // Cuts the app-specific directory back to its volume root, e.g.
                    // "/storage/1A2B-3C4D/Android/data/pkg/files" becomes "/storage/1A2B-3C4D".
                    String volumeRoot = file.getPath().split("/Android")[0];
                    boolean removable = false;
                    // From API 21 the platform can tell removable volumes apart; below that, any
                    // volume whose state is "mounted" is accepted, so internal storage can pass
                    // too and is left for the name filter below.
                    if (Build.VERSION.SDK_INT >= 21) {
                        removable = Environment.isExternalStorageRemovable(file);
                    } else if ("mounted".equals(EnvironmentCompat.getStorageState(file))) {
                        removable = true;
                    }
                    if (removable) {
                        arrayList.add(volumeRoot);
                    }
                }
                Log.e("geirectories", "--asdfasdf----" + arrayList);
            } catch (Exception unused) {
            }
        }
        // Fallback used when the API route found nothing: every output line contributes its third
        // space-separated field, the mount point in a typical mount line.
        if (arrayList.isEmpty()) {
            String output = "";
            try {
                Process exec = new ProcessBuilder(new String[0]).command("mount | grep /dev/block/vold").redirectErrorStream(true).start();
                exec.waitFor();
                InputStream inputStream = exec.getInputStream();
                byte[] bArr = new byte[1024];
                while (inputStream.read(bArr) != -1) {
                    String chunk = new String(bArr);
                    output = output + chunk;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!output.trim().isEmpty()) {
                String[] split = output.split("\n");
                for (String line : split) {
                    arrayList.add(line.split(" ")[2]);
                }
            }
        }
        // From API 23, only paths ending in a volume id of four hex digits, a dash and four hex
        // digits are kept, so "/storage/1a2b-3c4d" stays and "/storage/emulated/0" is dropped. On
        // older levels, a path must contain "ext" or "sdcard".
        if (sdk >= 23) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (!arrayList.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                    Log.d(LOG_TAG, arrayList.get(i) + " might not be extSDcard");
                    // After a removal the next element moves into index i, so i is stepped back to
                    // keep it from being skipped.
                    arrayList.remove(i);
                    i--;
                }
            }
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (!arrayList.get(i).toLowerCase().contains("ext") && !arrayList.get(i).toLowerCase().contains("sdcard")) {
                    Log.d(LOG_TAG, arrayList.get(i) + " might not be extSDcard");
                    arrayList.remove(i);
                    i--;
                }
            }
        }
        // Copies into an array in the same order, so index 0 is the first surviving candidate.
        String[] strArr = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            strArr[i] = arrayList.get(i);
        }
        return strArr;
    }

    /**
     * Returns the first removable volume with a trailing slash, or null when there is none;
     * doInBackground calls it only after all the fixed card paths are missing.
     */
    public static String getSD_CardPath_M(Context context2) {
        String[] externalStorageDirectories = getExternalStorageDirectories(context2);
        if (externalStorageDirectories.length == 0) {
            return null;
        }
        return externalStorageDirectories[0] + "/";
    }

    /**
     * Runs after the walk on the background thread. For each checksum it builds the duplicate-file
     * query with readDuplicateFiles and passes it to getDuplicateFiles. It then rebuilds the five
     * temporary filter maps, mapping each collected extension to false. For the others category it
     * queries the table per checksum and extension before filling that filter. Every loop checks
     * the stop flag per entry, so a stop part-way leaves the maps partly filled.
     */
    private void groupDuplicateAccordingToFormats() {
        Boolean bool = false;
        onProgressUpdate(progressMessages);
        // uniqueMd5Value holds one entry per checksum, so identical files yield one lookup, not
        // one per copy.
        for (Map.Entry<String, String> entry : GlobalVarsAndFunctions.uniqueMd5Value.entrySet()) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                String readDuplicateFiles = GlobalVarsAndFunctions.readDuplicateFiles(entry.getKey(), entry.getValue(), "allFilesInfoTable");
                new SingleTonDbHandler(context);
                SingleTonDbHandler.getInstance().getDuplicateFiles(context, readDuplicateFiles, entry.getKey(), entry.getValue());
            }
        }
        // The maps are cleared before refilling so that extensions from an earlier scan do not
        // remain as filter keys.
        GlobalVarsAndFunctions.tempFilterListPhotos.clear();
        GlobalVarsAndFunctions.tempFilterListVideos.clear();
        GlobalVarsAndFunctions.tempFilterListAudios.clear();
        GlobalVarsAndFunctions.tempFilterListDocuments.clear();
        GlobalVarsAndFunctions.tempFilterListOthers.clear();
        for (String next : GlobalVarsAndFunctions.uniquePhotosExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                GlobalVarsAndFunctions.tempFilterListPhotos.put(next, bool);
            }
        }
        for (String next2 : GlobalVarsAndFunctions.uniqueVideosExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                GlobalVarsAndFunctions.tempFilterListVideos.put(next2, bool);
            }
        }
        for (String next3 : GlobalVarsAndFunctions.uniqueAudiosExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                GlobalVarsAndFunctions.tempFilterListAudios.put(next3, bool);
            }
        }
        for (String next4 : GlobalVarsAndFunctions.uniqueDocumentsExtension) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                GlobalVarsAndFunctions.tempFilterListDocuments.put(next4, bool);
            }
        }
        for (Map.Entry entry2 : GlobalVarsAndFunctions.uniqueOtherExtensionsMap.entrySet()) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                CommonlyUsed.logError("In others: " + (String) entry2.getKey() + "ext: " + (String) entry2.getValue());
                // Both values go through sqlEscapeString, which quotes them and doubles any single
                // quote, so a quote inside a checksum or extension cannot break the query text.
                String str = "select path,extension from allFilesInfoTable where md5 = " + DatabaseUtils.sqlEscapeString((String) entry2.getKey()) + " and extension = " + DatabaseUtils.sqlEscapeString((String) entry2.getValue());
                new SingleTonDbHandler(context);
                SingleTonDbHandler.getInstance().getDuplicatesFromTable(context, str, "others", (String) entry2.getValue(), (String) entry2.getKey());
            }
        }
        CommonlyUsed.logError("Others File extensions: " + GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates);
        // This set is read only after the others queries above have run.
        for (String next5 : GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates) {
            if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                GlobalVarsAndFunctions.tempFilterListOthers.put(next5, bool);
            }
        }
    }

    /**
     * Called from onPreExecute, so it finishes on the main thread before doInBackground starts.
     */
    private void resetAllBeforeStartScan() {
        // The stop flag is persisted; if a stopped scan left it true, walkDir and grouping would
        // end at once, so it is cleared first.
        DuplicateFileRemoverSharedPreferences.setStopScan(context, false);
        DuplicateFileRemoverSharedPreferences.setSortBy(context, GlobalVarsAndFunctions.DATE_DOWN);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterImagePageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(context, true);
        DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(context, true);
        clearFilterList();
        new SingleTonDbHandler(context);
        // Clears the table of hashed files, which addToDb fills again during the walk.
        SingleTonDbHandler.getInstance().clearAllFilesInfoTable();
        GlobalVarsAndFunctions.resetOneTimePopUp();
        DuplicateFoundAndSize.setMemoryRegainedPhotos("");
        DuplicateFoundAndSize.setMemoryRegainedVideos("");
        DuplicateFoundAndSize.setMemoryRegainedAudios("");
        DuplicateFoundAndSize.setMemoryRegainedDocuments("");
        DuplicateFoundAndSize.setMemoryRegainedOthers("");
        DuplicateFoundAndSize.setTotalDuplicatePhotos(0);
        DuplicateFoundAndSize.setTotalDuplicateVideos(0);
        DuplicateFoundAndSize.setTotalDuplicateAudios(0);
        DuplicateFoundAndSize.setTotalDuplicateDocuments(0);
        DuplicateFoundAndSize.setTotalDuplicateOthers(0);
        new SingleTonDbHandler(context);
        // The five group tags and the ten memory and count values are all set back to zero or
        // empty, so the totals start fresh for this scan.
        SingleTonDbHandler.getInstance().groupTagMediaPhotos = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaVideos = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaAudios = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaDocuments = 0;
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().groupTagMediaOthers = 0;
        // uniqueMd5Value and uniqueExtension are filled again in walkDir; the others are filled
        // during grouping.
        GlobalVarsAndFunctions.uniqueMd5Value.clear();
        GlobalVarsAndFunctions.uniqueExtension.clear();
        GlobalVarsAndFunctions.uniqueOtherExtensionsMap.clear();
        GlobalVarsAndFunctions.notificationUniqueOtherExtensionsMap.clear();
        GlobalVarsAndFunctions.uniqueAudiosExtension.clear();
        GlobalVarsAndFunctions.uniqueDocumentsExtension.clear();
        GlobalVarsAndFunctions.uniquePhotosExtension.clear();
        GlobalVarsAndFunctions.uniqueVideosExtension.clear();
        GlobalVarsAndFunctions.uniqueOthersExtensionAfterDuplicates.clear();
        GlobalVarsAndFunctions.uniqueOthersExtensionBeforeDuplicates.clear();
        // the groups and totals of a previous video scan
        GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.clear();
        DBHandler.totalNumberOfDuplicatesVideos = 0;
        DBHandler.memoryRegainingSpaceVideos = 0;
    }

    /**
     * Adds one row for each hashed video through the shared database handler.
     */
    private void addToDb(Md5Model mdfileInfo) {
        new SingleTonDbHandler(context);
        SingleTonDbHandler.getInstance().addMd5ValueOfFiles(mdfileInfo);
    }

    /**
     * These static fragment lists can be null, so each one is cleared only when it exists.
     */
    private void clearFilterList() {
        if (DuplicateImageFragment.filterListPhotos != null) {
            DuplicateImageFragment.filterListPhotos.clear();
        }
        if (DuplicateVideosFragment.filterListVideos != null) {
            DuplicateVideosFragment.filterListVideos.clear();
        }
    }

    /**
     * Primary external storage is always walked first. The else-if chain then walks at most one
     * secondary location, and getSD_CardPath_M is used only when none of the six fixed paths
     * exist. Grouping is skipped when a stop was requested during the walk.
     */
    @Override
    protected Void doInBackground(Void... params) {
        walkDir(Environment.getExternalStorageDirectory());
        if (extCardDir.exists()) {
            walkDir(extCardDir);
        } else if (externalSdDir.exists()) {
            walkDir(externalSdDir);
        } else if (extSdCardDir.exists()) {
            walkDir(extSdCardDir);
        } else if (mntExtSdCardDir.exists()) {
            walkDir(mntExtSdCardDir);
        } else if (externalSdAltDir.exists()) {
            walkDir(externalSdAltDir);
        } else if (sdcard1Dir.exists()) {
            walkDir(sdcard1Dir);
        } else {
            String sD_CardPath_M = getSD_CardPath_M(context);
            if (sD_CardPath_M != null) {
                walkDir(new File(sD_CardPath_M));
            }
        }
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            progressMessages = new String[]{"Sorting","Please Wait   "};
            groupDuplicateAccordingToFormats();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            listener.checkScanFinish();
        }
    }

    @Override
    protected void onProgressUpdate(String... progressInfo) {
        super.onProgressUpdate(progressInfo);
        listener.updateUi(progressInfo);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        resetAllBeforeStartScan();
    }

    /**
     * Ends the scan only by setting the persisted stop flag; the running walk and grouping see it
     * at their next check and return early.
     */
    public void stopAsyncTask() {
        new ReadingAllVideoFiles(context, listener);
        CommonlyUsed.logError("Scanning is stopped!!!!!!!!");
        DuplicateFileRemoverSharedPreferences.setStopScan(context, true);
    }

    /**
     * Recursive depth-first walk. listFiles gives null for an unreadable path or for a
     * non-directory, and nothing is then scanned. The stop flag is checked before listing, for
     * each entry and again before a file is hashed, so a stop takes effect within one file.
     */
    public void walkDir(File files_directory) {
        File[] listFile = files_directory.listFiles();
        if (listFile != null && !DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
            for (int i = 0; i < listFile.length; i++) {
                if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                    if (!listFile[i].isDirectory()) {
                        String files_path = listFile[i].getAbsolutePath();
                        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(context)) {
                            DuplicateFileRemoverSharedPreferences.getLockedImages(context);
                            DuplicateFileRemoverSharedPreferences.getLockedVideos(context);
                            // The check ignores case, so a name like "CLIP.MP4" is also
                            // counted.
                            if (GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".mp4")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".wmv")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".xvid")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".divx")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".asf")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".3gp")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".m4v")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".mov")
                                    || GlobalVarsAndFunctions.getFileName(files_path).toLowerCase(Locale.US).endsWith(".avi")
                           )
                            {
                                Log.e("Video", "walkDir: =========================" + GlobalVarsAndFunctions.getFileName(files_path));
                                // Each matching file advances the counter and publishes a new
                                // status pair before it is hashed, so the listener sees the count
                                // rise even while a large file is still being read.
                                scannedCount++;
                                progressMessages = new String[]{"Scanning" ,scannedCount + ""};
                                publishProgress(progressMessages);
                                Md5Model mdfileInfo = new Md5Model();
                                String md5Checksum = GlobalVarsAndFunctions.getMd5Checksum(files_path,context);
                                mdfileInfo.setMd5Value(md5Checksum);
                                mdfileInfo.setFilePath(files_path);
                                mdfileInfo.setExtension("." + GlobalVarsAndFunctions.getExtension(files_path));
                                // Keyed by checksum, so for two identical files the later put wins
                                // and only one entry with its extension remains.
                                GlobalVarsAndFunctions.uniqueMd5Value.put(md5Checksum, "." + GlobalVarsAndFunctions.getExtension(files_path));
                                GlobalVarsAndFunctions.uniqueExtension.add("." + GlobalVarsAndFunctions.getExtension(files_path));
                                addToDb(mdfileInfo);
                            }
                        }
                    } else if (!listFile[i].getName().equalsIgnoreCase("Android")) {
                        if (!listFile[i].getName().equalsIgnoreCase("system") &&
                                !listFile[i].getName().equalsIgnoreCase("LOST.DIR") &&
                                !listFile[i].getName().startsWith(".") &&
                                !listFile[i].getName().toLowerCase().equalsIgnoreCase("cache")) {
                            walkDir(listFile[i]);
                        }
                    }
                }
            }
        }
    }
}
