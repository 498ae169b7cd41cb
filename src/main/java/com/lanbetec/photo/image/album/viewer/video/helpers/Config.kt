package com.lanbetec.photo.image.album.viewer.video.helpers

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbetec.photo.image.album.viewer.video.models.QuestionDataList

/**
 * The app's settings, kept in one SharedPreferences file. The same file is the key-value store the
 * screens write through prefs / keyValueStore / getAppPreferences() (put, putInt, putLong,
 * putValue), so a value put under a setting's key is the value that setting reads.
 *
 * Several members are the same setting under the names the screens use; each such name reads and
 * writes the one key shown next to it.
 */
class Config(context: Context) {
    /**
     * Every setting and every value put by key live in this one private file, "Prefs".
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)

    companion object {
        const val PREFS_KEY = "Prefs"

        // sorting bits
        const val SORT_BY_NAME = 1
        const val SORT_BY_DATE_MODIFIED = 2
        const val SORT_BY_SIZE = 4
        // Sort values combine one SORT_BY_* with SORT_DESCENDING: date modified descending is 2 or
        // 1024 = 1026.
        const val SORT_DESCENDING = 1024

        const val GROUP_BY_NONE = 1
        const val VIEW_TYPE_GRID = 1

        // media filter bits: images, videos, gifs, raws, svgs, portraits
        const val DEFAULT_FILTER_MEDIA = 1 or 2 or 4 or 8 or 16 or 32

        // details shown over a photo: resolution, last modified, exif
        const val DEFAULT_DETAILS_FLAGS = 8 or 16 or 128

        // subscription counters, also written by key through the key-value store
        const val HIDE_PHOTO_COUNT = "hidePhotoCountForSubscription"
        const val HIDE_VIDEO_COUNT = "hideVideoCountForSubscription"
        const val RATE_DUPLICATE_COUNT = "rateDuplicateCount"

        private const val SORT_FOLDER_PREFIX = "sort_folder_"
        private const val GROUP_FOLDER_PREFIX = "group_folder_"
        private const val VIEW_TYPE_PREFIX = "view_type_folder_"

        fun newInstance(context: Context) = Config(context)
    }

    // ---- key-value part ----

    /** Stores [value] under [key] by its type; null removes the key. */
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // Int is matched before Long and anything unmatched is stored as its text; a Double 1.5
        // comes back as the String "1.5", and the typed readers below do not read it as a number.
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk later; readers in this process see the value at once.
        editor.apply()
    }

    fun putValue(key: String, value: Any?) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putLong(key: String, value: Long) = put(key, value)

    fun putString(key: String, value: String) = put(key, value)

    /** A number stored under [key], whether it was put as an Int or a Long. */
    fun getInt(key: String, default: Int = 0): Int = (prefs.all[key] as? Number)?.toInt() ?: default

    /**
     * The typed readers throw ClassCastException when the key holds another type, for example
     * int() on a key put as a Long.
     */
    private fun bool(key: String, default: Boolean) = prefs.getBoolean(key, default)
    private fun setBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    private fun int(key: String, default: Int) = prefs.getInt(key, default)
    private fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    private fun string(key: String, default: String = "") = prefs.getString(key, default) ?: default
    private fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    /**
     * A copy, because the set returned by SharedPreferences must not be changed in place.
     */
    private fun stringSet(key: String): MutableSet<String> = HashSet(prefs.getStringSet(key, emptySet())!!)

    // ---- app state ----

    var isAppInBackGround: Boolean
        get() = bool("is_app_in_background", false)
        set(value) = setBool("is_app_in_background", value)

    var skipOpenAdOnResume: Boolean
        get() = bool("skip_open_ad_on_resume", false)
        set(value) = setBool("skip_open_ad_on_resume", value)

    var newFunctionSeen: Boolean
        get() = bool("new_function_seen", false)
        set(value) = setBool("new_function_seen", value)

    var isTrashInfoShown: Boolean
        get() = bool("trash_info_shown", false)
        set(value) = setBool("trash_info_shown", value)

    // ---- vault and lock ----

    var vaultLockEnabled: Boolean
        get() = bool("vault_lock_enabled", false)
        set(value) = setBool("vault_lock_enabled", value)

    var deviceUnlockEnabled: Boolean
        get() = bool("device_unlock_enabled", false)
        set(value) = setBool("device_unlock_enabled", value)

    var fakeVaultEnabled: Boolean
        get() = bool("fake_vault_enabled", false)
        set(value) = setBool("fake_vault_enabled", value)

    var fakeVaultPassword: String
        get() = string("fake_vault_password")
        set(value) = setString("fake_vault_password", value)

    var isLockActive: Boolean
        get() = bool("is_lock_active", false)
        set(value) = setBool("is_lock_active", value)

    /** Same setting as [isLockActive]. */
    val isLockSet: Boolean
        get() = isLockActive

    var isLockPasswordSaved: Boolean
        get() = bool("is_lock_password_saved", false)
        set(value) = setBool("is_lock_password_saved", value)

    var isLockRecoverySet: Boolean
        get() = bool("is_lock_recovery_set", false)
        set(value) = setBool("is_lock_recovery_set", value)

    fun setSecurityQuestion(question: String) = setString("security_question", question)

    fun getSecurityQuestion() = string("security_question")

    fun getSecurityAnswer() = string("security_answer")

    fun setSecurityAnswer(answer: String) = setString("security_answer", answer)

    fun setSecurityQuestionPosition(position: Int) = setInt("security_question_position", position)

    // ---- counters for the free hiding limit ----

    /** Photos hidden so far, counted against the free limit (key [HIDE_PHOTO_COUNT]). */
    var hidePhotoCountForSubscription: Int
        get() = getInt(HIDE_PHOTO_COUNT)
        set(value) = put(HIDE_PHOTO_COUNT, value)

    var hidePhotoCount: Int
        get() = hidePhotoCountForSubscription
        set(value) { hidePhotoCountForSubscription = value }

    var hideImageCountForSubscription: Int
        get() = hidePhotoCountForSubscription
        set(value) { hidePhotoCountForSubscription = value }

    var hiddenPhotosCount: Int
        get() = hidePhotoCountForSubscription
        set(value) { hidePhotoCountForSubscription = value }

    /**
     * The JvmName avoids a clash with the getter that hidePhotoCount already has on the JVM.
     */
    @JvmName("readHidePhotoCount")
    fun getHidePhotoCount(): Int = hidePhotoCountForSubscription

    @JvmName("writeHidePhotoCount")
    fun setHidePhotoCount(count: Int) {
        hidePhotoCountForSubscription = count
    }

    /** Videos hidden so far, counted against the free limit (key [HIDE_VIDEO_COUNT]). */
    var hideVideoCountForSubscription: Int
        get() = getInt(HIDE_VIDEO_COUNT)
        set(value) = put(HIDE_VIDEO_COUNT, value)

    var hideVideoCount: Int
        get() = hideVideoCountForSubscription
        set(value) { hideVideoCountForSubscription = value }

    var hiddenVideosCount: Int
        get() = hideVideoCountForSubscription
        set(value) { hideVideoCountForSubscription = value }

    /**
     * The JvmName avoids a clash with the getter of hideVideoCount.
     */
    @JvmName("readHideVideoCount")
    fun getHideVideoCount(): Int = hideVideoCountForSubscription

    /**
     * Read with int(), so this key must hold an Int; put as a Long, it throws.
     */
    var hiddenAudiosCount: Int
        get() = int("hidden_audios_count", 0)
        set(value) = setInt("hidden_audios_count", value)

    var hiddenDocumentsCount: Int
        get() = int("hidden_documents_count", 0)
        set(value) = setInt("hidden_documents_count", value)

    /** How many times media were hidden from a media grid. */
    var hideCount: Int
        get() = int("hide_count", 0)
        set(value) = setInt("hide_count", value)

    // ---- sorting, grouping and view type ----

    /** Sorting of the folder list. */
    var directorySorting: Int
        get() = int("directory_sorting", SORT_BY_DATE_MODIFIED or SORT_DESCENDING)
        set(value) = setInt("directory_sorting", value)

    var globalSorting: Int
        get() = directorySorting
        set(value) { directorySorting = value }

    fun saveGlobalSorting(sorting: Int) {
        directorySorting = sorting
    }

    fun mediaFlags(): Int = directorySorting

    val isSortingReversed: Boolean
        get() = directorySorting and SORT_DESCENDING != 0

    /** Media sorting used by every folder without its own. */
    fun saveFolderSorting(sorting: Int) = setInt("sorting", sorting)

    /** Sorting of the media in [path]: its own if one was stored, else the shared media sorting. */
    fun getFolderSorting(path: String): Int =
        int(SORT_FOLDER_PREFIX + path.lowercase(), int("sorting", SORT_BY_DATE_MODIFIED or SORT_DESCENDING))

    fun folderFlags(path: String) = getFolderSorting(path)

    fun getProtectionFlags(path: String) = getFolderSorting(path)

    fun getFolderProtection(path: String) = getFolderSorting(path)

    fun getFolderGrouping(path: String): Int = int(GROUP_FOLDER_PREFIX + path.lowercase(), GROUP_BY_NONE)

    fun getGrouping(path: String) = getFolderGrouping(path)

    fun folderProtection(path: String) = getFolderGrouping(path)

    fun getDirectoryFlags(path: String) = getFolderGrouping(path)

    fun getFolderViewType(path: String): Int = int(VIEW_TYPE_PREFIX + path.lowercase(), VIEW_TYPE_GRID)

    fun getViewType(path: String) = getFolderViewType(path)

    var viewTypeFolders: Int
        get() = int("view_type_folders", VIEW_TYPE_GRID)
        set(value) = setInt("view_type_folders", value)

    var showAll: Boolean
        get() = bool("show_all", false)
        set(value) = setBool("show_all", value)

    var filterMedia: Int
        get() = int("filter_media", DEFAULT_FILTER_MEDIA)
        set(value) = setInt("filter_media", value)

    var filterType: Int
        get() = filterMedia
        set(value) { filterMedia = value }

    var filterHidden: Boolean
        get() = bool("filter_hidden", false)
        set(value) = setBool("filter_hidden", value)

    // ---- grid ----

    var scrollHorizontally: Boolean
        get() = bool("scroll_horizontally", false)
        set(value) = setBool("scroll_horizontally", value)

    var allowHorizontalScrolling: Boolean
        get() = scrollHorizontally
        set(value) { scrollHorizontally = value }

    var mediaColumnCnt: Int
        get() = int("media_column_cnt", 3)
        set(value) = setInt("media_column_cnt", value)

    var dirColumnCnt: Int
        get() = int("dir_column_cnt", 2)
        set(value) = setInt("dir_column_cnt", value)

    var thumbnailSpacing: Int
        get() = int("thumbnail_spacing", 1)
        set(value) = setInt("thumbnail_spacing", value)

    var animateGifs: Boolean
        get() = bool("animate_gifs", false)
        set(value) = setBool("animate_gifs", value)

    var cropThumbnails: Boolean
        get() = bool("crop_thumbnails", true)
        set(value) = setBool("crop_thumbnails", value)

    var displayFileNames: Boolean
        get() = bool("display_file_names", false)
        set(value) = setBool("display_file_names", value)

    var showThumbnailFileTypes: Boolean
        get() = bool("show_thumbnail_file_types", true)
        set(value) = setBool("show_thumbnail_file_types", value)

    var showThumbnailVideoDuration: Boolean
        get() = bool("show_thumbnail_video_duration", false)
        set(value) = setBool("show_thumbnail_video_duration", value)

    /** Read by the media count as whether to fetch video durations, as the grid shows them. */
    val isDarkMode: Boolean
        get() = showThumbnailVideoDuration

    var fileRoundedCorners: Boolean
        get() = bool("file_rounded_corners", false)
        set(value) = setBool("file_rounded_corners", value)

    var detailsFlags: Int
        get() = int("details_flags", DEFAULT_DETAILS_FLAGS)
        set(value) = setInt("details_flags", value)

    // ---- folders ----

    var groupDirectSubfolders: Boolean
        get() = bool("group_direct_subfolders", false)
        set(value) = setBool("group_direct_subfolders", value)

    var openSubfolders: Boolean
        get() = groupDirectSubfolders
        set(value) { groupDirectSubfolders = value }

    var isMultiSelectEnabled: Boolean
        get() = groupDirectSubfolders
        set(value) { groupDirectSubfolders = value }

    var includedFolders: MutableSet<String>
        get() = stringSet("included_folders")
        set(value) = prefs.edit().putStringSet("included_folders", value).apply()

    fun addIncludedFolder(path: String) {
        // The getter returns a fresh copy, so the change must be written back through the setter.
        includedFolders = includedFolders.apply { add(path) }
    }

    fun hiddenSet(): MutableSet<String> = includedFolders

    /** Folders hidden from the gallery. */
    var excludedFolders: MutableSet<String>
        get() = stringSet("excluded_folders")
        set(value) = prefs.edit().putStringSet("excluded_folders", value).apply()

    fun hasHiddenFolders() = excludedFolders.isNotEmpty()

    /**
     * An exact, case-sensitive match on the stored path; a subfolder of a hidden folder does not
     * match.
     */
    fun isPathHidden(path: String) = excludedFolders.contains(path)

    /** Cover chosen per folder, as a JSON map of folder path to thumbnail path. */
    fun folderInfos(): HashMap<String, String> {
        val json = string("album_covers")
        if (json.isEmpty()) return HashMap()
        // Empty text gives an empty map, and JSON null also gives an empty map.
        return Gson().fromJson(json, object : TypeToken<HashMap<String, String>>() {}.type) ?: HashMap()
    }

    var folderCount: Int
        get() = int("folder_count", 0)
        set(value) = setInt("folder_count", value)

    fun resetCounts() {
        folderCount = 0
    }

    /** Hidden media are always shown. */
    private val showHiddenMedia: Boolean
        get() = bool("show_hidden_media", false)

    /** Hidden media are shown for the current view only, e.g. a file opened from outside. */
    var isHiddenOnly: Boolean
        get() = bool("temporarily_show_hidden", false)
        set(value) = setBool("temporarily_show_hidden", value)

    val shouldShowHidden: Boolean
        get() = showHiddenMedia || isHiddenOnly

    var currentPath: String
        get() = string("current_path")
        set(value) = setString("current_path", value)

    /** Folder made for a copy or move that is still running; cleared when it ends. */
    var tempFolderPath: String
        get() = string("temp_folder_path")
        set(value) = setString("temp_folder_path", value)

    var lastCopyMoveTarget: String
        get() = tempFolderPath
        set(value) { tempFolderPath = value }

    var copyMovePath: String
        get() = tempFolderPath
        set(value) { tempFolderPath = value }

    var lastCopyPath: String
        get() = string("last_copy_path")
        set(value) = setString("last_copy_path", value)

    fun setLastRestoreFolder(path: String) = setString("last_restore_folder", path)

    /** A copy or move is running, into [operationPath]. */
    var isOperationRunning: Boolean
        get() = bool("is_copy_move_running", false)
        set(value) = setBool("is_copy_move_running", value)

    /**
     * The JvmName avoids a clash with the isOperationRunning() getter the property already has.
     */
    @JvmName("checkOperationRunning")
    fun isOperationRunning(): Boolean = isOperationRunning

    var operationPath: String
        get() = string("copy_move_destination")
        set(value) = setString("copy_move_destination", value)

    var showRecycleBinAtFolders: Boolean
        get() = bool("show_recycle_bin_at_folders", true)
        set(value) = setBool("show_recycle_bin_at_folders", value)

    fun showRecycleBin() = showRecycleBinAtFolders

    // ---- deleting ----

    var useRecycleBin: Boolean
        get() = bool("use_recycle_bin", true)
        set(value) = setBool("use_recycle_bin", value)

    fun isUsingVault() = useRecycleBin

    /** Deleting goes through the lock first. */
    var askBeforeDelete: Boolean
        get() = bool("ask_before_delete", false)
        set(value) = setBool("ask_before_delete", value)

    var skipDeleteConfirmation: Boolean
        get() = bool("skip_delete_confirmation", false)
        set(value) = setBool("skip_delete_confirmation", value)

    /** The "remember" answer of the last delete dialog. */
    var tempSkipDeleteConfirmation: Boolean
        get() = bool("temp_skip_delete_confirmation", false)
        set(value) = setBool("temp_skip_delete_confirmation", value)

    var deleteConfirmed: Boolean
        get() = tempSkipDeleteConfirmation
        set(value) { tempSkipDeleteConfirmation = value }

    var isDeletionRemembered: Boolean
        get() = tempSkipDeleteConfirmation
        set(value) { tempSkipDeleteConfirmation = value }

    var deleteInProgress: Boolean
        get() = tempSkipDeleteConfirmation
        set(value) { tempSkipDeleteConfirmation = value }

    /** Folders left empty by a delete are removed too. */
    var deleteEmptyFolders: Boolean
        get() = bool("delete_empty_folders", false)
        set(value) = setBool("delete_empty_folders", value)

    fun shouldDeleteEmptyFolders() = deleteEmptyFolders

    fun canWriteOtg() = deleteEmptyFolders

    fun keepLastModified() = bool("keep_last_modified", true)

    // ---- viewer and slideshow ----

    /** 0 system setting, 1 device rotation, 2 by the photo's aspect ratio. */
    var orientationMode: Int
        get() = int("screen_rotation", 0)
        set(value) = setInt("screen_rotation", value)

    var blackBackground: Boolean
        get() = bool("black_background", false)
        set(value) = setBool("black_background", value)

    var isBottomActionsVisible: Boolean
        get() = bool("bottom_actions", true)
        set(value) = setBool("bottom_actions", value)

    var isViewIntent: Boolean
        get() = bool("is_third_party_intent", false)
        set(value) = setBool("is_third_party_intent", value)

    /** Clears what a file opened from outside left set. */
    fun resetPaths() {
        // Both flags are cleared together; isHiddenOnly also stops showing hidden media.
        isViewIntent = false
        isHiddenOnly = false
    }

    /** Seconds per slide. */
    var slideshowInterval: Int
        get() = int("slideshow_interval", 5)
        set(value) = setInt("slideshow_interval", value)

    var includeVideos: Boolean
        get() = bool("slideshow_include_videos", false)
        set(value) = setBool("slideshow_include_videos", value)

    var includeGifs: Boolean
        get() = bool("slideshow_include_gifs", false)
        set(value) = setBool("slideshow_include_gifs", value)

    var randomOrder: Boolean
        get() = bool("slideshow_random_order", false)
        set(value) = setBool("slideshow_random_order", value)

    /** The slideshow starts over after the last photo. */
    var loopSlideshow: Boolean
        get() = bool("loop_slideshow", false)
        set(value) = setBool("loop_slideshow", value)

    /** The slideshow runs backwards. */
    val isLoopSlideshow: Boolean
        get() = bool("slideshow_move_backwards", false)

    /** 0 no animation, 1 slide, 2 fade. */
    var slideshowEffectMode: Int
        get() = int("slideshow_animation", 1)
        set(value) = setInt("slideshow_animation", value)

    fun setPageTransformerName(name: String) = setString("page_transformer", name)

    /**
     * "Standard" when no name was saved.
     */
    fun getPageTransformerName(): String = string("page_transformer", "Standard")

    // ---- private browser ----

    fun setBrowserBookmarks(json: String) = setString("browser_bookmarks", json)

    fun getBrowserBookmarks(): String = string("browser_bookmarks")

    fun setVaultBrowserBookmarks(json: String) = setString("vault_browser_bookmarks", json)

    fun getVaultBrowserBookmarks(): String = string("vault_browser_bookmarks")

    // ---- help / FAQ ----

    fun isQuestionsFetched() = bool("questions_fetched", false)

    fun setQuestionsFetched(fetched: Boolean) = setBool("questions_fetched", fetched)

    fun saveQuestions(json: String) = setString("saved_questions", json)

    fun getSavedQuestions(): ArrayList<QuestionDataList> {
        val json = string("saved_questions")
        if (json.isEmpty()) return ArrayList()
        // Empty text or JSON null gives an empty list.
        return Gson().fromJson(json, object : TypeToken<ArrayList<QuestionDataList>>() {}.type) ?: ArrayList()
    }

    // ---- duplicate finder ----

    /** Results screens seen before the rate dialog may show (counted under [RATE_DUPLICATE_COUNT]). */
    fun getDuplicateRateCount() = getInt(RATE_DUPLICATE_COUNT)

    fun shouldOpenMainOnBack() = bool("open_main_on_back", false)
}
