package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lanbetec.photo.image.album.viewer.video.Editor.StikerView.DrawableSticker
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.StickerBinding
import com.lanbetec.photo.image.album.viewer.video.share.Share

/**
 * The stickers of one set ("position", else the set the sticker row chose in
 * Share.SelectStickerPosition; "path" is the set's name, shown as title). A tapped sticker is left
 * in Share.TEXT_DRAWABLE for the editor, which places it when it comes back to the front.
 */
class StickerActivity : AppCompatActivity() {
    companion object {
        /** The sticker sets: their art arrays and names. */
        val STICKER_SETS = listOf(R.array.sticker_set_shapes to "shapes", R.array.sticker_set_badges to "badges")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = StickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The position is kept inside the known sets. With two sets, 5 becomes 1 and -1 becomes 0.
        val position = intent.getIntExtra("position", Share.SelectStickerPosition).coerceIn(STICKER_SETS.indices)
        binding.tvTitle.text = intent.getStringExtra("path") ?: STICKER_SETS[position].second
        val array = resources.obtainTypedArray(STICKER_SETS[position].first)
        // The ids are read into a list before the array is recycled, since the array must not be
        // used after recycle(). An entry that is not a resource gives 0.
        val art = List(array.length()) { array.getResourceId(it, 0) }
        array.recycle()
        binding.gvStickerList.adapter = object : BaseAdapter() {
            override fun getCount() = art.size
            override fun getItem(i: Int) = art[i]
            override fun getItemId(i: Int) = art[i].toLong()
            override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled cell is reused. A new one is 96 dp square, for example 288 px at
                // density 3.
                val image = convertView as? ImageView ?: ImageView(this@StickerActivity).apply {
                    val size = (96 * resources.displayMetrics.density).toInt()
                    layoutParams = ViewGroup.LayoutParams(size, size)
                }
                image.setImageResource(art[i])
                return image
            }
        }
        binding.gvStickerList.numColumns = 3
        binding.gvStickerList.setOnItemClickListener { _, _, i, _ ->
            Share.STICKER_POSITION = i
            Share.TEXT_DRAWABLE = DrawableSticker(ContextCompat.getDrawable(this, art[i]))
            finish()
        }
        binding.ivBack.setOnClickListener { finish() }
    }
}
