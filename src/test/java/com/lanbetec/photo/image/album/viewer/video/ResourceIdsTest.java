/*
 * For each pair in HOLDERS, checks that every static int field of the holder whose name R also
 * defines has the same value as R's field. Names that R lacks are skipped, and fields that are not
 * static ints are ignored. The compared counter fails the test when no name matched at all, so a
 * run that compares nothing cannot pass.
 */
package com.lanbetec.photo.image.album.viewer.video;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R gives the numbers that the holder classes hard-code, for every resource R defines. */
public class ResourceIdsTest {

    /**
     * Each row pairs a holder class with the R class it must agree with; several holders are
     * checked against the same R.dimen or R.drawable.
     */
    private static final Object[][] HOLDERS = {
            {com.lanbetec.photo.image.album.viewer.video.ViewIds.class, R.id.class},
            {com.example.jdrodi.Dimens.class, R.dimen.class},
            {com.example.gallery.DimenIds.class, R.dimen.class},
            {app.resources.DimenResources.class, R.dimen.class},
            {app.resources.DrawableResources.class, R.drawable.class},
            {app.resources.drawable.DrawableResources.class, R.drawable.class},
            {com.example.jdrodi.DrawableIds.class, R.drawable.class},
            {com.example.gallery.DrawableIds.class, R.drawable.class},
            {com.example.app.appcenter.AppCenterDrawableIds.class, R.drawable.class},
            {vi.imagestopdf.DrawableIds.class, R.drawable.class},
    };

    @Test
    public void rGivesTheHoldersNumbers() throws Exception {
        int compared = 0;
        for (Object[] pair : HOLDERS) {
            Class<?> holder = (Class<?>) pair[0];
            Class<?> r = (Class<?>) pair[1];
            for (Field field : holder.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
                Field rField;
                try {
                    // getField finds public fields only; a name R does not define is skipped, not
                    // failed.
                    rField = r.getField(field.getName());
                } catch (NoSuchFieldException notDefined) {
                    continue;
                }
                // The message names the holder and field, so a mismatch shows which constant
                // differs; getInt(null) reads a static value.
                assertEquals(holder.getSimpleName() + "." + field.getName(), field.getInt(null), rField.getInt(null));
                compared++;
            }
        }
        assertTrue("no holder name is defined in R", compared > 0);
    }
}
