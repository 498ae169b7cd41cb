/*
 * Shows the duplicate photo groups found by a scan as a list, lets the user mark the extra copies,
 * and passes the marked ones to a delete confirmation dialog. initData sets up the RecyclerView
 * and starts InitDataTask. That task builds the group list on a background thread, either fresh
 * with every copy marked or narrowed by a name filter, and its onPostExecute attaches an
 * IndividualMediaAdapter or shows the empty view. Selection lives in the shared DuplicateSelection
 * object, which setCheckBox and reassignWithDefaultSelection rebuild from scratch and which the
 * marked label and delete dialog read. Deleting may first go through a document tree picker to get
 * write access, and the result comes back through fromActivityResult.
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
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.activity.DuplicateFinderActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.preferences
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter.IndividualMediaAdapter
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.PrefsHelper
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.RateAppHelper
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.scanningactivities.ScanningActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks.MarkedListener
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DeleteConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicateGroup
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicatePreferences
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.RateManager

import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Screen for photo duplicates. It also acts as the MarkedListener that it passes to the adapter
 * and the delete dialog, so they can update its labels and counters.
 */
@SuppressLint("StaticFieldLeak", "SetTextI18n")
class DuplicateImageActivity: BaseActivity(), MarkedListener{
    /**
     * Static state shared with other screens. It outlives any single instance of this activity.
     */
    companion object{
        /**
         * The keys are group names to keep. applyFilterIntDuplicates matches them against
         * groupName, ignoring case, and never reads the values. An empty map means no filter. The
         * map is cleared on rescan.
         */
        var filterListPhotos : HashMap<String, Boolean> = hashMapOf()
        /**
         * Groups currently shown and counted. It is null until InitDataTask assigns it.
         * setCheckBox, reassignWithDefaultSelection and updatePageDetails treat null as having no
         * groups.
         */
        var groupOfDupes: MutableList<DuplicateGroup>? = null
        /**
         * Must be assigned in initData before InitDataTask, onPause or the select actions touch
         * it.
         */
        lateinit var recyclerViewForIndividualGrp: RecyclerView
    }

    var mTAG: String = DuplicateImageActivity::class.java.simpleName
    /**
     * The first visible position is saved in onPause and restored in onResume. The value -1 means
     * nothing has been saved yet, so onResume leaves the scroll alone.
     */
    var index = -1
    /**
     * Pixel offset of the first visible row below the list's top padding. It is paired with index.
     */
    var top = -1
    /**
     * Last count passed to updateDuplicateFound. Zero disables and greys out the Select all and
     * Deselect all menu items.
     */
    var mDuplicateFound = 0
    var individualMediaAdapter: IndividualMediaAdapter? = null
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Unfiltered group list taken from DuplicateSelection. applyFilterIntDuplicates picks from it.
     */
    var tempGroupOfDupes: MutableList<DuplicateGroup>? = null
    /**
     * Result of the background pass in InitDataTask. onPostExecute reads it with !!, so every
     * branch of doInBackground must assign it.
     */
    var adapterList: MutableList<DuplicateGroup>? = null

