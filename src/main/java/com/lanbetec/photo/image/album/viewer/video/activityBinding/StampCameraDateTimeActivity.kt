/*
 * Lets the user pick a date-time format for a camera stamp from a string-array resource, and
 * returns the choice to the caller. The list is reordered so the stamp's current format comes
 * first. A tap records the choice, and done sends it back as the DateTime extra with RESULT_OK.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.StampCameraDateTimeBinding
import com.lanbetec.photo.image.album.viewer.video.cameraview.database.model.CameraStamp
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.q.DateTimeAdapter
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.t.OnItemClickListener

class StampCameraDateTimeActivity : BaseBindingActivity<StampCameraDateTimeBinding>() {
    private var stamp: CameraStamp? = null
    private var dateTime = ""
    override fun initActions() {

    }

    override fun initData() {
        // The StampData extra is required, because the !! reads below throw if it is missing.
        stamp = intent.getSerializableExtra("StampData") as CameraStamp?

        val dateTimeList = resources.getStringArray(R.array.datetime_format_arry)

        mBinding.rvDateTime.layoutManager = LinearLayoutManager(this@StampCameraDateTimeActivity, RecyclerView.VERTICAL, false)
        mBinding.rvDateTime.setHasFixedSize(true)
        dateTime = stamp!!.dateTime
        if (dateTimeList.size > 1) {
            // The stamp's current format compares greater than all others
            dateTimeList.sortWith(Comparator { o1, o2 ->
                compareValues(
                    o1 == stamp!!.dateTime,
                    o2 == stamp!!.dateTime
                )
            })
        }
        // After the sort the current format sits last, so reversing puts it first. For example,
        // [a, b, c] with current b sorts stably to [a, c, b] and reverses to [b, c, a], which also
        // flips the other entries.
        dateTimeList.reverse()

        // Declared before assignment so the click listener can refer to the adapter it is passed
        // into.
        var dateTimeAdapter :DateTimeAdapter?=null
        dateTimeAdapter = DateTimeAdapter(this@StampCameraDateTimeActivity, dateTimeList, object : OnItemClickListener {
            override fun onItemClick(position: Int, view: android.view.View) {
                setDateTime(dateTimeList[position])
                val selectedItem = dateTimeList[position]
                // The highlight updates 50 ms later on the main thread, after the value is already
                // stored.
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    dateTimeAdapter?.setSelectedValue(
                        selectedItem
                    )
                }, 50)

            }
        }, stamp!!.dateTime)
        mBinding.rvDateTime.adapter = dateTimeAdapter

        mBinding.ivClose.setOnClickListener { onCancelClick(this, it) }
        mBinding.ivDone.setOnClickListener { onConfirmClick(this, it) }
    }

    private fun onCancelClick(screen: StampCameraDateTimeActivity, view: android.view.View) {
        // 0 is RESULT_CANCELED, and no data is attached.
        screen.setResult(0)
        screen.finish()
    }
    private fun onConfirmClick(screen: StampCameraDateTimeActivity, view: android.view.View) {
        val intent = android.content.Intent()
        intent.putExtra("DateTime", screen.dateTime)
        // -1 is RESULT_OK; if nothing was tapped, dateTime still holds the stamp's original
        // format.
        screen.setResult(-1, intent)
        screen.finish()
    }
    override fun setBinding(): StampCameraDateTimeBinding {
        return StampCameraDateTimeBinding.inflate(LayoutInflater.from(this))
    }
    fun setDateTime(dateTime :String){
        this.dateTime=dateTime
    }
    override fun getContext(): Activity {
        return this
    }



}
