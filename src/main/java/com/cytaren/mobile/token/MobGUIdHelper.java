/*
 * Produces a stable per-device id and keeps it in two places, the MobConfigure store and a file on
 * storage. getGUID checks the store, then the file, and only then derives a new id from the first
 * non-empty source, hashes it to lowercase MD5 hex and writes it to both places. getDeviceGUID and
 * writeDeviceFile both use the path from getDeviceFile, so an id in the file is reused when the
 * store is empty. The optional IdInterfaceCallback is asked only after the matching stored value
 * comes back empty.
 */
package com.cytaren.mobile.token;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cytaren.mobile.MobLib;
import com.cytaren.mobile.configure.MobConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class MobGUIdHelper {
    private static final String DEVICES_FILE_DIR = "devices/cache";
    private static final String DEVICES_FILE_NAME = ".txt";

    public String getGUID(Context context, IdInterfaceCallback callback) {
        String guId = MobConfigure.getGUId(context);
        if (!TextUtils.isEmpty(guId)) {
            return guId;
        }
        // Falls back to the device file; its whole content, untrimmed and not hashed again,
        // becomes the id and is copied into the store.
        guId = getDeviceGUID(context);
        if (!TextUtils.isEmpty(guId)) {
            MobConfigure.putGUId(context, guId);
            return guId;
        }
        // 依次回退: oaid -> IMEI -> AndroidId -> 随机UUID
        String mobOaid = MobLib.configure().getOAID();
        // oaid holds whichever source wins, not necessarily an OAID; the value set through
        // MobLib.configure().setOAID, as MobMiitHelper.OnSupport does, is checked before the one
        // kept by MobConfigure.
        String oaid;
        if (!TextUtils.isEmpty(mobOaid)) {
            oaid = mobOaid;
        } else {
            String mobOaidConfigure = MobConfigure.getOAID(context);
            if (!TextUtils.isEmpty(mobOaidConfigure)) {
                oaid = mobOaidConfigure;
            } else {
                oaid = MobConfigure.getIMEI(context);
                // The callback may be null and is asked for the IMEI only when no OAID was found
                // and the stored IMEI is empty.
                if (TextUtils.isEmpty(oaid) && callback != null) {
                    oaid = callback.getIMEI(context);
                }
            }
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = MobConfigure.getAndroidId(context);
            if (TextUtils.isEmpty(oaid) && callback != null) {
                oaid = callback.getAndroidId(context);
            }
        }
        if (TextUtils.isEmpty(oaid)) {
            // Random fallback: a 32-character hex UUID with dashes removed; unlike the other
            // sources it differs on each call, so writing it out below is what keeps the id stable
            // across calls.
            oaid = UUID.randomUUID().toString().replace("-", "");
        }
        // Every source is hashed, so a new id is 32 lowercase hex characters; if MD5 is
        // unavailable getMD5 returns its input unchanged.
        oaid = getMD5(oaid, false);
        if (!TextUtils.isEmpty(oaid)) {
            // Saved to both the store and the file so either one alone can supply the id on a
            // later call.
            MobConfigure.putGUId(context, oaid);
            writeDeviceFile(context, oaid);
            return oaid;
        }
        return "";
    }

    /**
     * 读取 设备id
     */
    private String getDeviceGUID(Context context) {
        // Any I/O failure is logged and treated like a missing file, returning "" so getGUID goes
        // on to derive a new id.
        try {
            File file = getDeviceFile(context);
            if (file.exists() == false) {
                return "";
            }

            FileInputStream inputStream = new FileInputStream(file);
            try {
                InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                Reader r = new BufferedReader(reader);
                StringBuilder str = new StringBuilder();
                int ch;
                // Reads every char until end of stream, so the id is the whole file, including any
                // trailing newline.
                while ((ch = r.read()) > -1) {
                    str.append((char) ch);
                }
                r.close();
                return str.toString();
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 保存 设备id
     */
    private void writeDeviceFile(Context context, String content) {
        try {
            File file = getDeviceFile(context);
            // If the file can't be created, the id is kept only in the store.
            if (!file.exists()) {
                if (file.createNewFile() == false) {
                    return;
                }
            }
            // FileOutputStream truncates existing content, so a rewrite replaces the old id rather
            // than appending to it.
            FileOutputStream inputStream = new FileOutputStream(file);
            try {
                Writer w = new OutputStreamWriter(inputStream, StandardCharsets.UTF_8);
                w.write(content);
                w.close();
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 设备id 文件
     */
    private File getDeviceFile(Context context) {
        File fileDir;
        // Uses the external storage root when it is mounted, otherwise the app's files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileDir = Environment.getExternalStorageDirectory();
        } else {
            fileDir = context.getFilesDir();
        }

        File file = new File(fileDir, DEVICES_FILE_DIR);
        // If devices/cache can't be created, the file sits directly in the base directory; its
        // name is DEVICES_FILE_NAME either way.
        if (!file.exists() && !file.mkdirs()) {
            return new File(fileDir.getAbsolutePath(), DEVICES_FILE_NAME);
        }
        return new File(file.getAbsolutePath(), DEVICES_FILE_NAME);
    }

    /**
     * MD5加密
     */
    private static String getMD5(String string, boolean upper) {
        String value = string;
        try {
            // MD5 yields 16 bytes, which hex-encode to 32 characters.
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            value = bytesToHex(hash, upper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static String bytesToHex(byte[] bytes, boolean upper) {
        StringBuilder hex = new StringBuilder();
        int i = 0;
        for (int len = bytes.length, ii = len; i < ii; ++i) {
            // Java bytes are signed, so negatives are shifted into 0..255, e.g. -1 becomes 255 and
            // prints as ff.
            int b = bytes[i];
            if (b < 0) {
                b += 256;
            }
            // Pads single-digit values, e.g. 10 becomes 0a, so every byte yields exactly two
            // characters.
            if (b < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b));
        }
        return upper ? hex.toString().toUpperCase() : hex.toString().toLowerCase();
    }

    /**
     * Supplies an IMEI or Android ID when the stored value is empty; getGUID treats a null or
     * empty return as missing and moves to the next source.
     */
    public interface IdInterfaceCallback {
        /**
         * 获取AndroidId, 不得已的情况下回调。
         */
        String getAndroidId(Context context);

        /**
         * 获取IMEI, 不得已的情况下回调。
         */
        String getIMEI(Context context);
    }

}
