/*
 * Writes and reads text cache files under the external cache directory at
 * text_cache/fileCache/cacheKey plus the suffix. A file modified before a timestamp the caller
 * gives counts as absent. isExists and getTextBufferedReader delete such stale files when they
 * find them, writeTextFile creates the folders and the file before writing, and getTextContent
 * rebuilds the text from the lines it reads. The cache root comes from TextLib's context once and
 * is then kept in a static field.
 */
package com.obderen.component.text.utils;

import android.content.Context;

import com.obderen.component.text.TextLib;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TextFileUtil
{
    public static final String TEXT_FILE_SUFFIX = ".suffix";
    public static String sTextCacheDir;

    /**
     * validExpiredTime is compared with File.lastModified in epoch milliseconds, and an older file
     * is deleted, so this check has a side effect.
     */
    public static boolean isExists(String fileCache, String cacheKey, long validExpiredTime)
    {
        File textCacheFile = getTextCacheFile(fileCache, cacheKey);
        if (!textCacheFile.exists())
        {
            return false;
        }
        if (textCacheFile.lastModified() < validExpiredTime)
        {
            textCacheFile.delete();
            return false;
        }
        return true;
    }

    /**
     * 文本写入文件
     */
    public static void writeTextFile(String fileCache, String cacheKey, String fileContent)
    {
        File file = createTextCacheFile(fileCache, cacheKey);
        // A null file means createTextCacheFile hit an exception.
        if (file == null || fileContent == null)
        {
            return;
        }
        BufferedWriter writer = null;
        try
        {
            // FileWriter truncates an existing file, so each write replaces the earlier content.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(fileContent);
            writer.flush();
        } catch (IOException e)
        {
            e.printStackTrace();
            // A failed write removes the partial file so a later lookup won't treat it as valid
            // cache.
            file.delete();
        } finally
        {
            close(writer);
        }
    }

    /**
     * 获取缓存文件读取器
     */
    public static BufferedReader getTextBufferedReader(String fileCache, String cacheKey, long validExpiredTime) throws FileNotFoundException
    {
        File textCacheFile = getTextCacheFile(fileCache, cacheKey);
        if (!textCacheFile.exists())
        {
            return null;
        }
        if (textCacheFile.lastModified() < validExpiredTime)
        {
            textCacheFile.delete();
            return null;
        }
        return new BufferedReader(new FileReader(textCacheFile));
    }

    /**
     * 获取缓存文本内容
     */
    public static String getTextContent(String fileCache, String cacheKey, long validExpiredTime, boolean removeNewline)
    {
        BufferedReader reader = null;
        try
        {
            reader = getTextBufferedReader(fileCache, cacheKey, validExpiredTime);
            if (reader == null)
            {
                return null;
            }
            StringBuilder fileContent = new StringBuilder();
            String lineString;
            while ((lineString = reader.readLine()) != null)
            {
                fileContent.append(lineString);
                // Lines are rejoined with a bare newline, so CRLF endings come back as LF; with
                // removeNewline the lines run together.
                if (!removeNewline)
                {
                    fileContent.append("\n");
                }
            }
            // Closing again in finally is harmless, because closing a reader that is already
            // closed has no effect.
            reader.close();
            return fileContent.toString();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            close(reader);
        }
        return null;
    }

    /**
     * 关闭流
     */
    public static void close(Closeable output)
    {
        if (output != null)
        {
            try
            {
                output.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建缓存文件
     */
    private static File createTextCacheFile(String cacheFile, String cacheName)
    {
        try
        {
            String textCacheDir = getTextCacheDir(TextLib.getContext());
            File bookFile = new File(textCacheDir + File.separator + cacheFile);
            if (!bookFile.exists())
            {
                bookFile.mkdirs();
            }
            // Builds the same path as getTextCacheFile, so a reader finds what a writer created.
            File textPagerFile = new File(bookFile.getAbsolutePath() + File.separator + cacheName + TEXT_FILE_SUFFIX);
            if (!textPagerFile.exists())
            {
                textPagerFile.createNewFile();
            }
            return textPagerFile;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取缓存文件
     */
    private static File getTextCacheFile(String cacheFile, String cacheName)
    {
        String textCacheDir = getTextCacheDir(TextLib.getContext());
        return new File(textCacheDir + File.separator + cacheFile + File.separator + cacheName + TEXT_FILE_SUFFIX);
    }

    /**
     * 获取缓存目录
     */
    private static String getTextCacheDir(Context context)
    {
        // Computed once per process, so any context passed on later calls is ignored.
        if (sTextCacheDir == null)
        {
            sTextCacheDir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "text_cache";
        }
        return sTextCacheDir;
    }
}
