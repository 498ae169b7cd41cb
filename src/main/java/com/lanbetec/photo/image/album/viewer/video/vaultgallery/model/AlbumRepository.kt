package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

interface AlbumRepository {

    /**
     * Returns null when no album is stored under that key.
     */
    fun getAlbum(name: String, setting: AlbumSetting?): AlbumItem?

    fun loadAlbumsAsync(setting: AlbumSetting?): i.a.a

    fun observeAlbums(setting: AlbumSetting?): io.reactivex.subjects.a<List<AlbumItem>>

}
