/*
 * Runs on the GL thread and keeps two textures: the uploaded image in textures[0] and each
 * effect's output in textures[1]. Setters called from other threads only store values; onDrawFrame
 * then builds GL objects once per context, re-uploads the image when it changed, and makes the
 * previews once per image. Each frame it applies the current effect, reads the result back into
 * bitmap_gen and draws it. Work for the UI (previews, closing the dialog) is posted to the main
 * thread.
 */
package com.lanbetec.photo.image.album.viewer.video.glsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;

import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the image through the Android media effect of the chosen position into a texture, reads
 * the result back into ImageBlurGLSurfaceView.bitmap_gen and draws it fitted to the surface. Once
 * per image it also renders a small preview of every effect for the effect list.
 */
public class ImageBlurRender implements GLSurfaceView.Renderer {
    private static final String VERTEX = "attribute vec4 a_position; attribute vec2 a_texcoord; varying vec2 v_texcoord;"
            + " void main() { gl_Position = a_position; v_texcoord = a_texcoord; }";
    private static final String FRAGMENT = "precision mediump float; uniform sampler2D tex_sampler; varying vec2 v_texcoord;"
            + " void main() { gl_FragColor = texture2D(tex_sampler, v_texcoord); }";
    /**
     * Longer side, in pixels, of each preview bitmap.
     */
    private static final int PREVIEW_SIZE = 120;

    /**
     * Posts work to the UI thread, since adapters and dialogs must not be touched from the GL
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Bitmap image;
    /**
     * Set by setImage and onSurfaceCreated; cleared once the bitmap is in textures[0].
     */
    private volatile boolean imageChanged;
    private volatile int effectId;
    private volatile GalleryImageAdapter adapter;
    private boolean previewsDone;
    private EffectContext effectContext;
    private final int[] textures = new int[2];
    private final int[] framebuffer = new int[1];
    private int program;
    private int surfaceWidth, surfaceHeight;

    public ImageBlurRender(Context context) {
    }

    void setImage(Bitmap bitmap) {
        image = bitmap;
        imageChanged = true;
        previewsDone = false;
    }

    void setAdapter(GalleryImageAdapter adapter) {
        this.adapter = adapter;
    }

    void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface means a new GL context, so the next frame must rebuild the effect context,
        // textures, framebuffer and program. It must also upload the image again.
        effectContext = null;
        imageChanged = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Bitmap source = image;
        if (source == null) {
            return;
        }
        // Built lazily because EffectContext needs the current GL context, which exists only on
        // the GL thread.
        if (effectContext == null) {
            effectContext = EffectContext.createWithCurrentGlContext();
            GLES20.glGenTextures(2, textures, 0);
            GLES20.glGenFramebuffers(1, framebuffer, 0);
            program = buildProgram();
        }
        int w = source.getWidth();
        int h = source.getHeight();
        if (imageChanged) {
            imageChanged = false;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, source, 0);
            // Linear filtering without mipmaps plus edge clamping keeps a non-power-of-two texture
            // usable in GLES 2.
            setTextureParameters();
        }
        // Runs once per image with an adapter set. Every effect writes into textures[1], so each
        // result is read back before the next effect overwrites it.
        if (adapter != null && !previewsDone) {
            previewsDone = true;
            final List<Bitmap> previews = new ArrayList<>();
            for (int i = 0; i < ImageBlurUtils.getEffectName().size(); i++) {
                Bitmap full = readBack(applyEffect(i, w, h), w, h);
                // The longer side becomes 120px, e.g. 4000x3000 gives scale 0.03 and a 120x90
                // preview. Math.max(1, ...) keeps a very thin image from giving a zero size.
                float scale = (float) PREVIEW_SIZE / Math.max(w, h);
                previews.add(Bitmap.createScaledBitmap(full, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true));
            }
            // Captures the current adapter, so the posted task uses the adapter the previews were
            // made for.
            final GalleryImageAdapter list = adapter;
            main.post(() -> {
                list.setBlurPreviewImage(previews);
                list.notifyDataSetChanged();
            });
        }
        // The effect is applied again on every frame, so a new effectId shows up on the next
        // requested render.
        int shown = applyEffect(effectId, w, h);
        ImageBlurGLSurfaceView.bitmap_gen = readBack(shown, w, h);
        drawFitted(shown, w, h);
        main.post(Share::closeDialog);
    }

    /** The texture holding the image with effect [position]; the image's own texture for none. */
    private int applyEffect(int position, int w, int h) {
        Effect effect = ImageBlurUtils.createEffect(position, effectContext);
        if (effect == null) {
            return textures[0];
        }
        // Source and target are separate textures, so textures[0] keeps the unfiltered image for
        // the next effect.
        effect.apply(textures[0], w, h, textures[1]);
        effect.release();
        return textures[1];
    }

    private Bitmap readBack(int texture, int w, int h) {
        // Attaches the texture to the offscreen framebuffer, so glReadPixels reads the texture's
        // pixels rather than the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        // Four bytes per RGBA pixel, e.g. 4000x3000 needs 48,000,000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // Goes back to the default framebuffer, which is required before drawFitted draws to the
        // surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Puts the position back to 0 so the copy starts at the first pixel.
        pixels.rewind();
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    private static void setTextureParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private static int compile(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int buildProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static FloatBuffer floats(float[] values) {
        // Four bytes per float, in native order as GL expects; position 0 lets GL read from the
        // start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Draws the texture on the surface, fitted inside it with its aspect ratio kept. */
    private void drawFitted(int texture, int w, int h) {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float imageRatio = (float) w / h;
        // Fits the image inside the view with its aspect ratio kept. For a 1080x1920 surface and a
        // 4:3 image, 1.333 > 0.5625, so sx = 1 and sy = 0.5625 / 1.333 ≈ 0.42. The quad spans the
        // full width and about 42% of the height above and below the centre.
        float viewRatio = surfaceHeight == 0 ? 1f : (float) surfaceWidth / surfaceHeight;
        float sx = imageRatio > viewRatio ? 1f : imageRatio / viewRatio;
        float sy = imageRatio > viewRatio ? viewRatio / imageRatio : 1f;
        // The texture's first row is the image's top, so the top of the quad takes v = 0.
        FloatBuffer positions = floats(new float[]{-sx, -sy, sx, -sy, -sx, sy, sx, sy});
        FloatBuffer coords = floats(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "a_position");
        int texcoord = GLES20.glGetAttribLocation(program, "a_texcoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texcoord, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(texcoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex_sampler"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
