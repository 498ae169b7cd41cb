package com.lanbetec.photo.image.album.viewer.video.utilities

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import java.util.Locale

/**
 * What the screens tell each other while the app runs: flags set before leaving for another app
 * or showing an ad or dialog (so that coming back does not count as a fresh start), and the
 * folder the last change was made in.
 */
object ActivityState {
    /**
     * These flags are process-wide and unsynchronised. They go back to false only when the process
     * restarts or a caller clears them.
     */
    @JvmStatic var isExternalActionStarted = false
    @JvmStatic var isExternalIntentOpened = false
    @JvmStatic var isActivityLaunched = false
    @JvmStatic var isSharing = false
    @JvmStatic var isAdPending = false
    @JvmStatic var isDialogShowing = false
    @JvmStatic var isInProgress = false
    @JvmStatic var isEnabled = false
    @JvmStatic var isNoteAdded = false
    @JvmStatic var isStoryOpen = false
    @JvmStatic var isIntervalSelectionPending = false

    /**
     * Volatile, so a folder recorded on a background thread is seen by the next read on any
     * thread.
     */
    @Volatile
    private var currentFolder = ""

    /** Records [folder] as the one just changed, also as the settings' current path. */
    @JvmStatic
    fun setCurrentFolder(context: Context, folder: String) {
        currentFolder = folder
        // Also saved in config.currentPath, so the value outlives the process, while currentFolder
        // starts again at "".
        context.config.currentPath = folder
    }

    /** Another name for [setCurrentFolder]. */
    @JvmStatic
    fun refresh(context: Context, folder: String) = setCurrentFolder(context, folder)

    /** Another name for [setCurrentFolder]. */
    @JvmStatic
    fun update(context: Context, folder: String) = setCurrentFolder(context, folder)

    /** Another name for [setCurrentFolder]. */
    @JvmStatic
    fun handleState(context: Context, folder: String) = setCurrentFolder(context, folder)

    /** The folder last recorded by [setCurrentFolder], "" before any. */
    @JvmStatic
    fun current(): String = currentFolder

    /** Gives [context] the language [languageCode] (such as "en" or "pt-PT"); "" keeps the device's. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun applyToContext(context: Context, languageCode: String) {
        if (languageCode.isEmpty()) {
            return
        }
        // Underscore forms such as "pt_PT" become "pt-PT", the form Locale.forLanguageTag reads.
        val locale = Locale.forLanguageTag(languageCode.replace('_', '-'))
        // Sets the process default as well, so formatting done without this context also uses the
        // language.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // Changes this context's resources in place; resources taken from other contexts keep
        // their language.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** The app's API server (sticker fonts, version check): a setting, pointing at this machine. */
    @JvmStatic
    fun getApiBaseUrl(context: Context): String = context.getString(R.string.api_base_url)

    /** The server tried when the first one fails; the same setting. */
    @JvmStatic
    fun getBackupBaseUrl(context: Context): String = context.getString(R.string.api_base_url)
}
