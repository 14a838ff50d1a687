/*
 * A thin wrapper over the analytics and sharing SDK calls, taking each platform's app id and key
 * from MobPlatform. preInit and init set up analytics, and setQQZone with setWeixin registers
 * share keys and a file provider authority; MobKit.initConfigure calls both. The remaining methods
 * forward activity lifecycle calls, install checks and activity results.
 */
package com.cytaren.mobile.engine.configure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cytaren.mobile.engine.MobKit;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.platform.MobPlatform;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMDelegateConfigure
{
	public void preInit(Application context, String id, boolean muteCatch){
		UMConfigure.preInit(context, MobPlatform.obtain(MOB_PLATFORM.UMENG).getAppId(), id);
		// Logging is switched on every time. muteCatch set to true turns off the SDK's capture of
		// uncaught exceptions, and false leaves the SDK default.
		UMConfigure.setLogEnabled(true);
		if(muteCatch)
		{
			MobclickAgent.setCatchUncaughtExceptions(false);
		}
	}

	public void setQQZone(Context context){
		MobPlatform mobPlatform = MobPlatform.obtain(MOB_PLATFORM.QZONE);
		PlatformConfig.setQQZone(mobPlatform.appId, mobPlatform.appKey);
		// The authority is the package name plus a suffix, so com.example.app gives
		// com.example.app.fileprovider.
		String FILE_PROVIDER = String.format("%s.fileprovider", MobKit.appConfigure().getAppPackage(context));
		PlatformConfig.setQQFileProvider(FILE_PROVIDER);
	}
	public void setWeixin(Context context){
		// 微信
		MobPlatform mobPlatform = MobPlatform.obtain(MOB_PLATFORM.WEIXIN);
		PlatformConfig.setWeixin(mobPlatform.appId, mobPlatform.appKey);
		String FILE_PROVIDER = String.format("%s.fileprovider", MobKit.appConfigure().getAppPackage(context));
		PlatformConfig.setWXFileProvider(FILE_PROVIDER);
	}

	public void init(Application application, String channelId)
	{
		MobPlatform mobPlatform = MobPlatform.obtain(MOB_PLATFORM.UMENG);
		// Unlike preInit, this call passes the app secret and the caller's channel id.
		UMConfigure.init(application, mobPlatform.getAppId(), channelId, UMConfigure.DEVICE_TYPE_PHONE, mobPlatform.getAppSecret());
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		Tencent.setIsPermissionGranted(true);
	}

	/**
	 * This always reports the grant as true, and no method here reports a refusal.
	 */
	public void submitPolicyGranted(Context context)
	{
		// 同意隐私政策
		UMConfigure.submitPolicyGrantResult(context, true);
	}

	public boolean isQQInstalled(Activity activity)
	{
		return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
	}

	public boolean isWXInstalled(Activity activity)
	{
		return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
	}

	public void onResume(Context context)
	{
		MobclickAgent.onResume(context);
	}

	public void onPause(Context context)
	{
		MobclickAgent.onPause(context);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Passes the request code, result code and intent on unchanged to the sharing API for this
		// activity.
		UMShareAPI shareAPI = UMShareAPI.get(activity);
		shareAPI.onActivityResult(requestCode, resultCode, data);
	}
}