    /**
     * The layout manager is set before the task starts, so the adapter attached later in
     * onPostExecute already has one to lay out with.
     */
    override fun initData() {
        recyclerViewForIndividualGrp = this.findViewById(R.id.recycler_view_images)
        setSupportActionBar(this.findViewById<Toolbar>(ViewIds.toolbar))
        mLayoutManager = LinearLayoutManager(getMContext())
        recyclerViewForIndividualGrp.layoutManager = mLayoutManager
        recyclerViewForIndividualGrp.setHasFixedSize(true)
        initiateDataInPage()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed. If the preference asks for it, MainActivity is
        // opened. Either way the screen finishes with a fade.
        if (this@DuplicateImageActivity.preferences().shouldShowMain()){
            this@DuplicateImageActivity.startActivity(
                Intent(
                    this@DuplicateImageActivity,
                    MainActivity::class.java
                )
            )
        }
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Can be called from InitDataTask's background thread, so the label change is posted to the UI
     * thread.
     */
    override fun updateMarked() {
        try {
            runOnUiThread(UpdateMarkedTask())
        }catch (e: Exception) { "updateMarked: " + e.message }
    }
    inner class UpdateMarkedTask : Runnable {
        override fun run() {
            val marked = findViewById<TextView>(R.id.marked)
            marked.visibility = View.VISIBLE
            // The size is read when the Runnable runs, not when it was posted. Several queued
            // updates all show the latest DuplicateSelection.selectedSize.
            marked.text = getString(R.string.label_duplicate_size, AppUtils.formatSize(DuplicateSelection.selectedSize))
        }
    }
    /**
     * The label is updated on the UI thread, but the field below is assigned at once on the
     * calling thread. The menu logic can therefore see the new count before the label changes.
     */
    override fun updateDuplicateFound(mDuplicateFound:Int){
        try {
            runOnUiThread {
                val duplicateFound = findViewById<TextView>(R.id.dupes_found)
                duplicateFound.text = resources.getString(R.string.duplicate_found) + mDuplicateFound
            }
            this.mDuplicateFound = mDuplicateFound
        }catch (e: Exception) { "updateDuplicateFound: " + e.message }
    }
    override fun getContext(): Activity { return this@DuplicateImageActivity}
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // The fade is requested before super.onCreate. The layout is set here, so later
        // findViewById calls can find their views.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duplicate_images)
    }
    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if the system passes null. Wrapping the context lets ViewPump intercept
        // view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
    override fun getAppIconIDs(): ArrayList<Int> { return arrayListOf(R.mipmap.ic_launcher)}
    override fun getAppLauncherName(): String { return getString(R.string.app_name) }
    /**
     * Adds this run's cleaned count to the stored total. For example, a stored 5 plus cleaned 3
     * saves 8. The read and the write share one UI-thread block, so calls made one after another
     * do not interleave.
     */
    override fun cleaned(cleaned: Int) {
        try {
            runOnUiThread {
                var countCleaned = DuplicatePreferences.getCleanedCount(getMContext())
                countCleaned += cleaned
                DuplicatePreferences.setCleanedCount(getMContext(), countCleaned)
            }
        }catch (e: Exception) { "Cleaned: " + e.message }
    }
    override fun fromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.fromActivityResult(requestCode, resultCode, data)
        // Only a successful result from the tree picker is handled. Any other request code, or a
        // cancelled pick, does nothing here. With RESULT_OK, data and its URI are assumed
        // non-null.
        if (requestCode  == DuplicateSelection.requestCodeOpenTree && resultCode == Activity.RESULT_OK){
            // If the picked tree is writable, its URI is stored as the SAF URI and the delete
            // dialog opens. Otherwise the picker is reopened, which repeats until a writable tree
            // is chosen or the user cancels.
            if (StorageUtils.hasWritePermission(getMContext(), DocumentFile.fromTreeUri(getMContext(), data!!.data!!)!!.uri)){
                DuplicatePreferences.setSafUri(getMContext(), data.data.toString())
                showDeleteDialog()
            }else{
                Toast.makeText(getMContext(),"Please Select Parent External Storage Dir", Toast.LENGTH_SHORT).show()
                launchActivityForResult(
                    Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                    DuplicateSelection.requestCodeOpenTree)
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        // ignore clicks that follow the previous one too closely
        if ((SystemClock.elapsedRealtime() - AppUtils.lastClickTime) < 1200L) {
            return
        }
        // AppUtils holds the timestamp, so the 1200 ms window spans every screen that uses it. A
        // click at 11000 ms after one at 10000 ms gives a gap of 1000, which is under 1200, so it
        // is dropped.
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        when (view.id) {
            R.id.backpress_Image -> onBackPressed()
            R.id.delete -> deleteDuplicate()
        }
    }

    private fun deleteDuplicate() {
        // With nothing marked, only a message is shown.
        if (DuplicateSelection.selectedItems.size <= 0) {
            StorageUtils.showMessage(getMContext(), getString(R.string.error_please_select_one_item))
        } else {
            // The first matching branch wins. On SDK 20 and above the dialog always opens
            // directly. Below that, the dialog opens when no SD card URI is known or a SAF URI is
            // already saved. Otherwise the user is asked to grant tree access first.
            when {
                Build.VERSION.SDK_INT >= 20 -> showDeleteDialog()

                StorageUtils.getSdCardUri(getMContext()) == null -> showDeleteDialog()

                DuplicatePreferences.getSafUri(getMContext()) != null -> showDeleteDialog()

                else -> grantPermissionWithAlertDialog()
            }
        }
    }
    /**
     * Dismisses the prompt and opens the tree picker with requestCodeOpenTree, so the result is
     * handled in fromActivityResult.
     */
    inner class AllowPermissionClickListener : DialogInterface.OnClickListener {
        @Override
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
            launchActivityForResult(
                Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                DuplicateSelection.requestCodeOpenTree)
        }
    }
    /**
     * The dialog cannot be cancelled, so the user must press Allow or Cancel. Cancel only closes
     * it, and no deletion follows.
     */
    private fun grantPermissionWithAlertDialog() {
        val builder = AlertDialog.Builder(getMContext())
        val inflater = this.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_saf_permission, null)
        builder.setView(dialogLayout)
        builder.setCancelable(false)
        builder.setPositiveButton("Allow Permission", AllowPermissionClickListener())
        builder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            })
        val alertDialog = builder.create()
        alertDialog.show()
        // Buttons are styled after show() because getButton has no buttons to return until the
        // dialog has been created.
        val positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positive.setTextColor(ContextCompat.getColor(getMContext(), R.color.colorPrimary))
        positive.isAllCaps = false
        val negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negative.isAllCaps = false
    }

    override fun initActions() {
        // Both views send clicks to onClick, which applies the debounce and then dispatches by
        // view id.
        this.findViewById<ImageView>(ViewIds.delete).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.backpress_Image).setOnClickListener(this)
    }

    private fun initiateDataInPage(){
        try {
            // Runs the group loading off the UI thread. Its results reach the screen in
            // InitDataTask.onPostExecute.
            InitDataTask().execute("")
        }catch (e:Exception){ "initiateDataInPage: " + e.message }
    }

    /**
     * doInBackground chooses and marks the groups. onPostExecute, on the UI thread, recounts them
     * and attaches the adapter or shows the empty view.
     */
    inner class InitDataTask : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg params: String?): String? {
            // On a fresh scan the flag is cleared, so the next opening takes the else branch. The
            // whole group list is shown, with every copy marked.
            if (DuplicatePreferences.isFreshScan(getMContext())) {
                DuplicatePreferences.setFreshScan(getMContext(), false)
                DeleteConfirmDialog.setGroups(DuplicateSelection.listOfGroupedDuplicatesPhotos)
                // groupOfDupes refers to the same list as DuplicateSelection, so the checkbox
                // changes made below act on the shared group objects.
                groupOfDupes = DuplicateSelection.listOfGroupedDuplicatesPhotos
                DeleteConfirmDialog.setGroups(DuplicateSelection.listOfGroupedDuplicatesPhotos)
                tempGroupOfDupes = DuplicateSelection.listOfGroupedDuplicatesPhotos
                adapterList = setCheckBox(true)
            } else {
                // On a later opening the name filter is applied first. If a filter was just
                // applied, the flag is cleared and all copies are marked. Otherwise each group
                // keeps its own selected flag.
                tempGroupOfDupes = DuplicateSelection.listOfGroupedDuplicatesPhotos
                applyFilterIntDuplicates()
                if (DuplicatePreferences.isFilterApplied(getMContext())) {
                    DuplicatePreferences.setFilterApplied(getMContext(), false)
                    adapterList = setCheckBox(true)
                } else {
                    adapterList = reassignWithDefaultSelection()
                    updateMarked()
                }
            }
            return null
        }
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // Replaces the group count set during the background pass with the per-copy count.
            updatePageDetails(null, null, 0, null)
            if (adapterList!!.isNotEmpty()){
                recyclerViewForIndividualGrp.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_no_duplicate).visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.delete_exception_frame_layout).visibility = View.VISIBLE
                // Makes onPrepareOptionsMenu run again, so the menu items follow the new
                // mDuplicateFound.
                invalidateOptionsMenu()
                individualMediaAdapter = IndividualMediaAdapter(getMContext(), getMContext(), this@DuplicateImageActivity, adapterList!!)
                recyclerViewForIndividualGrp.adapter = individualMediaAdapter
                individualMediaAdapter!!.notifyDataSetChanged()
                // Only for users who have not rated. While the duplicate open count is below 1, a
                // stored counter is increased instead of showing the rate dialog.
                if (!RateManager(getMContext()).isRated()) {
                    if (this@DuplicateImageActivity.preferences().getDuplicateOpenCount() < 1) {
                        PrefsHelper.putInt(getMContext(), "rateDuplicateCount", PrefsHelper.getInt(getMContext(), "rateDuplicateCount") + 1)
                    } else {
                        RateAppHelper.showRateDialog(getMContext())
                    }
                }
            }else{
                // With no groups left after filtering, the list and delete bar are hidden and the
                // empty view is shown.
                recyclerViewForIndividualGrp.visibility = View.GONE
                findViewById<FrameLayout>(ViewIds.delete_exception_frame_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_no_duplicate).visibility = View.VISIBLE
                invalidateOptionsMenu()
            }
        }
    }

    // The first item of each group is kept as the original and never selected.
    private fun setCheckBox(isSelected: Boolean): MutableList<DuplicateGroup> {
        // Rebuilds the shared selection from nothing. For example, with groups of 3 and 2 items
        // and isSelected true, the 2 and 1 extra copies give 3 selected items, whose sizes are
        // summed into selectedSize.
        val groupList: MutableList<DuplicateGroup> = ArrayList()
        val duplicateGroupIterator = groupOfDupes?.iterator()
        DuplicateSelection.selectedItems.clear()
        DuplicateSelection.selectedSize = 0
        while (duplicateGroupIterator?.hasNext() == true) {
            val duplicateGroup = duplicateGroupIterator.next()
            duplicateGroup.selected = isSelected
            val itemList: MutableList<ItemDuplicateModel> = ArrayList()
            // items!! throws if a group has no item list.
            val itemDuplicateModelIterator = duplicateGroup.items!!.iterator()
            var position = 0
            while (itemDuplicateModelIterator.hasNext()) {
                val itemDuplicateModel = itemDuplicateModelIterator.next()
                if (position == 0) {
                    itemDuplicateModel.fileCheckBox = false
                } else {
                    if (isSelected) {
                        DuplicateSelection.selectedItems.add(itemDuplicateModel)
                        DuplicateSelection.addToSelectedSize(itemDuplicateModel.sizeOfTheFile)
                    }
                    // This posts a label refresh for every non-first item. The call after the loop
                    // also covers the case where there are no groups at all.
                    updateMarked()
                    itemDuplicateModel.fileCheckBox = isSelected
                }
                position++
                itemList.add(itemDuplicateModel)
            }
            // The same group objects are changed and collected again, so the returned list shares
            // them with groupOfDupes.
            duplicateGroup.items = itemList
            groupList.add(duplicateGroup)
        }
        // This counts groups, not copies, so the groups of 3 and 2 give 2. Callers follow up with
        // updatePageDetails, which replaces it with the copy count, 3.
        updateDuplicateFound(groupList.size)
        updateMarked()
        return groupList
    }
    /**
     * Works like setCheckBox, but each group keeps its existing selected flag. In a group whose
     * flag is false, all copies are unchecked and none are added to the selection.
     */
    private fun reassignWithDefaultSelection(): MutableList<DuplicateGroup> {
        val groupList: MutableList<DuplicateGroup> = ArrayList()
        val duplicateGroupIterator = groupOfDupes?.iterator()
        DuplicateSelection.selectedItems.clear()
        DuplicateSelection.selectedSize = 0
        while (duplicateGroupIterator?.hasNext() == true) {
            val duplicateGroup = duplicateGroupIterator.next()
            duplicateGroup.selected = duplicateGroup.selected
            val itemList: MutableList<ItemDuplicateModel> = ArrayList()
            val itemDuplicateModelIterator = duplicateGroup.items!!.iterator()
            var position = 0
            while (itemDuplicateModelIterator.hasNext()) {
                val itemDuplicateModel = itemDuplicateModelIterator.next()
                if (position == 0) {
                    itemDuplicateModel.fileCheckBox = false
                } else {
                    if (duplicateGroup.selected) {
                        DuplicateSelection.selectedItems.add(itemDuplicateModel)
                        DuplicateSelection.addToSelectedSize(itemDuplicateModel.sizeOfTheFile)
                    }
                    updateMarked()
                    itemDuplicateModel.fileCheckBox = duplicateGroup.selected
                }
                position++
                itemList.add(itemDuplicateModel)
            }
            duplicateGroup.items = itemList
            groupList.add(duplicateGroup)
        }
        updateDuplicateFound(groupList.size)
        updateMarked()
        return groupList
    }

    /**
     * If the filter has as many entries as DuplicateSelection.allItems, or is empty, every group
     * is kept. Otherwise the groups whose names match a key are kept.
     */
    private fun applyFilterIntDuplicates(){
        if (filterListPhotos.size == DuplicateSelection.allItems.size) {
            groupOfDupes = tempGroupOfDupes
        } else if (filterListPhotos.size > 0) {
            val filterGroup: MutableList<DuplicateGroup> = arrayListOf()
            // The result follows the HashMap's key order, not the order of the original group
            // list.
            for ((key) in filterListPhotos) {
                for (i in tempGroupOfDupes!!.indices) {
                    if (tempGroupOfDupes!![i].groupName.equals(key, ignoreCase = true)) {
                        filterGroup.add(tempGroupOfDupes!![i])
                    }
                }
            }
            groupOfDupes = filterGroup
        } else {
            groupOfDupes = tempGroupOfDupes
        }
    }

    private fun showDeleteDialog(){
        // Exactly one marked item picks the singular text, and any other count picks the plural.
        // The dialog receives the shared selection, its size, the full group list and this
        // listener.
        if (DuplicateSelection.selectedItems.size == 1) {
            DeleteConfirmDialog(getMContext() ,getMContext())
                .showDialog(
                    "Photo",
                    getString(R.string.msg_delete_alert_message_photo_single),
                    getString(R.string.msg_delete_dialog_message_photo_single),
                    DuplicateSelection.selectedItems,
                    DuplicateSelection.selectedSize,
                    DuplicateSelection.listOfGroupedDuplicatesPhotos,
                    this)
        } else {
            DeleteConfirmDialog(getMContext() ,getMContext())
                .showDialog(
                    "Photo",
                    getString(R.string.msg_delete_alert_message_photos),
                    getString(R.string.msg_delete_dialog_message_photos),
                    DuplicateSelection.selectedItems,
                    DuplicateSelection.selectedSize,
                    DuplicateSelection.listOfGroupedDuplicatesPhotos,
                    this)
        }
    }

    /**
     * Re-marks every group in the current, possibly filtered, list and replaces the adapter. It
     * then recounts so the found label shows copies.
     */
    private fun imagesSelectAllAndDeselectAll(isforSelectAll: Boolean){
        individualMediaAdapter = IndividualMediaAdapter(getMContext() ,getMContext(), this,setCheckBox(isforSelectAll))
        recyclerViewForIndividualGrp.adapter = individualMediaAdapter
        individualMediaAdapter!!.notifyDataSetChanged()
        updatePageDetails(null, null, 0, null)
    }

    override fun updatePageDetails(
        tabName: String?,
        mediaType: String?,
        mCount: Int,
        mainSize: Any?
    ) {
        // Only a null tab name triggers a recount. Each group adds its items minus one, so groups
        // of sizes 3, 1 and 2 give 2, 0 and 1, for a total of 3. With groupOfDupes null, the count
        // is left unchanged.
        if (tabName == null) {
            var duplicatesCount = 0
            if (groupOfDupes != null) {
                for (i in groupOfDupes!!.indices) {
                    if (groupOfDupes!![i].items!!.size > 1) {
                        duplicatesCount += groupOfDupes!![i].items!!.size - 1
                    }
                }
                updateDuplicateFound(duplicatesCount)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // menu!! requires the framework to pass a menu. The titles are wrapped in font tags so
        // that disabled items look grey and enabled ones look black.
        menuInflater.inflate(R.menu.settings_1, menu!!)
        if (mDuplicateFound == 0) {
            menu.findItem(R.id.action_selectall).isEnabled = false
            menu.findItem(R.id.action_deselectall).isEnabled = false
            menu.findItem(R.id.action_selectall).title =
                Html.fromHtml(
                    "<font color='#ABABAB'>" + getString(R.string.label_menu_select_all) + "</font>")
            menu.findItem(R.id.action_deselectall).title =
                Html.fromHtml(
                    "<font color='#ABABAB'>" + getString(R.string.label_menu_deselect_all) + "</font>")
        } else {
            menu.findItem(R.id.action_selectall).isEnabled = true
            menu.findItem(R.id.action_deselectall).isEnabled = true
            menu.findItem(R.id.action_selectall).title =
                Html.fromHtml(
                    "<font color='#000000'>" + getString(R.string.label_menu_select_all) + "</font>")
            menu.findItem(R.id.action_deselectall).title =
                Html.fromHtml(
                    "<font color='#000000'>" + getString(R.string.label_menu_deselect_all) + "</font>")
        }
        return true
    }

    @SuppressLint("WrongConstant")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_home -> {
                // Returns to the finder screen, clearing activities above it, and closes this one.
                val i = Intent(getMContext(), DuplicateFinderActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
                finish()
                return true
            }
            R.id.action_selectall -> {
                // These guards repeat the menu's disabled state, in case an item is still
                // triggered while no duplicates are counted.
                if (mDuplicateFound == 0){
                    Toast.makeText(getMContext(), "No Duplicate Data Found", Toast.LENGTH_SHORT).show()
                }else{
                    imagesSelectAllAndDeselectAll(true)
                }
                return true
            }
            R.id.action_deselectall -> {
                if (mDuplicateFound == 0){
                    Toast.makeText(getMContext(), "No Duplicate Data Found", Toast.LENGTH_SHORT).show()
                }else{
                    imagesSelectAllAndDeselectAll(false)
                }
                return true
            }
            R.id.action_rescan -> {
                // Shared selection and the filter are cleared before the new scan, so
                // ScanningActivity starts from an empty state. It is told the check type is Image.
                DuplicateSelection.reset()
                filterListPhotos.clear()
                val intent = Intent(getMContext(), ScanningActivity::class.java)
                intent.putExtra("IsCheckType","Image")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getMContext(), R.anim.slide_from_left,R.anim.slide_from_right).toBundle())
                // Closes this screen through onBackPressed, which may also open MainActivity when
                // the preference asks for it.
                onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // mLayoutManager!! requires initData to have run. The first visible position is saved
        // together with its pixel offset.
        index = mLayoutManager!!.findFirstVisibleItemPosition()
        val v = recyclerViewForIndividualGrp.getChildAt(0)
        // The offset is measured below the top padding, which matches what
        // scrollToPositionWithOffset expects. A child at top 40 with padding 16 is saved as 24.
        // With no child visible, the offset is 0.
        top = if (v == null) 0 else v.top - recyclerViewForIndividualGrp.paddingTop
    }

    override fun onResume() {
        super.onResume()
        if (index != -1){
            // Restores the row and pixel offset saved in onPause.
            mLayoutManager!!.scrollToPositionWithOffset(index, top)
        }
    }

    /**
     * Runs each time the menu is about to show and after invalidateOptionsMenu. It applies the
     * same enabled state and colours as onCreateOptionsMenu, based on the latest mDuplicateFound.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (mDuplicateFound == 0) {
            menu!!.findItem(R.id.action_selectall).isEnabled = false
            menu.findItem(R.id.action_deselectall).isEnabled = false
            menu.findItem(R.id.action_selectall).title =
                Html.fromHtml(
                    "<font color='#ABABAB'>" + getString(R.string.label_menu_select_all) + "</font>")
            menu.findItem(R.id.action_deselectall).title =
                Html.fromHtml(
                    "<font color='#ABABAB'>" + getString(R.string.label_menu_deselect_all) + "</font>")
        } else {
            menu!!.findItem(R.id.action_selectall).isEnabled = true
            menu.findItem(R.id.action_deselectall).isEnabled = true
            menu.findItem(R.id.action_selectall).title =
                Html.fromHtml(
                    "<font color='#000000'>" + getString(R.string.label_menu_select_all) + "</font>")
            menu.findItem(R.id.action_deselectall).title =
                Html.fromHtml(
                    "<font color='#000000'>" + getString(R.string.label_menu_deselect_all) + "</font>")
        }
        return super.onPrepareOptionsMenu(menu)
    }


}
