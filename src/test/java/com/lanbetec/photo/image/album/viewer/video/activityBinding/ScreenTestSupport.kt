package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.room.RoomDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper while the screens' background threads work, until [done] holds (10 s at most). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("timed out", done())
}

/** Closes a Room singleton so the next test opens the database of its own app. */
fun closeDatabase(type: Class<out RoomDatabase>) {
    val field = type.getDeclaredField("instance")
    field.isAccessible = true
    (field.get(null) as RoomDatabase?)?.close()
    field.set(null, null)
}

/** The device's media store as a content provider: answers every query with [rows] in the columns asked for. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: rows.flatMap { it.keys }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val rows = ArrayList<Map<String, Any?>>()

        fun install(vararg media: Map<String, Any?>) {
            rows.clear()
            rows.addAll(media)
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        }
    }
}
