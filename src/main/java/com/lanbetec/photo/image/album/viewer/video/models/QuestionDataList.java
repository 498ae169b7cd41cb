package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * One help question with its answer (HTML); expand is the row's open state in the list.
 */
public class QuestionDataList {
    private String question;
    private String answer;
    private boolean expand;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
