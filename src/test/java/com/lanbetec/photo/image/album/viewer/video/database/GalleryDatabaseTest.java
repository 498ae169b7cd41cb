/*
 * Exercises the Room DAOs of the gallery database as the app reaches them through DatabaseKt's
 * context accessors: media rows, the fake vault's media, folders, the photo and video folder
 * tables, hidden folders and favourites. Every DAO call is wrapped in DbTestSupport.io, and after
 * each test the GalleryDatabase instance is closed and cleared, so each test opens it anew. The
 * first test follows media through insert, lookup, the recycle bin, expiry, rename and delete. The
 * second round-trips the folder tables and shows which fields an update keeps.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import static com.lanbetec.photo.image.album.viewer.video.database.DbTestSupport.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanbetec.photo.image.album.viewer.video.dao.DirectoryDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultMediumDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenDirectoryDao;
import com.lanbetec.photo.image.album.viewer.video.dao.MediumDao;
import com.lanbetec.photo.image.album.viewer.video.extensions.DatabaseKt;
import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.FakeVaultMedium;
import com.lanbetec.photo.image.album.viewer.video.models.Favorite;
import com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory;
import com.lanbetec.photo.image.album.viewer.video.models.Medium;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** GalleryDatabase_Impl opened as the app opens it, through the accessors the screens use. */
@RunWith(RobolectricTestRunner.class)
public class GalleryDatabaseTest {
    /**
     * Most rows below live in this folder; lower- and upper-cased forms of it show which lookups
     * ignore case.
     */
    private static final String CAMERA = "/storage/emulated/0/DCIM/Camera";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() throws Exception {
        // Closes the database singleton so rows do not carry over from one test to the next.
        DbTestSupport.closeInstance(GalleryDatabase.class);
    }

    /**
     * Builds a Medium whose path is folder plus "/" plus name and whose parent is folder; only the
     * name, folder, type and size vary between rows.
     */
    private static Medium medium(String name, String folder, int type, long size) {
        return new Medium(null, name, folder + "/" + name, folder, 10L, 20L, size, type, 0, false, 0L);
    }

    /** The file names, sorted: the queries give no order. */
    private static String paths(List<? extends Medium> media) {
        List<String> names = new ArrayList<>();
        for (Medium medium : media) {
            // Keeps only the part after the last slash, so a row moved under recycle_bin still
            // prints as its plain file name.
            names.add(medium.getPath().substring(medium.getPath().lastIndexOf('/') + 1));
        }
        Collections.sort(names);
        return String.join(" ", names);
    }

    @Test
    public void mediaMoveThroughTheRecycleBinAndTheFakeVaultKeepsItsOwn() throws Exception {
        MediumDao media = DatabaseKt.getMediaDB(context);
        FakeVaultMediumDao fake = DatabaseKt.getFakeVaultMediumDao(context);
        io(() -> {
            media.insertAll(Arrays.asList(medium("a.jpg", CAMERA, 1, 100), medium("b.mp4", CAMERA, 2, 200),
                    medium("c.jpg", "/storage/emulated/0/Pictures", 1, 300)));
            // the same file saved again replaces its row
            media.insertMedium(medium("a.jpg", CAMERA, 1, 150));
        });
        // The lower-cased folder still finds both camera rows, and c.jpg in Pictures is left out.
        assertEquals("a.jpg b.mp4", paths(io(() -> media.getByFolder(CAMERA.toLowerCase()))));
        assertEquals("b.mp4", paths(io(() -> media.getByFolderAndType(CAMERA, 2))));
        // The second save of a.jpg, with size 150, replaced the first row with size 100.
        assertEquals(150, io(() -> media.getByPath(CAMERA + "/a.jpg")).getSize());
        // The storage root with type 1 matches photos in both folders, a.jpg and c.jpg, but not
        // the type 2 video.
        assertEquals("a.jpg c.jpg", paths(io(() -> media.getByPathAndType("/storage/emulated/0", 1))));

        // to the recycle bin: out of the folder, into the bin of its type
        String binPath = "recycle_bin" + CAMERA + "/a.jpg";
        // The arguments are the new path, the deleted time and the old path.
        io(() -> media.updatePathAndDeletedTs(binPath, 1000L, CAMERA + "/a.jpg"));
        assertEquals("b.mp4", paths(io(() -> media.getByFolder(CAMERA))));
        // After the move a.jpg still shows by album while it no longer shows by folder, so the two
        // queries match rows differently.
        assertEquals("a.jpg b.mp4", paths(io(() -> media.getByAlbum(CAMERA))));
        List<Medium> bin = io(() -> media.getByAlbumAndType("recycle_bin", 1));
        assertEquals(1, bin.size());
        assertEquals(1000L, bin.get(0).getDeletedTS());
        // Bin lookups are split by type: the moved photo is type 1, the bin has nothing of type 2,
        // and another bin name finds nothing.
        assertTrue(io(() -> media.getByAlbumAndType("recycle_bin", 2)).isEmpty());
        assertTrue(io(() -> media.getByAlbumAndType("recover_trash_bin", 1)).isEmpty());

        // expiry removes only bin rows deleted at or before the time
        assertEquals(Collections.singletonList(binPath), io(() -> media.getPathsDeletedBefore(1000L)));
        // The row's deleted time is 1000, so a limit of 999 keeps it and a limit of 1000 removes
        // it.
        io(() -> media.deleteExpired(999L));
        assertEquals(1, io(() -> media.getByAlbumAndType("recycle_bin", 1)).size());
        io(() -> media.deleteExpired(1000L));
        assertTrue(io(() -> media.getByAlbumAndType("recycle_bin", 1)).isEmpty());

        // rename, delete by row and by path
        io(() -> media.updatePathInfo(CAMERA + "/b.mp4", CAMERA + "/d.mp4", "d.mp4", CAMERA));
        // The upper-cased D.MP4 still finds the renamed row, so path lookups ignore case here.
        Medium renamed = io(() -> media.getByPath(CAMERA + "/D.MP4"));
        assertEquals("d.mp4", renamed.getName());
        io(() -> media.deleteMedia(renamed));
        io(() -> media.deleteByPath("/STORAGE/emulated/0/Pictures/c.jpg"));
        // After the rename and the two deletes, none of the three inserted rows remains.
        assertTrue(io(media::getAllMedia).isEmpty());

        // the fake vault's media live in their own table
        io(() -> {
            // The fake vault's row is moved to its bin with the same call the media DAO has, yet
            // the main table's bin stays empty.
            fake.insert(new FakeVaultMedium(null, "e.jpg", CAMERA + "/e.jpg", CAMERA, 1L, 1L, 5L, 1, 0, false, 0L));
            fake.updatePathAndDeletedTs("recycle_bin" + CAMERA + "/e.jpg", 2000L, CAMERA + "/e.jpg");
        });
        assertEquals("e.jpg", paths(io(() -> fake.getByAlbumAndType("recycle_bin", 1))));
        assertTrue(io(() -> media.getByAlbumAndType("recycle_bin", 1)).isEmpty());
        io(() -> fake.deleteByPath("recycle_bin" + CAMERA + "/e.jpg"));
        assertTrue(io(() -> fake.getByAlbumAndType("recycle_bin", 1)).isEmpty());
    }

