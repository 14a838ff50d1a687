/*
 * Measures and clears the app's cache. It sums byte sizes from the internal cache directory and,
 * while external storage is mounted, the external cache directory, then formats the total as a
 * short unit string. getTotalCacheSize walks both trees with the recursive getFolderSize, and
 * clearAllCache removes them with the recursive deleteDir. The methods are static and share no
 * state.
 */
package com.obderen.business.user.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtil {

    /**
     * An exception that escapes the size walk drops any partial total and returns the fixed "0M"
     * string instead of a formatted size.
     */
    public static String getTotalCacheSize(Context mContext) {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(mContext.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(mContext.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0M";
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context mContext) {
        deleteDir(mContext.getCacheDir());
        //外部存储已挂载时才清理外部缓存目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(mContext.getExternalCacheDir());
        }
    }

    /**
     * Children are deleted first because File.delete only removes an empty directory. The first
     * failure stops the walk with false and leaves the rest in place. A plain file skips the loop,
     * and null gives false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        if (dir == null) {
            return false;
        } else {
            return dir.delete();
        }
    }

    /**
     * Entries that are directories add nothing themselves. An exception inside the walk is printed
     * and the running total is still returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 子目录递归统计
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize 文件大小
     * @return 带单位的文件大小
     */
    public static String getFormatSize(double fileSize) {
        // Each step divides by 1024 and stops at the first unit below 1. For example, 1,572,864
        // bytes gives 1536 K, then 1.5 M, printed as "1.50M". Under 1024 bytes prints "0K".
        double kiloByte = fileSize / 1024;
        String size;

        if (kiloByte < 1) {
            size = "0K";
            return size;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the short decimal form, so HALF_UP rounding to two places acts
            // on those digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            size = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            return size;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            size = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
            return size;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            size = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
            return size;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        size = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
        return size;
    }
}
