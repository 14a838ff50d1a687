/*
 * Provides a per-device identifier as a 32-character lowercase MD5 hex string. getGUID first
 * returns whatever the cache file holds. Otherwise it hashes the first non-empty value among OAID,
 * IMEI and Android ID from MobKit's device configuration, or a random UUID, and writes that hash
 * back to the file. The file lives under devices/cache on external storage when it is mounted, and
 * in the app's private files directory otherwise.
 */
package com.obderen.component.mob.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cytaren.mobile.engine.MobKit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class MobGUIDHelper {
    private static final String DEVICES_FILE_DIR = "devices/cache";
    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * 获取GUID
     * 尽量使用OAID和IMEI
     * 在OAID和IMEI返回为空时，生成伪GUID代替
     */
    public String getGUID(Context context) {
        // A non-empty cached value is returned as read, with no check on its format.
        String guid = getDeviceGUID(context);
        if (!TextUtils.isEmpty(guid)) {
            return guid;
        }
        String deviceOaid = MobKit.deviceConfigure().getOAID();
        if (TextUtils.isEmpty(deviceOaid)) {
            deviceOaid = MobKit.deviceConfigure().getIMEI(context);
        }
        if (TextUtils.isEmpty(deviceOaid)) {
            deviceOaid = MobKit.deviceConfigure().getAndroidId(context);
        }
        boolean isEmpty = TextUtils.isEmpty(deviceOaid);
        if (isEmpty) {
            // With the random fallback, the id then depends only on the cache file, so it changes
            // if the file is lost.
            deviceOaid = UUID.randomUUID().toString().replace("-", "");
        }
        // Any source string hashes to 16 bytes, which bytesToHex turns into 32 lowercase hex
        // characters.
        guid = MobGUIDHelper.getMD5(deviceOaid, false);
        if (!TextUtils.isEmpty(deviceOaid)) {
            saveDeviceIDFile(context, guid);
        }
        return guid;
    }

    /**
     * MD5加密
     *
     * @param key         Key
     * @param isUpperCase 是否转成大写
     */
    private static String getMD5(String key, boolean isUpperCase) {
        String ret = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; any failure is printed and leaves the
            // empty string as the result.
            byte[] bytes = md5.digest(key.getBytes());
            ret = bytesToHex(bytes, isUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static String bytesToHex(byte[] bytes, boolean isUpperCase) {
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as ff rather than
            // as a negative value.
            int val = bytes[i];
            if (val < 0) {
                val += 256;
            }
            // Pads single hex digits, so 10 becomes 0a and each byte keeps two characters.
            if (val < 16) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(val));
        }
        return isUpperCase ? md5StrBuff.toString().toUpperCase() : md5StrBuff.toString().toLowerCase();
    }

    /**
     * 读取存储在文件中的GUID
     *
     * @param context {@link Context}
     * @return {@link String} GUID
     */
    private static String getDeviceGUID(Context context) {
        try {
            File file = getDeviceFile(context);
            if (!file.exists()) {
                // A missing file is created empty and reported as having no cached id, so the
                // caller generates one.
                file.createNewFile();
                return "";
            }
            FileInputStream fis = new FileInputStream(file);
            try {
                InputStreamReader reader = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader br = new BufferedReader(reader);

                StringBuilder sb = new StringBuilder();
                // Reads every character up to the end of the stream, so a trailing newline in the
                // file becomes part of the id.
                int i = -1;
                i = br.read();
                while (i > -1) {
                    sb.append((char) i);
                    i = br.read();
                }
                br.close();
                return sb.toString();
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将GUID存储到文件中
     *
     * @param context {@link Context}
     * @param devID   {@link String}
     */
    private static void saveDeviceIDFile(Context context, String devID) {
        try {
            File file = getDeviceFile(context);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates the file, so each save replaces the whole previous id.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                outputStreamWriter.write(devID);
                outputStreamWriter.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取GUID文件
     *
     * @param context {@link Context}
     * @return {@link File}
     */
    private static File getDeviceFile(Context context) {
        File sdCardDir = null;
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            sdCardDir = Environment.getExternalStorageDirectory();
        } else {
            sdCardDir = context.getFilesDir();
        }
        File fileDir = new File(sdCardDir, DEVICES_FILE_DIR);
        if (!fileDir.exists()) {
            // If mkdirs fails, the later file access throws, and the callers' catch blocks turn
            // that into an empty read or a skipped save.
            fileDir.mkdirs();
        }
        File file = new File(fileDir, DEVICES_FILE_NAME);
        return file;
    }
}
