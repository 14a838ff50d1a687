/*
 * An immutable snapshot of a file to upload. It records the name, length and MIME type once, when
 * constructed, so later changes to the file on disk are not reflected. The content type comes from
 * the JDK's file-name map after removing '#' characters, and falls back to
 * application/octet-stream when no mapping is found.
 */
package com.cytaren.fetch.request;

import java.io.File;
import java.net.URLConnection;

/**
 * http 文件.
 *
 */
public class FetchRequestFile {
    private final File file;
    private final String contentType;
    private final String fileName;
    private final long fileSize;

    public FetchRequestFile(File file) {
        this.file = file;
        this.fileName = file.getName();
        // The length is read once here, so the reported size can differ from the bytes actually
        // sent.
        this.fileSize = file.length();
        this.contentType = getContentTypeFor(fileName);
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName == null ? "no_file_name" : fileName;
    }

    public long getFileSize(){
        return fileSize;
    }

    public String getContentType() {
        return contentType;
    }

    private String getContentTypeFor(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        return null == type ? "application/octet-stream" : type;
    }

    private String getContentTypeForLast(String fileName) {
        if (fileName.lastIndexOf("png") > 0 || fileName.lastIndexOf("PNG") > 0)
            return "image/png; charset=UTF-8";

        else if (fileName.lastIndexOf("jpg") > 0 || fileName.lastIndexOf("JPG") > 0
                || fileName.lastIndexOf("jpeg") > 0 || fileName.lastIndexOf("JPEG") > 0)
            return "image/jpeg; charset=UTF-8";

        return null;
    }
}
