/*
 * Answers questions about the running app using the PackageManager and ActivityManager. The GUID,
 * name, package, version and channel are cached in MobLib's shared MobConfigure, so later calls
 * return the cached value. An empty result is not cached, so that lookup runs again on the next
 * call. The GUID comes from MobGUIdHelper, which gets the IMEI and Android id back through a
 * callback into MobKit's DeviceConfigure.
 */
package com.cytaren.mobile.engine.configure;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

import com.cytaren.mobile.MobLib;
import com.cytaren.mobile.engine.MobKit;
import com.cytaren.mobile.token.MobGUIdHelper;

public class AppConfigure
{
	/**
	 * getSystemFeatures returns this shared zero-length array when the platform gives no features.
	 */
	public static final String[] EMPTY_STRING_LIST = new String[0];
	public String getGUID(Context context){
		if(TextUtils.isEmpty(MobLib.configure().getGUID())){
			// The helper gets the IMEI and Android id lookups as a callback rather than as values.
			// Whatever it returns is cached, so it runs again only while the cached GUID is empty.
			MobLib.configure().setGUID(new MobGUIdHelper().getGUID(context, new MobGUIdHelper.IdInterfaceCallback() {
				@Override
				public String getIMEI(Context context)
				{
					return MobKit.deviceConfigure().getIMEI(context);
				}

				@Override
				public String getAndroidId(Context context)
				{
					return MobKit.deviceConfigure().getAndroidId(context);
				}
			}));
		}
		return MobLib.configure().getGUID();
	}

	/**
	 * Returns null if the package lookup or the icon loading throws.
	 */
	public Drawable getAppIcon(Context context)
	{
		Drawable drawable = null;
        try{
            PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			drawable = packageInfo.applicationInfo.loadIcon(pm);
        }
        catch (Exception e){
            e.printStackTrace();
        }
		return drawable;
	}

	public String getAppName(Context context){
		if (!TextUtils.isEmpty(MobLib.configure().getAppName())) {
			return MobLib.configure().getAppName();
		}
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// A non-zero labelRes is resolved as a string resource, while zero means the label is
			// read through loadLabel. If anything throws, the name stays unset and the method
			// returns "".
			int labelRes = packageInfo.applicationInfo.labelRes;
			MobLib.configure().setAppName(labelRes != 0 ? context.getResources().getString(labelRes) : packageInfo.applicationInfo.loadLabel(pm).toString());
		}
		catch (Exception e)
		{}
		return MobLib.configure().getAppName();
	}
	public String getAppPackage(Context context){
		if (!TextUtils.isEmpty(MobLib.configure().getAppPackage())) {
			return MobLib.configure().getAppPackage();
		}
		// The context always has a package name, so this value is cached on the first call.
		MobLib.configure().setAppPackage(context.getPackageName());
		return MobLib.configure().getAppPackage();
	}
	public String getAppVersion(Context context){
		if (!TextUtils.isEmpty(MobLib.configure().getAppVersion())) {
			return MobLib.configure().getAppVersion();
		}
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// A null versionName leaves the cache empty, so this call returns "" and the next call
			// looks the version up again.
			MobLib.configure().setAppVersion(packageInfo.versionName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return MobLib.configure().getAppVersion();
	}

	/**
	 * Not cached; returns 0 if the lookup throws.
	 */
	public int getAppVersionCode(Context context){
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public String[] getSystemFeatures(Context context){
		PackageManager pm = context.getPackageManager();
		FeatureInfo[] featureInfos = pm.getSystemAvailableFeatures();
		if (featureInfos == null) {
			return EMPTY_STRING_LIST;
		}
		int numFeatures = featureInfos.length;

		String[] result = new String[numFeatures];
		// Names are copied in the platform's order, and an entry without a name gives null at its
		// index.
		for (int i = 0; i < numFeatures; i++) {
			result[i] = featureInfos[i].name;
		}
		return result;
	}

    public String getChannelId(Context context)
    {
		// The channel is cached only when it is found. When it is missing or empty, every call
		// returns "100011" without caching it, so the meta-data is read again each time.
		if (TextUtils.isEmpty(MobLib.configure().getChannelId())) {
			try
			{
				String channel = getAppMetaData(context, "UMENG_CHANNEL");
				MobLib.configure().setChannelId(channel);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
        }
		String channel = MobLib.configure().getChannelId();
		return TextUtils.isEmpty(channel) ? "100011" : channel;
    }

	private String getAppMetaData(Context context, String key) throws PackageManager.NameNotFoundException
	{
		String resultData = null;
		PackageManager packageManager = context.getPackageManager();
		if (packageManager != null)
		{
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo.metaData != null)
			{
				// Non-string values go through String.valueOf, so integer meta-data 42 comes back
				// as "42".
				Object value = applicationInfo.metaData.get(key);
				// A missing key gives null, so the "100011" fallback applies instead of "null".
				resultData = value == null ? null : String.valueOf(value);
			}
		}
		return resultData;
	}


    /**
     * Scans the running processes for this pid and returns "" when the list is null or no entry
     * matches.
     */
    public String getAppProcessName(Context context){
        int pid=android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null)
        {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.pid == pid)
            {
                return appProcess.processName;
            }
        }
        return "";
    }

}
