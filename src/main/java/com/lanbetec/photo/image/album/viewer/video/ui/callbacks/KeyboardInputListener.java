/*
 * Declares callbacks for each pressed keyboard button and for the end of input.
 */
package com.lanbetec.photo.image.album.viewer.video.ui.callbacks;

import com.lanbetec.photo.image.album.viewer.video.lock.enums.KeyboardButtonEnum;

public interface KeyboardInputListener {

    void onKeyPressed(KeyboardButtonEnum keyboardButton);

    void onInputFinished();
}
