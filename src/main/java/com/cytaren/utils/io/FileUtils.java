package com.cytaren.utils.io;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates the directory and its parents when missing.
     *
     * @return true when the directory exists afterwards.
     */
    public static boolean mkdirs(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }
}
