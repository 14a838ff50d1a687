/*
 * Builds identifiers and descriptive strings for the current device: a persistent device ID, IMEI,
 * Android ID, MAC address, a printable user agent and an emulator heuristic. getDeviceId first
 * reads a stored ID through getDeviceGUID. If that is empty, it gathers raw text from the IMEI or
 * the oaid field, or else from a random UUID plus the MAC. It hashes that text with getMD5 and
 * writes the digest back with saveDeviceIDFile, so later calls return the same value.
 * getDeviceIDFile chooses the shared storage location used by both the read and the write. The
 * oaid value and the OAID support flag are static state set from outside through the public field
 * and setter.
 */
package com.company.business.hybrid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Name of the file holding the stored ID; the leading dot hides it in ordinary listings on
     * Unix-like file systems.
     */
    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * Relative path that getDeviceIDFile places under either the external storage root or the
     * app's files directory.
     */
    private static final String DEVICES_FILE_DIR = "acme-mmp-devices/devices";

    /**
     * Public and mutable; read through getOaid, which turns null into an empty string, and used by
     * getDeviceId on API levels above 28.
     */
    public static String oaid = "";

    public static String getOaid() {
        return oaid == null ? "" : oaid;
    }

    //是否支持OAID
    private static boolean isSupportOaid = false;

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid1) {
        isSupportOaid = isSupportOaid1;
    }

    public static void ensureOaid(Context context) {
    }

    public static void initOaid(Context context) {
    }

    /**
     * Returns the stored file content unchanged when it is non-empty, so a value saved earlier
     * wins over any newly gathered identifier.
     */
    public static String getDeviceId(Context context) {
        String deviceGUID = getDeviceGUID(context);
        if (!TextUtils.isEmpty(deviceGUID)) {
            return deviceGUID;
        }
        StringBuffer deviceId = new StringBuffer();
        // API 28 is Android 9; on later levels the IMEI is not read and the oaid value is used
        // instead, which may be empty.
        String imei = Build.VERSION.SDK_INT <= 28 ? DeviceUtils.getIMIE(context) : DeviceUtils.getOaid();
        if (imei != null) {
            deviceId.append(imei);
        }
        try {
            // Only reached when no IMEI or OAID text was obtained, e.g. an empty oaid gives 32
            // UUID hex characters followed by 12 MAC hex characters, or none if the MAC is
            // unreadable.
            if (deviceId.length() <= 0) {
                String uuid = UUID.randomUUID().toString();
                uuid = uuid.replace("-", "");
                deviceId.append(uuid);

                // 基于MAC地址
                String mac = getMacAddress();
                mac = mac.replace(":", "");
                deviceId.append(mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lowercase 32-character hex digest, so the file stores the hash rather than the raw IMEI,
        // UUID or MAC text.
        String deviceId_md5 = getMD5(deviceId.toString(), false);//得到MD5后的结果


        // Saving lets the next call return this value from getDeviceGUID instead of generating a
        // fresh random UUID.
        if (deviceId.length() > 0) {
            saveDeviceIDFile(deviceId_md5, context);
        }
        return deviceId_md5;
    }

    /**
     * Returns an empty string below API 23, without READ_PHONE_STATE, or when the TelephonyManager
     * call throws; a null from getDeviceId passes through, and getDeviceId checks for it.
     */
    public static String getIMIE(Context context) {
        String imei = "";
        try {
            if (Build.VERSION.SDK_INT >= 23)
            {
                boolean isHasIMEIPermission = true;
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    isHasIMEIPermission = false;
                }
                if (isHasIMEIPermission) {
                    // 设备编号 IMEI(International Mobile Equipment Identity)：国际移动设备识别码
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or an empty string if the lookup throws; the
     * settings lookup itself can return null.
     */
    public static String getAndroidId(Context context) {
        String androidid = "";
        try {
            // 硬件相关 ANDROID_ID
            String AndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidid = AndroidID;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return androidid;
    }

    /**
     * The do/while(false) block lets each failure leave with break and fall through to return the
     * empty string.
     */
    public static String getMacAddress() {
        String macSerial = "";
        do {
            NetworkInterface nif = null;
            try
            {
                // 以太网
                nif = NetworkInterface.getByName( "eth1" );
                if (nif == null) {
                    // 无线局域网
                    nif = NetworkInterface.getByName( "wlan0" );
                }
            }
            catch ( SocketException e1 )
            {
                e1.printStackTrace();
                break;
            }

            if (nif == null) {
                break;
            }

            try
            {
                byte[] macBytes = nif.getHardwareAddress();
                // 无法读取硬件地址时返回空串
                if (macBytes == null) {
                    break;
                }
                StringBuffer res1 = new StringBuffer();
                for ( byte b : macBytes )
                {
                    // Each byte becomes two uppercase hex digits and a colon; the formatter treats
                    // a negative byte as unsigned, so bytes 0x0A, 0xFF give "0A:FF:".
                    res1.append( String.format("%02X:", b) );
                }

                // Removes the trailing colon, turning "0A:FF:" into "0A:FF"; skipped for a
                // zero-length address.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                macSerial = res1.toString();
            }
            catch ( SocketException e )
            {
                e.printStackTrace();
            }
        } while ( false );

        return macSerial;
    }

    /**
     * Uses the WebView default user agent and falls back to the http.agent system property if that
     * call throws; null yields an empty string.
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuilder sb = new StringBuilder();
        if(userAgent != null) {
            // 非可打印ASCII字符转义为 \\uXXXX
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
        }
        userAgent = sb.toString();
        return userAgent;
    }

    // 模拟器判断
    public static boolean isEmulator() {
        // Since && binds tighter than ||, brand and device must both start with "generic" for the
        // first clause; any single later match returns true, and PRODUCT containing "sdk" already
        // covers the sdk_x86 and sdk_google checks.
        return Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator");
    }

    // 获取设备guid
    private static String getDeviceGUID(Context context) {
        // Reads the whole file as UTF-8 without trimming; a missing file throws
        // FileNotFoundException, which is caught and yields an empty string, making getDeviceId
        // build a new ID.
        File file = getDeviceIDFile(context);
        String guid = "";
        try {
            FileInputStream is = new FileInputStream(file);
            try {
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                int ch = 0;
                while ((ch = br.read()) > -1) {
                    sb.append((char) ch);
                }
                br.close();
                guid = sb.toString();
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guid;
    }


    //保存设备ID到文件中
    private static void saveDeviceIDFile(String deviceID, Context context){
        try {
            // Overwrites any existing file with the new digest.
            File file = getDeviceIDFile(context);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos,"UTF-8");
                outputStreamWriter.write(deviceID);
                outputStreamWriter.close();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //获取保存设备ID的文件信息
    private static File getDeviceIDFile(Context context) {
        File fileDir;
        // Uses shared external storage when it is mounted, outside the app's private directory;
        // otherwise it uses the app's own files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileDir = new File(Environment.getExternalStorageDirectory()
                    , DEVICES_FILE_DIR);
        } else {
            fileDir = new File(context.getFilesDir()
                    , DEVICES_FILE_DIR);
        }
        // The mkdirs result is not checked; a failure shows up later as an exception in the
        // caller's read or write, which those methods catch.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, DEVICES_FILE_NAME);
        return file;
    }

    /**
     * 获取输入字符串的md5编码。
     *
     * @param upper true:大写 false:小写
     */
    private static String getMD5(final String s, final boolean upper) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] messagemd5 = s.getBytes();
            digest.update(messagemd5);
            byte[] data = digest.digest();

            // Any failure here returns an empty string, which getDeviceId then returns and saves.
            return bytesToHex(data, upper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String bytesToHex(byte[] data, boolean upper) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int x = data[i];
            // Maps a signed byte to 0–255, e.g. -1 becomes 255 and prints as "ff".
            if (x < 0) {
                x += 256;
            }
            // Pads single-digit values, e.g. 10 is written as "0a", so every byte takes exactly
            // two characters.
            if (x < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(x));
        }
        String str = hexString.toString();
        return upper ? str.toUpperCase() : str.toLowerCase();
    }
}
