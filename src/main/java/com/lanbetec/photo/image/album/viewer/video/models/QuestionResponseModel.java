package com.lanbetec.photo.image.album.viewer.video.models;

import java.util.ArrayList;

/**
 * The help server's answer to get_question.
 */
public class QuestionResponseModel {
    private ArrayList<QuestionDataList> data;

    public ArrayList<QuestionDataList> getData() {
        return data;
    }
}
