/*
 * Holds device and app identifiers at two levels. The static methods read a private preferences
 * file and return null, or false, when the context is null; of these methods only putGUId writes.
 * The instance fields are an in-memory cache that AppConfigure and others fill through the
 * setters. Their getters turn null into "", so callers can test them with TextUtils.isEmpty.
 */
package com.cytaren.mobile.configure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class MobConfigure
{
    private String _OAID;
    private String _IMEI;
    private String _AndroidId;
    /**
     * This preset value is what getMacAddress returns until setMacAddress is called; setting null
     * makes the getter return "".
     */
    private String _MacAddress = "02:00:00:00:00:00";
    private String _UserAgent;
    private String _GUID;
    private String _AppName;
    private String _AppVersion;
    private String _AppPackage;
    private String _ChannelId;

    public static SharedPreferences getSharedPreferences(Context context){
        if(context == null)
            return null;
        // MODE_PRIVATE limits the file to this app, and every static method opens the same named
        // file.
        return context.getSharedPreferences("mobile_preferences", Context.MODE_PRIVATE);
    }

    public static String getGUId(Context context)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        if(preferences != null){
            return preferences.getString("mobile_guid", null);
        }
        return null;
    }
    public static boolean putGUId(Context context, String id)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        if(preferences != null){
            // commit writes synchronously and reports whether it succeeded. A null or empty id is
            // stored as "", which getGUId then returns instead of null.
            return preferences.edit().putString("mobile_guid", TextUtils.isEmpty(id)?"":id).commit();
        }
        return false;
    }
    /**
     * getOAID, getIMEI and getAndroidId read keys that this class never writes, so they return
     * null until other code stores them.
     */
    public static String getOAID(Context context){
        SharedPreferences preferences = getSharedPreferences(context);
        if(preferences != null){
            return preferences.getString("mobile_oaid", null);
        }
        return null;
    }
    public static String getIMEI(Context context){
        SharedPreferences preferences = getSharedPreferences(context);
        if(preferences != null){
            return preferences.getString("mobile_imei", null);
        }
        return null;
    }
    public static String getAndroidId(Context context){
        SharedPreferences preferences = getSharedPreferences(context);
        if(preferences != null){
            return preferences.getString("mobile_android_id", null);
        }
        return null;
    }
    public MobConfigure()
    {
    }

    public String getOAID()
    {
        return _OAID == null ? "" : _OAID;
    }

    public void setOAID(String OAID)
    {
        _OAID = OAID;
    }

    public String getIMEI()
    {
        return _IMEI == null ? "" : _IMEI;
    }

    public void setIMEI(String IMEI)
    {
        _IMEI = IMEI;
    }

    public String getAndroidId()
    {
        return _AndroidId == null ? "" : _AndroidId;
    }

    public void setAndroidId(String androidId)
    {
        _AndroidId = androidId;
    }

    public String getMacAddress()
    {
        return _MacAddress == null ? "" : _MacAddress;
    }

    public void setMacAddress(String macAddress)
    {
        _MacAddress = macAddress;
    }

    public String getUserAgent()
    {
        return _UserAgent == null ? "" : _UserAgent;
    }

    public void setUserAgent(String userAgent)
    {
        StringBuilder sb = new StringBuilder();
        if(userAgent != null)
        {
            char[] chars = userAgent.toCharArray();
            int charsLen = chars.length;
            for (int i = 0; i < charsLen; i++)
            {
                char ch = chars[i];
                // keep printable ASCII, escape everything else as \\uXXXX
                if (ch > 0x1f && ch < 0x7f)
                {
                    sb.append(ch);
                }
                else
                {
                    sb.append(String.format("\\u%04x", (int) ch));
                }
            }
        }
        this._UserAgent = sb.toString();
    }

    public String getGUID()
    {
        return _GUID == null ? "" : _GUID;
    }

    public void setGUID(String GUID)
    {
        _GUID = GUID;
    }

    public String getAppName()
    {
        return _AppName == null ? "" : _AppName;
    }

    public void setAppName(String appName)
    {
        _AppName = appName;
    }

    public String getAppVersion()
    {
        return _AppVersion == null ? "" : _AppVersion;
    }

    public void setAppVersion(String appVersion)
    {
        _AppVersion = appVersion;
    }

    public String getAppPackage()
    {
        return _AppPackage == null ? "" : _AppPackage;
    }

    public void setAppPackage(String appPackage)
    {
        _AppPackage = appPackage;
    }

    public String getChannelId()
    {
        return _ChannelId == null ? "" : _ChannelId;
    }

    public void setChannelId(String channelId)
    {
        _ChannelId = channelId;
    }
}
