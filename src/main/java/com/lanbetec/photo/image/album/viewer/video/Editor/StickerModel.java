package com.lanbetec.photo.image.album.viewer.video.Editor;

/**
 * One sticker set of the editor: its thumbnail art (a drawable resource) and its name, which the
 * sticker screen gets as "path".
 */
public class StickerModel {
    private final int image;
    private final String path;

    public StickerModel(int image, String path) {
        this.image = image;
        this.path = path;
    }

    public int getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }
}
