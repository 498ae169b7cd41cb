/*
 * Album access contract: a synchronous lookup by name, a Completable reload, and a BehaviorSubject
 * that emits the album list.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

interface AlbumRepository {

    fun getAlbum(name: String, setting: AlbumSetting?): AlbumItem?

    fun loadAlbumsAsync(setting: AlbumSetting?): io.reactivex.Completable

    fun observeAlbums(setting: AlbumSetting?): io.reactivex.subjects.BehaviorSubject<List<AlbumItem>>

}
