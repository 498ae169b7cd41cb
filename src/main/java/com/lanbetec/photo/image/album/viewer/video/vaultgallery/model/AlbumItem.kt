/*
 * An album with a name, folder and cover path, plus a mutable list of its media; equality and
 * hashing use only the three constructor values.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

class AlbumItem(
    val name: String,
    val folder: String,
    val coverImagePath: String
) {
    /**
     * Filled after construction by the repository; the list is left out of equals and hashCode, so
     * adding media never changes how an album compares or hashes.
     */
    val media: MutableList<Media> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumItem) return false

        if (name != other.name) return false
        if (folder != other.folder) return false
        if (coverImagePath != other.coverImagePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + folder.hashCode()
        result = 31 * result + coverImagePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlbumItem(name=$name, folder=$folder, coverImagePath=$coverImagePath)"
    }
}
