package com.lanbetec.photo.image.album.viewer.video.models

/**
 * One help/FAQ entry as the API sends it; [expand] is only the list's open/closed state.
 */
data class QuestionDataList(
    var question: String = "",
    var answer: String = "",
    var expand: Boolean = false
)
