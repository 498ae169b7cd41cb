/*
 * Plain JUnit tests of the String path helpers on real paths in a temporary folder and on literal
 * paths: name and parent extraction, extensions kept with their dot, slash normalising,
 * hidden-folder rules and media types by extension.
 */
package com.gallerytools.commons.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/** The path and media-type rules the delete, move, recycle-bin and vault jobs decide by. */
class StringTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun fileNamesAndParentsOfRealPaths() {
        val dir = tmp.newFolder("DCIM", "Camera")
        val photo = File(dir, "IMG_1.JPG").apply { writeText("x") }.absolutePath

        assertEquals("IMG_1.JPG", photo.getFilenameFromPath())
        assertEquals("IMG_1.JPG", photo.getFilename())
        assertEquals("IMG_1.JPG", photo.toFileName())
        assertEquals("IMG_1.JPG", getFileName(photo))
        // Four different name helpers must agree on the same file name.
        assertEquals(dir.absolutePath, photo.getParentPath())
        // A trailing slash is ignored: the parent of "dir/" is dir's parent, not dir.
        assertEquals(dir.parent, "${dir.absolutePath}/".getParentPath())
        assertEquals(dir.parentFile!!.absolutePath, dir.absolutePath.getParentFolder())
        // A top-level path's parent is the root.
        assertEquals("/", "/sdcard".getParentPath())

        // the extension keeps its dot, so callers compare with ".avi"
        assertEquals(".JPG", photo.getFilenameExtension())
        // A name without a dot has an empty extension.
        assertEquals("", "${dir.absolutePath}/README".getFilenameExtension())
        // Doubled slashes collapse and a trailing one is dropped, while the root stays "/".
        assertEquals("/storage/emulated/0/DCIM", "/storage//emulated/0/DCIM//".normalizedPath())
        assertEquals("/", "/".normalizedPath())
    }

    /**
     * The timeout fails the test if walking up the parents never ends.
     */
    @Test(timeout = 5000)
    fun hiddenFoldersOnDisk() {
        val visible = tmp.newFolder("Pictures", "Trip")
        val dotted = tmp.newFolder("Pictures", ".vault", "Inside")
        val noMedia = tmp.newFolder("Music", "Album")
        // The .nomedia file sits in Music, the parent of Album.
        File(noMedia.parentFile, ".nomedia").createNewFile()

        assertFalse(visible.absolutePath.isHiddenPath())
        assertFalse(visible.absolutePath.isThisOrParentFolderHidden())
        // A dot-prefixed folder in the path marks everything below it as hidden.
        assertTrue(dotted.absolutePath.isHiddenPath())
        assertTrue(dotted.absolutePath.isThisOrParentFolderHidden())
        // only a .nomedia file in a parent marks it
        assertFalse(noMedia.absolutePath.isHiddenPath())
        assertTrue(noMedia.absolutePath.isThisOrParentFolderHidden())
        // Inaccessible covers a path under a .nomedia parent and a path that does not exist, but
        // not an existing visible folder.
        assertTrue(isInaccessible(noMedia.absolutePath))
        assertTrue(isInaccessible(File(visible, "missing").absolutePath))
        assertFalse(isInaccessible(visible.absolutePath))
        // a bare folder key, as the favourites view hands on, has no parent to climb to
        assertFalse("favorites".isThisOrParentFolderHidden())
    }

    @Test
    fun mediaTypesByExtension() {
        // Extension checks ignore case, so .JPEG and .MKV match.
        assertTrue("/a/b.JPEG".isImageFast() && "/a/b.heic".isImageFile() && "/a/b.tiff".isExtraImageFile())
        assertFalse("/a/b.mp4".isImageFast())
        assertTrue("/a/b.MKV".isVideoFast() && isVideoPath("/a/b.3gp"))
        assertFalse("/a/b.gif".isVideoFast())
        assertTrue("/a/b.Gif".isGif() && "/a/b.gif".isGifFast())
        assertTrue("/a/b.svg".isSvg() && "/a/b.SVG".isSvgFast())
        assertTrue("/a/b.dng".isRawFast() && "/a/b.CR2".isRawFast())
        assertTrue("/a/b.pdf".isDocumentFile() && !"/a/b.jpg".isDocumentFile())
        // Portrait matching also looks at the parent folder: the same name counts under IMG_
        // folders but not under Camera.
        assertTrue("/a/IMG_20200101/pic_portrait.jpg".isPortrait() && "/a/IMG_1/x_PORTRAIT.jpg".isPortraitFast())
        assertFalse("/a/Camera/pic_portrait.jpg".isPortrait())

        // Images, video, gif, raw and svg all count as media.
        assertTrue(listOf("/a/b.png", "/a/b.webm", "/a/b.gif", "/a/b.nef", "/a/b.svg").all { it.isMediaFile() })
        // A path ending in "jpg" with no dot is not media.
        assertFalse("/a/b.txt".isMediaFile() || "/a/jpg".isMediaFile())
    }
}
