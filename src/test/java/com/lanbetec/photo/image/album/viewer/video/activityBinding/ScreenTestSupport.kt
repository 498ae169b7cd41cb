package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui.GalleryEngine
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui.MediaAdapter2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper while the screens' background threads work, until [done] holds (10 s at most). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("timed out", done())
}

/**
 * The media store rows of [files] as the vault's picker reads them (mime type from the extension),
 * installed as the device's media store.
 */
fun installMediaRows(vararg files: java.io.File) = FakeMediaStore.install(*files.mapIndexed { i, file ->
    mapOf(
        "_id" to i.toLong(), "bucket_display_name" to file.parentFile!!.name, "_data" to file.absolutePath,
        "_display_name" to file.name, "date_modified" to 1000L - i, "width" to 10, "height" to 10,
        "mime_type" to when (file.extension) { "mp4" -> "video/mp4"; "mp3" -> "audio/mpeg"; "pdf" -> "application/pdf"; else -> "image/jpeg" },
        "_size" to file.length(), "duration" to 0L
    )
}.toTypedArray())

/** Opens the vault's picker from [request], ticks the listed [picked] files and ends it with Hide; gives what it shows and its result. */
fun pickInGallery(request: android.content.Intent, vararg picked: java.io.File): Pair<List<String>, android.content.Intent?> {
    val picker = Robolectric.buildActivity(GalleryEngine::class.java, request).setup().get()
    val grid = picker.findViewById<RecyclerView>(com.lanbetec.photo.image.album.viewer.video.ViewIds.list)
    waitFor { (grid.adapter as MediaAdapter2).items.isNotEmpty() }
    shadowOf(Looper.getMainLooper()).idle()
    grid.measure(0, 0)
    grid.layout(0, 0, 1080, 1920)
    val shown = (grid.adapter as MediaAdapter2).items.map { it.path }
    picked.forEach { file -> grid.findViewHolderForAdapterPosition(shown.indexOf(file.absolutePath))!!.itemView.performClick() }
    picker.findViewById<android.view.View>(com.lanbetec.photo.image.album.viewer.video.R.id.btnHideSelected).performClick()
    return shown to shadowOf(picker).resultIntent
}

/** Runs the scans' and loads' background threads and the main looper, moving its clock on, until [done] or 20 s. */
fun waitForScan(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        Thread.sleep(50)
    }
}

/** Writes a small file at [relative] under [root], its folders made. */
fun writeFile(root: java.io.File, relative: String) = java.io.File(root, relative).apply {
    parentFile!!.mkdirs()
    writeBytes(ByteArray(64) { 1 })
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

private val pinKeys = intArrayOf(R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
    R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9)

/** Opens the vault tab, which asks for the PIN, and answers its PIN screen with [pin]; gives the tab's host. */
fun unlockVaultWith(pin: String): ActivityController<FragmentActivity> {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    val host = controller.get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, VaultFragment()).commitNow()
    val asked = shadowOf(host).nextStartedActivity
    assertEquals(CustomPinActivity::class.java.name, asked.component!!.className)
    val pinController = Robolectric.buildActivity(CustomPinActivity::class.java, asked).setup()
    val pinScreen = pinController.get()
    pin.forEach { pinScreen.findViewById<android.view.View>(pinKeys[it - '0']).performClick() }
    assertTrue(pinScreen.isFinishing)
    controller.pause()
    pinController.pause().stop().destroy()
    shadowOf(host).receiveResult(asked, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
    controller.resume()
    return controller
}
