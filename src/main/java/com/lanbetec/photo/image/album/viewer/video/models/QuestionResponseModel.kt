package com.lanbetec.photo.image.album.viewer.video.models

/**
 * The help/FAQ API's answer: the list of questions.
 */
data class QuestionResponseModel(
    var data: List<QuestionDataList> = ArrayList()
)
