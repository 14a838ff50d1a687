// Stand-in for PictureSelector 2.x com.luck.picture.lib.config.PictureMimeType (media kinds).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The MIME filter a picker uses for a media kind. */
    public static String toMimeFilter(int chooseMode) {
        return chooseMode == TYPE_IMAGE ? "image/*" : "*/*";
    }

    private PictureMimeType() {
    }
}
