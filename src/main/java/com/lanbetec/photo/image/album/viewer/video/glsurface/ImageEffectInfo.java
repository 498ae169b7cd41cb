/*
 * Mutable holder pairing a display name with an Effect, so a list of presets can carry both the
 * label and the effect to apply; nothing checks either value for null.
 */
package com.lanbetec.photo.image.album.viewer.video.glsurface;

import android.media.effect.Effect;

public class ImageEffectInfo {
    private String effectName;
    private Effect effect;

    public ImageEffectInfo(String effectName, Effect effect) {
        this.effectName = effectName;
        this.effect = effect;
    }

    public Effect getEffect() {
        return effect;
    }

    public String getEffectName() {
        return effectName;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }
}
