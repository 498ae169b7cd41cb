/*
 * Finds duplicate files of one media kind, lists them in groups and deletes the ones the user
 * marks. initData reads the kind from the intent, sets titles, may load an ad, then calls
 * checkAllFilePermission, which gets storage access and starts getDuplicateFilesData. The scan
 * fills AllDuplicates, one flat adapter list that mixes IndividualGroupModel group headers with
 * Md5Model file rows. The shared counters size (bytes marked) and mDuplicateFound are set by the
 * scan and then changed by adapter callbacks, select or deselect all, and deletion. Deletion asks
 * for confirmation, drops the rows, recounts each group, deletes the files and then offers a
 * rescan.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.listener.MarkedListener
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.DuplicateItem
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.IndividualGroupModel
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.GetAllDuplicates
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.uiScope
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.runInBackground
import com.example.app.ads.helper.AdAnimationHelper
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.jdrodi.network.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.BaseBindingActivity
import com.lanbetec.photo.image.album.viewer.video.binding.DuplicateItemBinding as DuplicateItemsBinding
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter.DuplicateGroupAdapter as DuplicateFilesAdapter
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.dialog.ConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.dialog.InfoDialog
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.extensions.format
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.FileDeleteUtils
import com.gallerytools.commons.extensions.hide
import com.gallerytools.commons.extensions.show
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.async

import tasks.background.async.core.BackgroundTask

import kotlin.math.pow
import kotlin.math.sqrt

class DuplicateItemsActivity : BaseBindingActivity<DuplicateItemsBinding>(),
    MarkedListener, PopupMenu.OnMenuItemClickListener {

    var task: BackgroundTask? = null
        set(value) {}
    /**
     * Spinner created anew by each showProgress call and closed by dismissProgress; only the
     * latest dialog is kept here.
     */
    var mProgressDailog: ProgressDialog? = null
    /**
     * Handed to every GetAllDuplicates scan and cancelled in onDestroy, which ties the scan to the
     * activity's lifetime.
     */
    val job = Job()
    @JvmField
    val AllDuplicates: ArrayList<DuplicateItem> = ArrayList()
    /**
     * Count of duplicate files from the scan, lowered by each deletion; while it is zero the
     * select and deselect menu entries are disabled.
     */
    var mDuplicateFound = 0
    /**
     * Byte total shown in the marked label: set from the scan, moved by updateMarked, rebuilt by
     * select or deselect all, and lowered on delete.
     */
    var size: Long = 0
    /**
     * False while a scan runs; until it is true, back press asks before leaving.
     */
    var isScanningFinish = false
    /**
     * Cleared at the start of each rescan.
     */
    var duplicateList: ArrayList<IndividualGroupModel> = ArrayList()
    /**
     * Set when the user is sent to the app settings screen, so onResume checks permission once
     * more on return.
     */
    var isFromSetting = false

    // 1 image, 2 video, 3 audio, 4 document, 5 other
    var checkType: Int = 1
    /**
     * Runtime permissions requested through Dexter on devices below Android R.
     */
    val mPermissionStorage = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Builds a non-cancelable spinner with the given message and stores it in mProgressDailog,
     * replacing any earlier reference.
     */
    override fun showProgress(msg: String) {
        mProgressDailog = ProgressDialog(this, R.style.MyAlertDialogNew)
        mProgressDailog?.setMessage(msg)
        mProgressDailog?.setCancelable(false)
        mProgressDailog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDailog?.show()
    }

    /**
     * Gathers every checked Md5Model row; with none it shows a toast and stops, otherwise it asks
     * for confirmation and deletes only after the user accepts.
     */
    private fun deleteDuplicates() {
        val fileToDelete: ArrayList<Md5Model> = ArrayList()
        AllDuplicates.forEach { item ->
            if (item is Md5Model && item.isFileCheckBox) {
                fileToDelete.add(item)
            }
        }
        if (fileToDelete.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.error_please_select_one_item),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Chooses the confirmation wording by media kind; any unknown type falls back to the photo
        // wording.
        val dialogTitle = when (checkType) {
            1 -> getString(R.string.msg_delete_alert_message_photos)
            2 -> getString(R.string.msg_delete_alert_message_videos)
            3 -> getString(R.string.msg_delete_alert_message_audios)
            4 -> getString(R.string.msg_delete_alert_message_documents)
            5 -> getString(R.string.msg_delete_alert_message_others)
            else -> getString(R.string.msg_delete_alert_message_photos)
        }
        // Kept in a field so a finished scan can dismiss it; the accept callback runs the
        // deletion.
        confirmDeleteFolderDialog = ConfirmDialog(
            this, mTitle = dialogTitle,
            message = getString(R.string.label_confirm_delete),
            description = "",

            ) {
            // Saves the marked total before deleteFilesInBG lowers size, so the summary can still
            // report the freed bytes; for example, 12 MB marked yields a report of 12 MB freed.
            freeSpace = size
            deleteFilesInBG(fileToDelete)

        }

    }

    var freeSpace: Long = 0
    var isDeselect = false
    /**
     * Runs on runInBackground: the before step shows a spinner, the task posts the list update to
     * the UI scope and deletes the files, and the after step closes the spinner and shows a
     * summary.
     */
    private fun deleteFilesInBG(list: ArrayList<Md5Model>) {
        runInBackground(before = {
            showProgress(getString(R.string.msg_deleting))
        }, task = {
            uiScope().launch {
                // Drops rows whose path is in the deleted list; headers give null from the safe
                // cast and stay in the list.
                AllDuplicates.removeAll { item -> list.map { it.filePath }.contains((item as? Md5Model)?.filePath) }
                // Lowers the counters by the deleted files: for example, deleting 3 files of 2 MB
                // each takes 6 MB from size and 3 from mDuplicateFound.
                size -= list.sumOf { it.sizeOfTheFile }
                mDuplicateFound -= list.size
                // Recount the remaining files of every group
                for (item11 in AllDuplicates) {
                    var count = 0
                    if (item11 is IndividualGroupModel) {
                        for (item in AllDuplicates) {
                            if (item is Md5Model) {
                                if (item.fileItemGrpTag == item11.groupTag.toInt()) {
                                    count++

                                }
                            }
                        }
                        item11.listCount = count
                        if (count <= 1) {
                            item11.isCheckBox = false
                        }
                    }
                }
                // Rows may leave at any position, so the whole adapter is refreshed after the
                // labels are updated.
                mBinding.dupesFound.text = getString(R.string.duplicate_found) + mDuplicateFound
                mBinding.marked.text =
                    getString(R.string.label_duplicate_size, size.format())
                val adapter = mBinding.recyclerViewImages.adapter as DuplicateFilesAdapter
                adapter.notifyDataSetChanged()
            }

            list.forEach {
                // File deletion runs on the background task, while the list update above waits its
                // turn on the UI scope.
                FileDeleteUtils.deleteFile(this, this, it.filePath)
            }


        }, after = {
            dismissProgress()
            val alias = when (checkType) {
                // The summary title combines the type-specific prefix, the number of deleted files
                // and the freed space saved earlier.
                1 -> getString(R.string.msg_duplicate_image_clean)
                2 -> getString(R.string.msg_duplicate_video_clean)
                3 -> getString(R.string.msg_duplicate_audio_clean)
                4 -> getString(R.string.msg_duplicate_document_clean)
                5 -> getString(R.string.msg_duplicate_other_clean)
                else -> getString(R.string.msg_duplicate_image_clean)
            }
            InfoDialog(
                this, mTitle = "${alias}${list.size}\n" +
                        "${getString(R.string.space_regained)} " +
                        freeSpace.format(),
                description = "",
            ) {
                // A positive answer rescans, so the groups are rebuilt from what is left on
                // storage.
                if (it) {
                    getDuplicateFilesData()
                }
            }
        })
    }

    var confirmDeleteFolderDialog: ConfirmDialog? = null

    /**
     * Resets the screen to its scanning state, clears every list and counter, and starts a scan
     * for checkType. The callback receives the rows, the byte total and the duplicate count, then
     * builds the adapter and layout or shows the empty panel.
     */
    fun getDuplicateFilesData() {
        mBinding.recyclerViewImages.hide()
        mBinding.llScan.show()
        mBinding.imgOptions.hide()
        mBinding.clGiftIcon.root.show()
        mBinding.deleteExceptionFrameLayout.hide()
        isScanningFinish = false
        AllDuplicates.clear()
        duplicateList.clear()
        size = 0
        mDuplicateFound = 0
        updateCount(0)
        GetAllDuplicates(this, job).getDuplicateFilesData(checkType) { dataModels: ArrayList<DuplicateItem>, minusSize: Long, duplicateFound: Int ->
            size = minusSize
            mDuplicateFound = duplicateFound
            AllDuplicates.addAll(dataModels)
            isScanningFinish = true
            // Closes an exit dialog that was opened by back press during the scan, since back now
            // leaves directly.
            if (confirmDeleteFolderDialog != null && confirmDeleteFolderDialog?.dialog!!.isShowing) {
                confirmDeleteFolderDialog!!.dialog.dismiss()
            }
            // No rows means no duplicates, so the empty panel takes the place of the scanning
            // view.
            if (AllDuplicates.isEmpty()) {
                mBinding.llScan.visibility = View.GONE
                mBinding.llNoDuplicateFound.visibility = View.VISIBLE
            } else {
                // Thumbnails are requested only for photos and videos.
                val adapter = DuplicateFilesAdapter(
                    this,
                    this,
                    AllDuplicates,
                    showImages = checkType == 1 ||
                            checkType == 2
                )

                // Photos and videos use a two-column grid. A file cell takes one span and a header
                // takes both, so a header at 0 fills a row and the files at 1 and 2 share the
                // next.
                if (checkType == 1 ||
                    checkType == 2
                ) {
                    val mLayout = GridLayoutManager(this, 2)
                    try {
                        mLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // A position past the end of AllDuplicates gets the full width
                                // instead of indexing out of range.
                                if (position >= AllDuplicates.size) {
                                    return 2
                                }
                                return if (AllDuplicates[position] is Md5Model
                                    && (checkType == 1 ||
                                            checkType == 2)
                                ) 1 else 2
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mBinding.recyclerViewImages.layoutManager = mLayout
                } else {
                    mBinding.recyclerViewImages.layoutManager = LinearLayoutManager(this)
                }

                mBinding.recyclerViewImages.setHasFixedSize(true)
                mBinding.recyclerViewImages.adapter = adapter
                mBinding.llNoDuplicateFound.visibility = View.GONE
                mBinding.recyclerViewImages.visibility = View.VISIBLE
                mBinding.deleteExceptionFrameLayout.visibility = View.VISIBLE
                mBinding.llScan.visibility = View.GONE
                mBinding.dupesFound.text = getString(R.string.duplicate_found) + mDuplicateFound
                // The options button is disabled while the user drags the list and enabled again
                // when it is idle; the settling state leaves it unchanged.
                mBinding.recyclerViewImages.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                mBinding.imgOptions.isEnabled = true
                            }
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                mBinding.imgOptions.isEnabled = false
                            }
                        }
                    }
                })
                // The marked label starts at the total the scan reported.
                mBinding.marked.text =
                    getString(R.string.label_duplicate_size, size.format())
                mBinding.imgOptions.show()
                mBinding.clGiftIcon.root.hide()


            }
        }
    }

    /**
     * The before step clears size on the UI side. The task then walks the list in order, and check
     * carries the state of the last header to the file rows that follow it. Rows with an empty
     * index are always left unchecked and never counted. When selecting, size grows only for files
     * that follow a header whose listCount is at least 2. For example, a group of 3 whose files
     * have indexes "", "1" and "2" and sizes 4, 5 and 6 MB adds 11 MB.
     */
    private fun imagesSelectAllAndDeselectAll(isSelectAll: Boolean) {
        runInBackground(before = {
            showProgress(getString(R.string.please_wait))
            size = 0
        }, task = {
            var check = false
            for (item in AllDuplicates) {
                if (item is IndividualGroupModel) {
                    item.isCheckBox = isSelectAll && item.listCount >= 2
                    check = isSelectAll && item.listCount >= 2
                } else if (item is Md5Model) {
                    if (item.index != "") {
                        item.isFileCheckBox = isSelectAll
                        if (isSelectAll && check) {
                            size += item.sizeOfTheFile
                        }
                    } else {
                        item.isFileCheckBox = false
                    }
                }
            }

        }, after = {
            val adapter = mBinding.recyclerViewImages.adapter as DuplicateFilesAdapter
            adapter.notifyDataSetChanged()
            mBinding.marked.text =
                getString(R.string.label_duplicate_size, size.format())
            dismissProgress()
        })
    }

    private suspend fun sendDataAndAwaitAcknowledge(list: ArrayList<Md5Model>) {
        async {
            AllDuplicates.removeAll { item -> list.map { it.filePath }.contains((item as? Md5Model)?.filePath) }
            size -= list.sumOf { it.sizeOfTheFile }
            mDuplicateFound -= list.size
            for (item11 in AllDuplicates) {
                var count = 0
                if (item11 is IndividualGroupModel) {
                    for (item in AllDuplicates) {
                        if (item is Md5Model) {
                            if (item.fileItemGrpTag == item11.groupTag.toInt()) {
                                count++

                            }
                        }
                    }
                    item11.listCount = count
                    if (count <= 1)
                        item11.isCheckBox = false
                }
            }
        }
        async {
            list.forEach {
                FileDeleteUtils.deleteFile(this@DuplicateItemsActivity, this@DuplicateItemsActivity, it.filePath)
            }
        }

    }

    /**
     * Builds the options menu next to the button. From API 22 it passes the overflow menu style
     * attribute; select and deselect are disabled and shown in grey when no duplicates remain, and
     * shown in black otherwise.
     */
    private fun showOptionMenu() {

        val popupMenu: PopupMenu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            PopupMenu(
                this, mBinding.imgOptions, 0,
                R.attr.actionOverflowMenuStyle, 0
            )
        } else {
            PopupMenu(this, mBinding.imgOptions)
        }
        popupMenu.menuInflater.inflate(R.menu.settings_1, popupMenu.menu)
        if (mDuplicateFound == 0) {
            popupMenu.menu.findItem(R.id.action_selectall).isEnabled = false
            popupMenu.menu.findItem(R.id.action_deselectall).isEnabled = false
            popupMenu.menu.findItem(R.id.action_selectall)
                .setTitle(
                    Html.fromHtml(
                        "<font color='#ABABAB'>" + getString(
                            R.string.label_menu_select_all
                        ) + "</font>"
                    )
                )
            popupMenu.menu.findItem(R.id.action_deselectall).title =
                Html.fromHtml(
                    "<font color='#ABABAB'>" + getString(
                        R.string.label_menu_deselect_all
                    ) + "</font>"
                )
        } else {
            popupMenu.menu.findItem(R.id.action_selectall).isEnabled = true
            popupMenu.menu.findItem(R.id.action_deselectall).isEnabled = true
            popupMenu.menu.findItem(R.id.action_selectall).title =
                Html.fromHtml(
                    "<font color='#000000'>" + getString(
                        R.string.label_menu_select_all
                    ) + "</font>"
                )
            popupMenu.menu.findItem(R.id.action_deselectall).title =
                Html.fromHtml(
                    "<font color='#000000'>" + getString(
                        R.string.label_menu_deselect_all
                    ) + "</font>"
                )

        }
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.show()


    }

    /**
     * Shown when storage permission is permanently denied. The title is coloured with colorPrimary
     * when the activity has one. OK opens this app's details settings and sets isFromSetting so
     * onResume retries; Cancel closes the activity.
     */
    private fun showPermissionALert() {
        var settingsAlertDialog: AlertDialog? = null
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        if (title != null) {
            val openSansRegularStyle =
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary))
            val spannabletitle: Spannable =
                SpannableStringBuilder(
                    title
                )
            spannabletitle.setSpan(
                openSansRegularStyle,
                0,
                title.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialogBuilder.setTitle(spannabletitle)
        }
        dialogBuilder.setMessage(getString(R.string.permission_required))
        dialogBuilder.setPositiveButton(
            getString(R.string.ok)
        ) { _: DialogInterface?, _: Int ->
            settingsAlertDialog?.dismiss()
            isFromSetting = true
            val intent =
                Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts(
                "package", packageName, null
            )
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        dialogBuilder.setNegativeButton(
            getString(R.string.cancel)
        ) { _: DialogInterface?, _: Int ->
            settingsAlertDialog?.dismiss()
            finish()
        }
        settingsAlertDialog = dialogBuilder.create()
        settingsAlertDialog.show()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts. On return from
     * the all-files settings screen on Android R and above, it scans if access was granted, and
     * otherwise shows a toast and closes.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                getDuplicateFilesData()

            } else {
                val s = getString(R.string.permission_required)
                val finalToast =
                    Toast.makeText(this, s, Toast.LENGTH_SHORT)
                finalToast.show()
                finish()

            }
        }
    }

    /**
     * On Android R and above it either scans at once or opens the all-files access screen through
     * launcher. Below R it asks for the legacy storage permissions with Dexter.
     */
    fun checkAllFilePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                getDuplicateFilesData()

            } else { //request for the permission
                val s = String.format("package:%s", packageName)
                val uri = Uri.parse(s)
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        uri
                    )
                try {
                    launcher.launch(intent)
                } catch (e: Exception) {
                }
            }
        } else {
            Dexter.withContext(this)
                .withPermissions(*mPermissionStorage)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // Outcomes: all granted starts the scan, permanent denial shows the
                        // settings alert, and any other denial calls this method again, which asks
                        // once more.
                        if (report.areAllPermissionsGranted()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                checkAllFilePermission()
                            } else {
                                getDuplicateFilesData()
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showPermissionALert()
                        } else {
                            checkAllFilePermission()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        list: List<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        // Continues the request so the system prompt appears again instead of
                        // waiting on a rationale.
                        token!!.continuePermissionRequest()
                    }
                })
                .check()
        }

    }

    /**
     * Posts to the UI thread so background after steps can call it; it does nothing if no dialog
     * exists or the dialog is already hidden.
     */
    override fun dismissProgress() {
        runOnUiThread {
            mProgressDailog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun getContext(): Activity {
        return this
    }

    override fun initActions() {
        mBinding.imgBack.setOnClickListener { onBackPressed() }
        mBinding.imgOptions.setOnClickListener { showOptionMenu() }
        // Delete taps are rate-limited by elapsed real time, using mLastClickTime and
        // mMinDuration.
        mBinding.delete.setOnClickListener {
            // Ignore repeated taps within the minimum click interval
            if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            deleteDuplicates()
        }
    }

    override fun initData() {
        // The media kind defaults to 1 (images). A value outside 1 to 5 keeps the layout's own
        // texts, but checkType still holds it.
        val extra = intent.getIntExtra("IsCheckType", 1)
        checkType = extra
        when (extra) {
            1 -> {
                mBinding.tvTitle.text = getString(R.string.image_duplicate)
                mBinding.mediaEmptyTextPlaceholder.text = getString(R.string.msg_no_duplicate_image_found)
            }

            2 -> {

                mBinding.tvTitle.text = getString(R.string.label_video_duplicate)
                mBinding.mediaEmptyTextPlaceholder.text = getString(R.string.msg_no_duplicate_video_found)
            }

            4 -> {
                mBinding.tvTitle.text = getString(R.string.label_documents_duplicate)
                mBinding.mediaEmptyTextPlaceholder.text = getString(R.string.msg_no_duplicate_document_found)
            }


            3 -> {
                mBinding.tvTitle.text = getString(R.string.label_audio_duplicate)
                mBinding.mediaEmptyTextPlaceholder.text = getString(R.string.msg_no_duplicate_audio_found)
            }
            5 -> {
                mBinding.tvTitle.text = getString(R.string.label_other_duplicate)
                mBinding.mediaEmptyTextPlaceholder.text = getString(R.string.msg_no_duplicate_found)
            }
        }

        // Converts pixels to inches with xdpi and ydpi and takes the diagonal. For example, 1080
        // px at 400 dpi is 2.7 in, and 2340 px at 400 dpi is 5.85 in; sqrt(7.29 + 34.22) is about
        // 6.44 in, so the Big ad size is chosen.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels / dm.xdpi
        val screenHeight = dm.heightPixels / dm.ydpi
        val size = sqrt(
            screenWidth.toDouble().pow(2.0) +
                    screenHeight.toDouble().pow(2.0)
        )
        // The ad animation and native ad load only when SubscriptionChecker reports subscribed and
        // the device is online; otherwise the banner frame is hidden.
        if (SubscriptionChecker(this).isSubscribed() && ActivityUtils.isInternetConnected(this)) {
            val giftAdIconView = findViewById<LottieAnimationView>(R.id.gift_ad_icon)
            val giftBlastAdIconView = findViewById<LottieAnimationView>(R.id.gift_blast_ad_icon)
            AdAnimationHelper.startAnimation(this, giftAdIconView, giftBlastAdIconView)
            // Screens of 5 inches or less diagonally get the Medium native ad size.
            if (size <= 5) {
                NativeAdvancedModelHelper(this).loadNativeAdvancedAd(
                    NativeAdsSize.Medium,
                    findViewById<FrameLayout>(R.id.flBanner),
                    null, true, false, {}, {}
                )
            } else {
                NativeAdvancedModelHelper(this).loadNativeAdvancedAd(
                    NativeAdsSize.Big,
                    findViewById<FrameLayout>(R.id.flBanner),
                    null, true, false, {}, {}
                )
            }
        } else {
            findViewById<FrameLayout>(R.id.flBanner).visibility = View.GONE
        }
        // Runs last so titles and the ad are in place before permission handling starts the scan.
        checkAllFilePermission()
    }

    override fun setBinding(): DuplicateItemsBinding {
        return DuplicateItemsBinding.inflate(layoutInflater)
    }

    /**
     * During a scan, back opens a confirmation dialog whose accept button closes the activity. The
     * dialog is stored so a finished scan can dismiss it.
     */
    override fun onBackPressed() {
        if (isScanningFinish) {
            super.onBackPressed()
        } else {
            val aliah = getString(R.string.msg_stop_scanning)
            val alias = getString(R.string.label_exit_scanning)
            confirmDeleteFolderDialog =
                ConfirmDialog(this, mTitle = aliah, alias, "") {
                    finish()
                }
        }
    }

    override fun onDestroy() {
        // Cancels the scan job before the base teardown, so a scan that is still running is not
        // left attached to the closed activity.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Select and deselect all are refused with a toast while no duplicates remain. Rescan rebuilds
     * everything, and home closes the activity. Every item is reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.action_deselectall -> {
                if (mDuplicateFound == 0) {
                    Toast.makeText(
                        this, getString(R.string.msg_no_duplicate_found),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    imagesSelectAllAndDeselectAll(isSelectAll = false)
                }
            }
            R.id.action_selectall -> {
                if (mDuplicateFound == 0) {
                    Toast.makeText(
                        this, getString(R.string.msg_no_duplicate_found),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    imagesSelectAllAndDeselectAll(isSelectAll = true)
                }
            }
            R.id.action_rescan -> {
                getDuplicateFilesData()
            }
            R.id.action_home -> {
                finish()
            }
        }
        return true
    }

    /**
     * Posts to the UI thread so it can be called off the main thread; each scan start resets the
     * count to 0.
     */
    fun updateCount(count: Int) {
        runOnUiThread {
            mBinding.tvCount.text = count.toString()
        }
    }

    /**
     * MarkedListener callback for one file being checked or unchecked. It adds or subtracts that
     * file's bytes and refreshes the label; for example, 10 MB marked with a 3 MB file unchecked
     * shows 7 MB.
     */
    override fun updateMarked(minusSize: Long, isIncrement: Boolean) {
        if (isIncrement) {
            size += minusSize
        } else {
            size -= minusSize
        }
        mBinding.marked.text =
            getString(R.string.label_duplicate_size, size.format())
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so permission is rechecked only once after returning from
        // settings.
        if (isFromSetting) {
            isFromSetting = false
            checkAllFilePermission()
        }
    }


}
