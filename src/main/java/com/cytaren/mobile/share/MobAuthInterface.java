/*
 * Login result callback: a MobAuthData profile on success, or an error string on failure.
 */
package com.cytaren.mobile.share;

import com.cytaren.mobile.platform.MOB_PLATFORM;

public interface MobAuthInterface {

	void onAuthComplete(MOB_PLATFORM platform, MobAuthData auth);

	void onAuthFail(MOB_PLATFORM platform, String err);

}
