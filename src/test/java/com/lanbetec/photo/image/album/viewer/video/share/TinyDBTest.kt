/*
 * Saves a list of string maps under Share.IMGDATA with TinyDB and reads it back through a second
 * TinyDB on the same application. It checks that a key never saved yields an empty list and that
 * the saved list comes back equal, including a map that lacks the date key.
 */
package com.lanbetec.photo.image.album.viewer.video.share

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TinyDBTest {

    @Test
    fun thePhotoListHandedBetweenScreensSurvivesTheStore() {
        val db = TinyDB(RuntimeEnvironment.getApplication())
        assertTrue(db.getImgList(Share.IMGDATA).isEmpty())

        val list = arrayListOf(hashMapOf("path" to "/DCIM/a.jpg", "date" to "1"), hashMapOf("path" to "/DCIM/b.jpg"))
        db.saveImgList(Share.IMGDATA, list)
        assertEquals(list, TinyDB(RuntimeEnvironment.getApplication()).getImgList(Share.IMGDATA))
    }
}
