// Stand-in for PictureSelector 2.x com.luck.picture.lib.entity.LocalMedia: one picked file. Files
// come back as the picker gave them; none is compressed here.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** A file path, or a content:// URI string when the picker returned one. */
    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
