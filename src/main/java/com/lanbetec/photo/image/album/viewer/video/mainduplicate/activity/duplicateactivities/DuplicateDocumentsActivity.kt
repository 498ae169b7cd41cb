/*
 * Shows groups of duplicate documents found by a scan, lets the user select or deselect copies,
 * and hands the selection to a delete confirmation dialog. Loading runs through
 * DuplicateSearchTask. Its background step builds the group list and the shared selection in
 * DuplicateSelection (selectedFiles and diskSpace). Its result step counts duplicate files, fills
 * the RecyclerView and switches between the list and the empty view. mDuplicateFound, set through
 * updateDuplicateFound, decides whether the select-all and deselect-all menu items are enabled.
 * Deleting may first go through the system folder picker, whose result returns in
 * fromActivityResult before the dialog opens.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.duplicateactivities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.activity.DuplicateFinderActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.common.adapter.IndividualDocumentAdapter
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.PrefsHelper
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.RateAppHelper
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.scanningactivities.ScanningActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks.MarkedListener
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DeleteConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicatePreferences
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.GroupOfDuplicate
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.RateManager
import io.github.inflationx.viewpump.ViewPumpContextWrapper

@SuppressLint("StaticFieldLeak", "SetTextI18n")
class DuplicateDocumentsActivity : BaseActivity(), MarkedListener {
    /**
     * Count last reported through updateDuplicateFound. Zero disables select-all and deselect-all
     * in both menu callbacks and makes their handlers show a toast instead of acting.
     */
    var mDuplicateFound = 0
    /**
     * Built by the background task and given to the adapter in onPostExecute, which dereferences
     * it, so every branch of doInBackground assigns it.
     */
    var adapterList: List<GroupOfDuplicate>? = null
    /**
     * Unfiltered grouped documents taken from DuplicateSelection; applyFilterIntDuplicates derives
     * groupOfDupes from it.
     */
    var tempGroupOfDupes: List<GroupOfDuplicate>? = null

    companion object {
        @JvmField
        var recyclerViewForIndividualGrp: RecyclerView? = null
        /**
         * Groups currently shown, after any filtering. setCheckBox and
         * reassignWithDefaultSelection walk this list and change its groups in place.
         */
        @JvmField
        var groupOfDupes: List<GroupOfDuplicate>? = null
        /**
         * Keys are document file types chosen as filters. Only the keys are read here, never the
         * Boolean values. A rescan clears the map.
         */
        @JvmField
        var filterListDocuments: HashMap<String, Boolean> = HashMap()
    }

    var individualDocumentAdapter: IndividualDocumentAdapter? = null
    var mLayoutManager: LinearLayoutManager? = null
    var mTAG: String = DuplicateDocumentsActivity::class.java.simpleName

    /**
     * Scroll state saved in onPause. A value of -1 means nothing is saved yet, so the first
     * onResume leaves the list where it is.
     */
    var index: Int = -1
    var top: Int = -1
    override fun getContext(): Activity {
        return this
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Adds page to the stored cleaned count, with both the read and the write inside the same
     * UI-thread block. For example, a stored 5 and page 3 store 8.
     */
    override fun cleaned(page: Int) {
        try {
            runOnUiThread {
                val cleanedCount = DuplicatePreferences.getCleanedCount(getMContext()) + page
                DuplicatePreferences.setCleanedCount(getMContext(), cleanedCount)
            }
        } catch (e: Exception) {
            "Cleaned: ${e.message}"
        }
    }

    /**
     * Acts only on SAF_REQUEST_CODE with RESULT_OK and leaves other results to the base class. A
     * tree that StorageUtils.isExternalStorageRoot accepts has its URI saved, and the delete
     * dialog opens. Any other folder shows a toast and reopens the picker, so the picker keeps
     * reappearing until a root is chosen or the user cancels.
     */
    override fun fromActivityResult(i: Int, i1: Int, intent: Intent?) {
        super.fromActivityResult(i, i1, intent)
        if (i == DuplicateSelection.SAF_REQUEST_CODE && i1 == Activity.RESULT_OK) {
            val treeFile = DocumentFile.fromTreeUri(getMContext(), intent!!.data!!)!!
            if (StorageUtils.isExternalStorageRoot(getMContext(), treeFile.uri))
            {
                DuplicatePreferences.setTreeUri(getMContext(), intent.data.toString())
                showDeleteDialog()
            } else {
                Toast.makeText(
                    getMContext(),
                    "Please Select Parent External Storage Dir",
                    Toast.LENGTH_SHORT
                ).show()
                launchActivityForResult(
                    Intent("android.intent.action.OPEN_DOCUMENT_TREE"),
                    DuplicateSelection.SAF_REQUEST_CODE
                )
            }
        }
    }

    override fun getAppIconIDs(): java.util.ArrayList<Int> {
        return java.util.ArrayList(mutableListOf(R.mipmap.ic_launcher))
    }

    override fun getAppLauncherName(): String {
        return getString(R.string.app_name)
    }

    /**
     * Sends both the delete and back icons to onClick, which applies the shared click debounce
     * before acting.
     */
    override fun initActions() {
        findViewById<ImageView>(ViewIds.delete).setOnClickListener(this)
        findViewById<ImageView>(R.id.backpress_documents).setOnClickListener(this)
    }

    /**
     * Binds the list and its layout manager before initiateDataInPage, because the task's
     * onPostExecute and onPause dereference recyclerViewForIndividualGrp and mLayoutManager.
     */
    override fun initData() {
        recyclerViewForIndividualGrp = findViewById(R.id.recycler_view_document)
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        mLayoutManager = LinearLayoutManager(getMContext())
        recyclerViewForIndividualGrp!!.layoutManager = mLayoutManager
        recyclerViewForIndividualGrp!!.setHasFixedSize(true)
        initiateDataInPage()
    }

    /**
     * Finishes after super, opens MainActivity first when the config asks for it, and applies the
     * fade after finish so the fade covers the exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (config().shouldOpenMainOnBack())
            startActivity(Intent(this, MainActivity::class.java))
        finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Ignore clicks that come within 1.2 seconds of the previous one
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1200) {
            return
        }
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        // Ids other than the two icons fall through with no effect.
        when (v?.id) {
            R.id.delete -> deleteDuplicate()
            R.id.backpress_documents -> onBackPressed()
        }
    }

    /**
     * Sets the fade transition before super.onCreate, then inflates the layout that the view
     * lookups in this class run against.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duplicate_documents)
    }

    /**
     * Disables the two selection items and shows them in a grey font while no duplicates are
     * counted, and otherwise enables them in black. onPrepareOptionsMenu applies the same rule, so
     * invalidateOptionsMenu refreshes the menu after loading.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.settings_1, menu)
        if (mDuplicateFound == 0) {
            menu!!.findItem(R.id.action_selectall).isEnabled = false
            menu.findItem(R.id.action_deselectall).isEnabled = false
            menu.findItem(R.id.action_selectall)
                .setTitle(Html.fromHtml("<font color='#ABABAB'>" + getString(R.string.label_menu_select_all) + "</font>"))
            menu.findItem(R.id.action_deselectall)
                .setTitle(Html.fromHtml("<font color='#ABABAB'>" + getString(R.string.label_menu_deselect_all) + "</font>"))
        } else {

            menu!!.findItem(R.id.action_selectall).isEnabled = true
            menu.findItem(R.id.action_deselectall).isEnabled = true
            menu.findItem(R.id.action_selectall)
                .setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_menu_select_all) + "</font>"))
            menu.findItem(R.id.action_deselectall)
                .setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_menu_deselect_all) + "</font>"))
        }
        return true
    }

    @SuppressLint("WrongConstant")
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Clears the stored scan data and the filters, launches ScanningActivity for
            // documents, then closes this screen via onBackPressed. Depending on config,
            // onBackPressed may also open MainActivity.
            R.id.action_rescan -> {
                DuplicateSelection.clearScanData()
                filterListDocuments.clear()
                val i = Intent(getMContext(), ScanningActivity::class.java)
                i.putExtra("IsCheckType", "Document")
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(
                    i,
                    ActivityOptionsCompat.makeCustomAnimation(
                        getMContext(),
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()
                )
                onBackPressed()
                return true
            }
            // Returns to DuplicateFinderActivity and finishes this screen.
            R.id.action_home -> {
                val i = Intent(getMContext(), DuplicateFinderActivity::class.java)
                i.addFlags(335544320)
                startActivity(i)
                finish()
                return true
            }
            // Both selection handlers check mDuplicateFound again, even though the menu disables
            // these items at zero.
            R.id.action_selectall -> {
                if (mDuplicateFound == 0)
                    Toast.makeText(getMContext(), "No Duplicate Data Found", Toast.LENGTH_SHORT)
                        .show()
                else imagesSelectAllAndDeselectAll(true)
                return true
            }
            R.id.action_deselectall -> {
                if (mDuplicateFound == 0)
                    Toast.makeText(getMContext(), "No Duplicate Data Found", Toast.LENGTH_SHORT)
                        .show()
                else imagesSelectAllAndDeselectAll(false)
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Remember the scroll position so that onResume can restore it
        index = mLayoutManager!!.findFirstVisibleItemPosition()

        // Offset of the first visible row from the list's padded top. For example, a child at top
        // 40 with paddingTop 16 gives 24. With no children the offset is 0.
        val v = recyclerViewForIndividualGrp!!.getChildAt(0)
        top = if (v == null) 0 else v.top - recyclerViewForIndividualGrp!!.paddingTop
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (mDuplicateFound == 0) {
            menu!!.findItem(R.id.action_selectall).isEnabled = false
            menu.findItem(R.id.action_deselectall).isEnabled = false
            menu.findItem(R.id.action_selectall)
                .setTitle(Html.fromHtml("<font color='#ABABAB'>" + getString(R.string.label_menu_select_all) + "</font>"))
            menu.findItem(R.id.action_deselectall)
                .setTitle(Html.fromHtml("<font color='#ABABAB'>" + getString(R.string.label_menu_deselect_all) + "</font>"))
        } else {
            menu!!.findItem(R.id.action_selectall).isEnabled = true
            menu.findItem(R.id.action_deselectall).isEnabled = true
            menu.findItem(R.id.action_selectall)
                .setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_menu_select_all) + "</font>"))
            menu.findItem(R.id.action_deselectall)
                .setTitle(Html.fromHtml("<font color='#000000'>" + getString(R.string.label_menu_deselect_all) + "</font>"))
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Restores the first position and pixel offset saved in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (index != -1) mLayoutManager!!.scrollToPositionWithOffset(index, top)
    }

    /**
     * Uses the singular strings for exactly one selected file and the plural strings otherwise,
     * including zero. The dialog receives the shared selection, its total size, the full grouped
     * list and this activity.
     */
    private fun showDeleteDialog() {
        if (DuplicateSelection.selectedFiles.size == 1) {
            val dialog = DeleteConfirmDialog(getMContext(), getMContext())
            dialog.showDeleteAlert(
                "Document",
                getString(R.string.msg_delete_alert_message_document_single),
                getString(R.string.msg_delete_dialog_message_document_single),
                DuplicateSelection.selectedFiles,
                DuplicateSelection.diskSpace,
                DuplicateSelection.listOfGroupedDuplicatesDocument,
                this
            )
        } else {
            val dialog = DeleteConfirmDialog(getMContext(), getMContext())
            dialog.showDeleteAlert(
                "Document",
                getString(R.string.msg_delete_alert_message_documents),
                getString(R.string.msg_delete_dialog_message_documents),
                DuplicateSelection.selectedFiles,
                DuplicateSelection.diskSpace,
                DuplicateSelection.listOfGroupedDuplicatesDocument,
                this
            )
        }
    }

    /**
     * Picks groupOfDupes from the full grouped list. It keeps every group when all filter types or
     * none are chosen. Otherwise it keeps only groups whose file type matches a chosen key,
     * ignoring case. For example, filter {pdf} over groups typed PDF, DOC, pdf keeps the first and
     * third. Order follows the map's keys first, then the group order.
     */
    private fun applyFilterIntDuplicates() {
        tempGroupOfDupes = DuplicateSelection.listOfGroupedDuplicatesDocument
        if (filterListDocuments.size == DuplicateSelection.documentFilterTypes.size) {
            groupOfDupes = tempGroupOfDupes
        } else if (filterListDocuments.size > 0) {
            val temp: ArrayList<GroupOfDuplicate> = ArrayList()
            for ((dupeType) in filterListDocuments) {
                for (i in tempGroupOfDupes!!.indices) {
                    if (tempGroupOfDupes!![i].getFileType().equals(dupeType, true))
                        temp.add(tempGroupOfDupes!![i])
                }
            }
            groupOfDupes = temp
        } else {
            groupOfDupes = tempGroupOfDupes
        }
    }

    /**
     * Prepares the lists off the UI thread and updates the views in onPostExecute. Its argument
     * and result carry no data, and doInBackground returns null.
     */
    inner class DuplicateSearchTask : AsyncTask<String?, String, String?>() {
        override fun doInBackground(vararg p0: String?): String? {
            // A fresh scan clears the new-scan flag, shows the full unfiltered list and selects
            // every copy. Otherwise the filter is applied. A changed filter also reselects
            // everything, while a plain return keeps each group's own checked state through
            // reassignWithDefaultSelection.
            if (DuplicatePreferences.isNewDocumentScan(getMContext())) {
                DuplicatePreferences.setNewDocumentScan(getMContext(), false)
                DeleteConfirmDialog.prepareGroups(DuplicateSelection.listOfGroupedDuplicatesDocument)
                groupOfDupes = DuplicateSelection.listOfGroupedDuplicatesDocument
                DeleteConfirmDialog.prepareGroups(DuplicateSelection.listOfGroupedDuplicatesDocument)
                tempGroupOfDupes = DuplicateSelection.listOfGroupedDuplicatesDocument
                adapterList = setCheckBox(true)
            } else {
                applyFilterIntDuplicates()
                if (DuplicatePreferences.isFilterChanged(getMContext())) {
                    DuplicatePreferences.setFilterChanged(getMContext(), false)
                    adapterList = setCheckBox(true)
                } else {
                    adapterList = reassignWithDefaultSelection()
                    updateMarked()
                }
            }
            return null
        }

        override fun onPostExecute(aVoid: String?) {
            super.onPostExecute(aVoid)
            // Recounts duplicates as files rather than groups, replacing the group count that
            // setCheckBox or reassignWithDefaultSelection reported. For example, groups of 3 and 2
            // files first report 2 and then 3.
            updatePageDetails(null, null, 0, null)
            if (adapterList!!.isNotEmpty()) {
                recyclerViewForIndividualGrp!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_no_duplicate).visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.delete_exception_frame_layout).visibility = View.VISIBLE
                // Refreshes the menu so onPrepareOptionsMenu reads the new mDuplicateFound.
                invalidateOptionsMenu()
                individualDocumentAdapter = IndividualDocumentAdapter(
                    getMContext(),
                    getMContext(),
                    this@DuplicateDocumentsActivity,
                    adapterList!!
                )
                recyclerViewForIndividualGrp!!.adapter = individualDocumentAdapter
                individualDocumentAdapter!!.notifyDataSetChanged()

                // Only while the app is unrated: shows the rate dialog once the config's duplicate
                // rate count is at least 1, and otherwise adds one to the stored
                // rateDuplicateCount.
                if (!RateManager(getMContext()).isRated()) {
                    val config = config()
                    if (config.getDuplicateRateCount() >= 1) {
                        RateAppHelper.showRateDialog(getMContext())
                    } else {
                        val totalCount = PrefsHelper.getInt(getMContext(), "rateDuplicateCount")
                        PrefsHelper.setInt(getMContext(), "rateDuplicateCount", totalCount + 1)
                    }
                }
            } else {
                recyclerViewForIndividualGrp!!.visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.delete_exception_frame_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_no_duplicate).visibility = View.VISIBLE
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * Positive button of the permission dialog. It closes the dialog and opens the system folder
     * picker, whose result comes back to fromActivityResult.
     */
    inner class AllowPermissionListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            launchActivityForResult(
                Intent("android.intent.action.OPEN_DOCUMENT_TREE"),
                DuplicateSelection.SAF_REQUEST_CODE
            )
        }
    }

    private fun grantPermissionWithAlertDialog() {
        val alert = AlertDialog.Builder(getMContext())
        alert.setView(layoutInflater.inflate(R.layout.dialog_saf_permission, null))
        // The dialog can't be cancelled, so it closes only through one of its two buttons.
        alert.setCancelable(false)
        alert.setPositiveButton("Allow Permission", AllowPermissionListener())
        alert.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog: AlertDialog = alert.create()
        alertDialog.show()
        // Buttons are looked up after show(), because the dialog provides them only once it is
        // shown.
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(getMContext(), R.color.colorPrimary))
        positiveButton.isAllCaps = false
        val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.isAllCaps = false
    }

    /**
     * Needs at least one selected file, and otherwise shows an error message. On SDK 20 and above,
     * or when StorageUtils reports no SD card path, the dialog opens directly. Otherwise a stored
     * tree URI is needed first, and without one the user is asked to grant folder access.
     */
    private fun deleteDuplicate() {
        if (DuplicateSelection.selectedFiles.size > 0) {
            if (Build.VERSION.SDK_INT >= 20) {
                showDeleteDialog()
            } else if (StorageUtils.getSdCardPath(getMContext()) == null) {
                showDeleteDialog()
            } else {
                if (DuplicatePreferences.getTreeUri(getMContext()) == null) {
                    grantPermissionWithAlertDialog()
                } else {
                    showDeleteDialog()
                }
            }

        } else {
            StorageUtils.showMessage(getMContext(), getString(R.string.error_please_select_one_item))
        }
    }

    /**
     * Posts the label refresh to the UI thread, so the background task can call it. setCheckBox
     * and reassignWithDefaultSelection call it once per non-first file and once more at the end.
     */
    override fun updateMarked() {
        try {
            runOnUiThread(UpdateMarkedRunnable())
        } catch (e: Exception) {
            "updateMarked: ${e.message}"
        }
    }

    /**
     * Reads diskSpace when it runs, not when it is posted, so the label shows the latest total.
     */
    inner class UpdateMarkedRunnable : Runnable {
        override fun run() {
            val marked = findViewById<TextView>(R.id.marked)
            marked.visibility = View.VISIBLE
            marked.text = getString(
                R.string.label_duplicate_size,
                AppUtils.formatSize(DuplicateSelection.diskSpace)
            )
        }
    }

    /**
     * Rebuilds the shared selection from each group's own checked flag. The first file of a group
     * is always unchecked, and each later file is checked and counted only when its group is
     * checked. Groups and items are the same objects as in groupOfDupes, updated in place. For
     * example, a checked group of three 50-byte files adds two files and 100 bytes.
     */
    private fun reassignWithDefaultSelection(): List<GroupOfDuplicate> {
        val newAdapterList: MutableList<GroupOfDuplicate> = ArrayList()
        // The selection is reset first so totals don't build up across rebuilds.
        DuplicateSelection.selectedFiles.clear()
        DuplicateSelection.diskSpace = 0.toLong()
        if (groupOfDupes != null) {
            for (j in groupOfDupes!!.indices) {
                val groupOfDuplicate = groupOfDupes!![j]
                groupOfDuplicate.setGroupChecked(groupOfDuplicate.isGroupChecked())
                val dupitems: MutableList<ItemDuplicateModel> = ArrayList()
                for (k in groupOfDupes!![j].getDuplicateItems()!!.indices) {
                    val docItem = groupOfDupes!![j].getDuplicateItems()!![k]

                    if (k == 0)
                        docItem.setFileCheckBox(false)
                    else {
                        if (groupOfDuplicate.isGroupChecked()) {
                            DuplicateSelection.selectedFiles.add(docItem)
                            DuplicateSelection.addDiskSpace(docItem.getSizeOfTheFile())
                        }
                        updateMarked()
                        docItem.setFileCheckBox(groupOfDuplicate.isGroupChecked())
                    }
                    dupitems.add(docItem)
                }
                groupOfDuplicate.setDuplicateItems(dupitems)
                newAdapterList.add(groupOfDuplicate)
            }
        }
        // Reports the number of groups; onPostExecute later replaces this with a file count.
        updateDuplicateFound(newAdapterList.size)
        updateMarked()
        return newAdapterList
    }

    /**
     * Same walk as reassignWithDefaultSelection, but it forces every group and every non-first
     * file to isSelect. With false, selectedFiles stays empty and diskSpace stays 0.
     */
    private fun setCheckBox(isSelect: Boolean): List<GroupOfDuplicate> {
        val newAdapterList: MutableList<GroupOfDuplicate> = ArrayList()
        DuplicateSelection.selectedFiles.clear()
        DuplicateSelection.diskSpace = 0.toLong()
        if (groupOfDupes != null) {
            for (j in groupOfDupes!!.indices) {
                val groupOfDuplicate = groupOfDupes!![j]
                groupOfDuplicate.setGroupChecked(isSelect)
                val dupitems: MutableList<ItemDuplicateModel> = ArrayList()
                for (k in groupOfDupes!![j].getDuplicateItems()!!.indices) {
                    val docItem = groupOfDupes!![j].getDuplicateItems()!![k]
                    if (k == 0) {
                        docItem.setFileCheckBox(false)
                    } else {
                        if (isSelect) {
                            DuplicateSelection.selectedFiles.add(docItem)
                            DuplicateSelection.addDiskSpace(docItem.getSizeOfTheFile())
                        }
                        updateMarked()
                        docItem.setFileCheckBox(isSelect)
                    }
                    dupitems.add(docItem)
                }

                groupOfDuplicate.setDuplicateItems(dupitems)
                newAdapterList.add(groupOfDuplicate)
            }
        }
        updateDuplicateFound(newAdapterList.size)
        updateMarked()
        return newAdapterList
    }

    /**
     * Applies select-all or deselect-all by building a new adapter over the updated groups, then
     * recounts duplicate files through updatePageDetails.
     */
    private fun imagesSelectAllAndDeselectAll(b: Boolean) {
        individualDocumentAdapter = IndividualDocumentAdapter(
            getMContext(),
            getMContext(),
            this@DuplicateDocumentsActivity,
            setCheckBox(b)
        )
        recyclerViewForIndividualGrp!!.adapter = individualDocumentAdapter
        individualDocumentAdapter!!.notifyDataSetChanged()
        updatePageDetails(null, null, 0, null)
    }

    /**
     * Starts the background load; an exception thrown by execute is caught here.
     */
    private fun initiateDataInPage() {
        try {
            DuplicateSearchTask().execute("")
        } catch (e: Exception) {
            "initiateDataInPage: ${e.message}"
        }
    }

    /**
     * Posts the label text to the UI thread but stores mDuplicateFound on the calling thread
     * straight away, so the field can change before the label does.
     */
    override fun updateDuplicateFound(dupesFound: Int) {
        try {
            runOnUiThread {
                val duplicate_found = findViewById<TextView>(R.id.dupes_found)
                duplicate_found.text = resources
                    .getString(R.string.duplicate_found) + dupesFound
            }
            this.mDuplicateFound = dupesFound
        } catch (e: Exception) {

            "updateDuplicateFound: ${e.message}"
        }

    }

    /**
     * Acts only when p0 is null and never reads p1, p2 or p3. When groupOfDupes is null the count
     * stays as it was.
     */
    override fun updatePageDetails(
        p0: String?,
        p1: String?,
        p2: Int,
        p3: Any?
    ) {
        if (p0 == null) {
            // Every file of a group except the first one counts as a duplicate
            var total = 0
            if (groupOfDupes != null) {
                for (i in 0 until groupOfDupes!!.size) {
                    if (groupOfDupes!![i].getDuplicateItems()!!.size > 1)

                        // For example, groups of 4 and 2 files give 3 + 1 = 4, and a single-file
                        // group adds nothing.
                        total += groupOfDupes!![i].getDuplicateItems()!!.size - 1
                }
                updateDuplicateFound(total)
            }
        }
    }
}
