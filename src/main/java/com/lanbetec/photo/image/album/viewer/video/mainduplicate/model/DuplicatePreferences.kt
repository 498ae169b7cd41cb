package com.lanbetec.photo.image.album.viewer.video.mainduplicate.model

import android.content.Context
import android.content.SharedPreferences
import com.lanbetec.photo.image.album.viewer.video.extensions.config

/**
 * The duplicate finder's own state: files cleaned so far, the storage tree it may delete in, and
 * the one-shot flags a results screen reads on its first load after a scan or a filter change.
 */
class DuplicatePreferences(private val context: Context) {

    /** The main screen opens when a results screen is left. */
    fun shouldShowMain() = context.config.shouldOpenMainOnBack()

    /** Results screens counted so far towards the rate dialog. */
    fun getDuplicateOpenCount() = context.config.getDuplicateRateCount()

    companion object {
        // A file of its own, apart from the default preferences that hold the lock PIN and the
        // other settings.
        private const val NAME = "duplicate_prefs"
        private const val CLEANED_COUNT = "cleaned_count"
        private const val TREE_URI = "tree_uri"
        private const val NEW_DOCUMENT_SCAN = "new_document_scan"
        private const val FILTER_CHANGED = "document_filter_changed"
        private const val FRESH_SCAN = "fresh_scan"
        private const val FILTER_APPLIED = "photo_filter_applied"

        // MODE_PRIVATE: only this app can read these values.
        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

        // Returns 0 before anything has been cleaned.
        @JvmStatic
        fun getCleanedCount(context: Context) = prefs(context).getInt(CLEANED_COUNT, 0)

        // apply writes to disk in the background, but a read right after in the same process
        // already sees the new value.
        @JvmStatic
        fun setCleanedCount(context: Context, count: Int) = prefs(context).edit().putInt(CLEANED_COUNT, count).apply()

        /** The granted storage tree, or null before one was picked. */
        @JvmStatic
        fun getTreeUri(context: Context): String? = prefs(context).getString(TREE_URI, null)

        @JvmStatic
        fun setTreeUri(context: Context, uri: String) = prefs(context).edit().putString(TREE_URI, uri).apply()

        // The Saf names reach the same stored key as the tree URI ones.
        @JvmStatic
        fun getSafUri(context: Context) = getTreeUri(context)

        @JvmStatic
        fun setSafUri(context: Context, uri: String) = setTreeUri(context, uri)

        // The first results after install count as a new scan.
        @JvmStatic
        fun isNewDocumentScan(context: Context) = prefs(context).getBoolean(NEW_DOCUMENT_SCAN, true)

        @JvmStatic
        fun setNewDocumentScan(context: Context, value: Boolean) =
            prefs(context).edit().putBoolean(NEW_DOCUMENT_SCAN, value).apply()

        // Defaults to false, unlike the scan flags, so no filter counts as changed until one is
        // set.
        @JvmStatic
        fun isFilterChanged(context: Context) = prefs(context).getBoolean(FILTER_CHANGED, false)

        @JvmStatic
        fun setFilterChanged(context: Context, value: Boolean) =
            prefs(context).edit().putBoolean(FILTER_CHANGED, value).apply()

        // Defaults to true like isNewDocumentScan, so the first photo results after install count
        // as fresh.
        @JvmStatic
        fun isFreshScan(context: Context) = prefs(context).getBoolean(FRESH_SCAN, true)

        @JvmStatic
        fun setFreshScan(context: Context, value: Boolean) = prefs(context).edit().putBoolean(FRESH_SCAN, value).apply()

        // Defaults to false until a filter is applied.
        @JvmStatic
        fun isFilterApplied(context: Context) = prefs(context).getBoolean(FILTER_APPLIED, false)

        @JvmStatic
        fun setFilterApplied(context: Context, value: Boolean) =
            prefs(context).edit().putBoolean(FILTER_APPLIED, value).apply()
    }
}
