/*
 * Reports the outcome of a share or other action on a MOB_PLATFORM, with an error string on
 * failure.
 */
package com.cytaren.mobile.share;

import com.cytaren.mobile.platform.MOB_PLATFORM;

public interface MobShareInterface {
	/**
	 * 当分享或动作成功时回调
	 */
	void onShareComplete(MOB_PLATFORM platform);

	/**
	 * 当分享或动作失败时回调
	 */
	void onShareFail(MOB_PLATFORM platform, String err);
}