    @Test
    public void foldersHiddenFoldersAndFavouritesRoundTrip() throws Exception {
        DirectoryDao folders = DatabaseKt.getDirectoryDao(context);
        // The Directory is filled through setters; read back, getName, getThumbnail and
        // getMediaTypes give what setName, setTmb and setTypes stored.
        Directory camera = new Directory();
        camera.setPath(CAMERA);
        camera.setTmb(CAMERA + "/a.jpg");
        camera.setName("Camera");
        camera.setMediaCnt(2);
        camera.setTypes(3);
        camera.setSortValue("camera");
        io(() -> folders.insertFolder(camera));
        Directory read = io(() -> folders.getFolder(CAMERA));
        assertEquals("Camera", read.getName());
        assertEquals(CAMERA + "/a.jpg", read.getThumbnail());
        assertEquals(3, read.getMediaTypes());

        // a row update keeps the name and media types; an unknown folder gets a row named after it
        io(() -> folders.insertFolderRow(CAMERA, CAMERA + "/b.jpg", 5, 30L, 40L, 50L, 1, "camera"));
        // Against the existing camera row, the call changed the count to 5 but left the name
        // Camera and the types at 3.
        read = io(() -> folders.getFolder(CAMERA));
        assertEquals("Camera", read.getName());
        assertEquals(5, read.getMediaCnt());
        assertEquals(3, read.getTypes());
        // A path with no row gets a new one named after its last segment, Movies.
        io(() -> folders.insertFolderRow("/storage/emulated/0/Movies", "/m.mp4", 1, 1L, 1L, 1L, 0, "movies"));
        assertEquals("Movies", io(() -> folders.getFolder("/storage/emulated/0/Movies")).getName());
        assertEquals(2, io(folders::getFolderPaths).size());
        // The upper-cased path still deletes the row, so folder deletes match without case.
        io(() -> folders.deleteFolder(CAMERA.toUpperCase()));
        assertNull(io(() -> folders.getFolder(CAMERA)));

        // the photo and video folder tables are separate
        io(() -> DatabaseKt.getPhotoDirectoryDao(context).insertHiddenFolder(camera.getDbEntry()));
        assertEquals("Camera", io(() -> DatabaseKt.getPhotoDirectoryDao(context).getFolderInfo(CAMERA)).getName());
        assertNull(io(() -> DatabaseKt.getVideoDirectoryDao(context).getDirectory(CAMERA)));
        io(() -> DatabaseKt.getVideoDirectoryDao(context).insertDirectory(camera.getVideoDbEntry()));
        // The video row keeps the media count of 2 set on the Directory.
        assertEquals(2, io(() -> DatabaseKt.getVideoDirectoryDao(context).getDirectory(CAMERA)).getMediaCount());
        io(() -> DatabaseKt.getPhotoDirectoryDao(context).deleteHiddenFolder(CAMERA));
        assertTrue(io(() -> DatabaseKt.getPhotoDirectoryDao(context).getAllHiddenFolders()).isEmpty());

        HiddenDirectoryDao hidden = DatabaseKt.getHiddenDirectoryDao(context);
        io(() -> hidden.insert(new HiddenDirectory(null, CAMERA, CAMERA + "/a.jpg", "Camera", 2, 1L, 1L, 1L, 0, 1, "camera", 2)));
        assertEquals(CAMERA + "/a.jpg", io(() -> hidden.getThumbnailByPath(CAMERA)));
        assertNotNull(io(() -> hidden.getByPath(CAMERA)));
        // A lower-cased path removes the hidden folder's row as well.
        io(() -> hidden.deleteByPath(CAMERA.toLowerCase()));
        assertTrue(io(hidden::getAll).isEmpty());

        Favorite favorite = new Favorite(null, CAMERA + "/a.jpg", "a.jpg", CAMERA);
        // Inserting the same Favorite twice leaves one row for the folder.
        io(() -> DatabaseKt.getGalleryDB(context).favoriteDao().insertAll(Arrays.asList(favorite, favorite)));
        assertEquals(1, io(() -> DatabaseKt.getGalleryDB(context).favoriteDao().getByFolder(CAMERA)).size());
    }
}
