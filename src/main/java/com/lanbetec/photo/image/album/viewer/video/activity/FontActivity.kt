/*
 * Builds a text sticker for the editor. loadFonts shows the fonts already in files/fonts when a
 * marker file says a full download finished; otherwise it fetches the list on a background thread,
 * writes each font there and posts the result, or a retry panel, back to the UI thread. Picking a
 * font or colour changes the EditText and the shared values in Share; done() draws the trimmed
 * text on a transparent bitmap sized to the text and hands it over through Share before finishing.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.Editor.StikerView.DrawableSticker
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.FontAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityFontBinding
import com.lanbetec.photo.image.album.viewer.video.i.ApiClient
import com.lanbetec.photo.image.album.viewer.video.share.Share
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * The editor's text screen: type a text, pick a font (downloaded once from the API server's
 * stickerFontImage list into files/fonts) and a colour; Done leaves the text as a picture in
 * Share.TEXT_DRAWABLE, which the editor places as a sticker.
 */
class FontActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFontBinding
    /**
     * Absolute paths of font files; FontAdapter shows this list and a tap loads the path at its
     * position.
     */
    private val fonts = ArrayList<String>()
    /**
     * Used both on the EditText and when drawing the final bitmap; the system default until a font
     * is tapped.
     */
    private var typeface: Typeface = Typeface.DEFAULT
    private val colors = intArrayOf(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE)
    /**
     * Starts at 0 even when Share.COLOR holds another colour, so the first tap gives black, (0 +
     * 1) % 6 = 1, and after blue at 5 the next tap wraps to white at 0.
     */
    private var colorIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFontBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvFont.layoutManager = LinearLayoutManager(this)
        binding.rvFont.adapter = FontAdapter(this, fonts).apply {
            setOnItemClickListener(object : FontAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    typeface = Typeface.createFromFile(fonts[position])
                    binding.etText.typeface = typeface
                    // Remembers the chosen font's path for the editor.
                    Share.FONT_STYLE = fonts[position]
                }
            })
        }
        // Starts in the colour chosen on an earlier visit.
        binding.etText.setTextColor(Share.COLOR)
        binding.ivColor.setOnClickListener {
            colorIndex = (colorIndex + 1) % colors.size
            Share.COLOR = colors[colorIndex]
            binding.etText.setTextColor(Share.COLOR)
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.ivDone.setOnClickListener { done() }
        binding.btnRetry.setOnClickListener { loadFonts() }
        loadFonts()
    }

    private fun fontDir() = File(filesDir, "fonts")

    /** Lists the downloaded fonts; with none yet, fetches the list and downloads each. */
    private fun loadFonts() {
        // The marker is written only after a download run that fetched at least one font, so files
        // left by a failed run are ignored and fetched again.
        val complete = File(filesDir, "fonts.complete").exists()
        // Empty files are dropped and the rest sorted by path, giving the same order on each
        // visit.
        val present = (if (complete) fontDir().listFiles() else null)?.filter { it.length() > 0 }?.map { it.absolutePath }?.sorted().orEmpty()
        if (present.isNotEmpty()) {
            showFonts(present)
            return
        }
        binding.relNoInternet.visibility = View.GONE
        binding.relProgress.visibility = View.VISIBLE
        binding.txtProgress.text = ""
        ensureBackgroundThread {
            val downloaded = try {
                // A missing body or list counts as no fonts, which leads to the retry panel.
                val urls = ApiClient().getApi(this).getStickerFonts().execute().body()?.font.orEmpty()
                fontDir().mkdirs()
                val client = OkHttpClient()
                urls.mapIndexed { index, url ->
                    runOnUiThread { binding.txtProgress.text = "${index + 1} / ${urls.size}" }
                    // Named after the URL's last path segment, so ".../fonts/Lobster.ttf" gives
                    // Lobster.ttf; a URL ending in '/' gives font<index>.ttf instead.
                    val file = File(fontDir(), url.substringAfterLast('/').ifEmpty { "font$index.ttf" })
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                        file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                    file.absolutePath
                }.also { if (it.isNotEmpty()) File(filesDir, "fonts.complete").createNewFile() }
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                binding.relProgress.visibility = View.GONE
                // Null (a failure) and empty (the server listed no fonts) both show the retry
                // panel.
                if (downloaded.isNullOrEmpty()) binding.relNoInternet.visibility = View.VISIBLE
                else showFonts(downloaded)
            }
        }
    }

    private fun showFonts(paths: List<String>) {
        fonts.clear()
        fonts.addAll(paths)
        // The adapter reads this same list object, so refilling it and notifying is enough.
        binding.rvFont.adapter?.notifyDataSetChanged()
    }

    /** Draws the text in the chosen font and colour on a transparent picture for the editor. */
    private fun done() {
        // Leading and trailing spaces are dropped; blank text is refused with a toast.
        val text = binding.etText.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.i17_enter_text, Toast.LENGTH_SHORT).show()
            return
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = this@FontActivity.typeface
            textSize = 96f
            color = Share.COLOR
        }
        // Width is the measured text width, at least 1, plus 8 px margin on each side.
        val width = paint.measureText(text).toInt().coerceAtLeast(1) + 16
        val metrics = paint.fontMetricsInt
        // Height is the font's full line height, descent minus the negative ascent, plus the same
        // margins; with ascent -90 and descent 24 that is 114 + 16 = 130 px.
        val bitmap = Bitmap.createBitmap(width, metrics.descent - metrics.ascent + 16, Bitmap.Config.ARGB_8888)
        // A baseline at 8 - ascent puts the top of the tallest glyphs 8 px below the top edge.
        Canvas(bitmap).drawText(text, 8f, 8f - metrics.ascent, paint)
        Share.FONT_TEXT = text
        Share.FONT_FLAG = true
        // ImageEditActivity.onResume picks this up, clears it and adds it as a sticker.
        Share.TEXT_DRAWABLE = DrawableSticker(BitmapDrawable(resources, bitmap))
        finish()
    }
}
