package com.lanbetec.photo.image.album.viewer.video.cameraview.stampmodel

/**
 * The stamp API's answer (get_all_stamp): the stamp templates, each with its id and picture.
 */
data class Stampmodel(
    var data: List<Stamp> = ArrayList()
) {
    /**
     * A missing field reads as id 0 or an empty stamp_path.
     */
    data class Stamp(
        var id: Int = 0,
        var stamp_path: String = ""
    )
}
