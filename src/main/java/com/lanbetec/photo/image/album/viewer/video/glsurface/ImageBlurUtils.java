/*
 * Builds one preset Android media Effect from an integer position and supplies the matching list
 * of display labels. getEffectName returns 24 labels whose positions line up with the switch cases
 * in createEffect, so a caller can show the list and pass the chosen position straight back; for
 * example position 7 is labelled "Duotone" and yields a DuotoneEffect. createEffect needs an
 * EffectContext set up by the caller, and the new Effect comes from that context's factory. Both
 * methods are static and share no state.
 */
package com.lanbetec.photo.image.album.viewer.video.glsurface;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;

import java.util.ArrayList;

/**
 * Suppresses lint's NewApi check for the whole class; the code itself performs no API-level test
 * before using android.media.effect.
 */
@SuppressLint("NewApi")
public class ImageBlurUtils {

    /**
     * Turns a list position into a configured Effect by setting at most one flag in the switch and
     * then running the if chain, where only the branch for that flag creates an effect. Returns
     * null when the factory is missing, when pos is 0, or when pos is outside 0..23.
     */
    public static Effect createEffect(int pos, EffectContext mEffectContext) {
        // One flag per preset; all start false so that only the flag set in the switch can trigger
        // a branch in the chain.
        boolean isDouTone, isFillLight, isPosterize, isDocument, isBlack, isCross, isSharpen,
                isBright, isContrast, isGrayScale, isNegative, isLomo, isAutoFix,
                isVigne, isGrain, isTint, isTemperature, isSaturate, isFisheye, isSepia,
                isFilp, isFlipHor, isRotate;
        isAutoFix = isBlack = isTint = isFillLight = isPosterize = isBright = isCross = isRotate = isDocument
                = isDouTone = isContrast = isGrayScale = isNegative = isLomo = isVigne = isGrain
                = isTemperature = isSaturate = isFisheye = isSepia = isFilp = isFlipHor = isSharpen = false;
        Effect effect = null;
        EffectFactory factory = mEffectContext.getFactory();
        // Bail out before choosing anything: without a factory no effect can be built, so the
        // caller receives null just as for "None".
        if (factory == null) {
            return null;
        }
        // Case numbers must stay in step with the order of labels in getEffectName; adding or
        // reordering a preset means changing both places.
        switch (pos) {
            // Position 0 is the "None" entry: no flag is set, every branch is skipped and null is
            // returned.
            case 0:
                break;
            case 1:
                isAutoFix = true;
                break;
            case 2:
                isBlack = true;
                break;
            case 3:
                isBright = true;
                break;
            case 4:
                isContrast = true;
                break;
            case 5:
                isCross = true;
                break;
            case 6:
                isDocument = true;
                break;
            case 7:
                isDouTone = true;
                break;
            case 8:
                isFillLight = true;
                break;
            case 9:
                isFisheye = true;
                break;
            case 10:
                isFilp = true;
                break;
            case 11:
                isFlipHor = true;
                break;
            case 12:
                isGrain = true;
                break;
            case 13:
                isGrayScale = true;
                break;
            case 14:
                isLomo = true;
                break;
            case 15:
                isNegative = true;
                break;
            case 16:
                isPosterize = true;
                break;
            case 17:
                isRotate = true;
                break;
            case 18:
                isSaturate = true;
                break;
            case 19:
                isSepia = true;
                break;
            case 20:
                isSharpen = true;
                break;
            case 21:
                isTemperature = true;
                break;
            case 22:
                isTint = true;
                break;
            case 23:
                isVigne = true;
                break;
            // A negative pos or one above 23 lands here and, like case 0, produces null rather
            // than an error.
            default:
                break;
        }
        // The order of these blocks does not matter because at most one flag is true; each block
        // replaces effect, so if two flags were ever set the later block would win.
        if (isBright) {
            effect = factory.createEffect("android.media.effect.effects.BrightnessEffect");
            // Parameter values are fixed per preset, so a caller cannot tune strength; changing a
            // preset means editing its value here.
            effect.setParameter("brightness", (float) 2.0);
        }

        if (isAutoFix) {
            effect = factory.createEffect("android.media.effect.effects.AutoFixEffect");
            effect.setParameter("scale", 0.5f);
        }

        if (isGrayScale) {
            effect = factory.createEffect("android.media.effect.effects.GrayscaleEffect");
        }
        if (isNegative) {
            effect = factory.createEffect("android.media.effect.effects.NegativeEffect");
        }
        if (isLomo) {
            effect = factory.createEffect("android.media.effect.effects.LomoishEffect");
        }
        if (isVigne) {
            effect = factory.createEffect("android.media.effect.effects.VignetteEffect");
            effect.setParameter("scale", 0.5f);
        }

        if (isGrain) {
            effect = factory.createEffect("android.media.effect.effects.GrainEffect");
            effect.setParameter("strength", 1f);
        }

        if (isTint) {
            effect = factory.createEffect("android.media.effect.effects.TintEffect");
            // Color constants are packed ARGB ints, so the tint parameter receives an int, not a
            // float.
            effect.setParameter("tint", Color.MAGENTA);
        }

        if (isTemperature) {
            effect = factory.createEffect("android.media.effect.effects.ColorTemperatureEffect");
            effect.setParameter("scale", 0.9f);
        }

        if (isSaturate) {
            effect = factory
                    .createEffect("android.media.effect.effects.SaturateEffect");
            effect.setParameter("scale", 0.5f);
        }

        if (isSepia) {
            effect = factory
                    .createEffect("android.media.effect.effects.SepiaEffect");
        }
        if (isSharpen) {
            effect = factory.createEffect("android.media.effect.effects.SharpenEffect");
        }
        if (isDouTone) {
            effect = factory
                    .createEffect("android.media.effect.effects.DuotoneEffect");
            // Duotone takes two colors; yellow and dark gray are both passed as ARGB ints.
            effect.setParameter("first_color", Color.YELLOW);
            effect.setParameter("second_color", Color.DKGRAY);
        }
        if (isRotate) {
            effect = factory
                    .createEffect("android.media.effect.effects.RotateEffect");
            // The angle is given as an int, unlike most parameters here which are floats; 180
            // turns the image upside down.
            effect.setParameter("angle", 180);
        }
        if (isContrast) {
            effect = factory
                    .createEffect("android.media.effect.effects.ContrastEffect");
            effect.setParameter("contrast", 1.4f);
        }
        if (isPosterize) {
            effect = factory
                    .createEffect("android.media.effect.effects.PosterizeEffect");
        }
        if (isBlack) {
            effect = factory
                    .createEffect("android.media.effect.effects.BlackWhiteEffect");
            effect.setParameter("black", .1f);
            effect.setParameter("white", .7f);
        }
        if (isCross) {
            effect = factory
                    .createEffect("android.media.effect.effects.CrossProcessEffect");
        }

        // Positions 10 and 11 both build FlipEffect and differ only in which boolean parameter is
        // set, vertical here and horizontal below.
        if (isFilp) {
            effect = factory
                    .createEffect("android.media.effect.effects.FlipEffect");
            effect.setParameter("vertical", true);
        }
        if (isFlipHor) {
            effect = factory
                    .createEffect("android.media.effect.effects.FlipEffect");
            effect.setParameter("horizontal", true);
        }
        if (isDocument) {
            effect = factory
                    .createEffect("android.media.effect.effects.DocumentaryEffect");
        }
        if (isFisheye) {
            effect = factory
                    .createEffect("android.media.effect.effects.FisheyeEffect");
            effect.setParameter("scale", 0.5f);
        }
        if (isFillLight) {
            effect = factory
                    .createEffect("android.media.effect.effects.FillLightEffect");
            effect.setParameter("strength", .8f);
        }

        // Null unless one of the branches above ran.
        return effect;
    }

