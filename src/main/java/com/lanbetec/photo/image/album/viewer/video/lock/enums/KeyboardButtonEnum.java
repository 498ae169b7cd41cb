package com.lanbetec.photo.image.album.viewer.video.lock.enums;

/**
 * The keys of the PIN keypad: the ten digits and the erase key.
 */
public enum KeyboardButtonEnum {
    BUTTON_0(0), BUTTON_1(1), BUTTON_2(2), BUTTON_3(3), BUTTON_4(4),
    BUTTON_5(5), BUTTON_6(6), BUTTON_7(7), BUTTON_8(8), BUTTON_9(9),
    /**
     * The erase key carries -1, outside the digits 0 to 9, so it cannot be read as a digit.
     */
    BUTTON_CLEAR(-1);

    private final int buttonValue;

    KeyboardButtonEnum(int buttonValue) {
        this.buttonValue = buttonValue;
    }

    public int getButtonValue() {
        return buttonValue;
    }
}