    /**
     * Builds a new list on each call, so callers may modify it freely; index i names the preset
     * createEffect produces for pos i.
     */
    public static ArrayList<String> getEffectName() {
        ArrayList<String> genarateCurs = new ArrayList<>();
        genarateCurs.add("None");
        genarateCurs.add("Autofix");
        // Position 2, built as BlackWhiteEffect with black 0.1 and white 0.7.
        genarateCurs.add("BW");
        genarateCurs.add("Brightness");
        genarateCurs.add("Contrast");
        genarateCurs.add("Crossprocess");
        genarateCurs.add("Documentary");
        genarateCurs.add("Duotone");
        genarateCurs.add("Filllight");
        genarateCurs.add("Fisheye");
        genarateCurs.add("Flipvert");
        genarateCurs.add("Fliphor");
        genarateCurs.add("Grain");
        genarateCurs.add("Grayscale");
        genarateCurs.add("Lomoish");
        genarateCurs.add("Negative");
        genarateCurs.add("Posterize");
        genarateCurs.add("Rotate");
        genarateCurs.add("Saturate");
        genarateCurs.add("Sepia");
        genarateCurs.add("Sharpen");
        genarateCurs.add("Temperature");
        genarateCurs.add("Tint");
        genarateCurs.add("Vignette");
        return genarateCurs;
    }
}
