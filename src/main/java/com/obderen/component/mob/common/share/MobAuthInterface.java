/*
 * MobAuthHandler reports a parsed profile, or a failure message, through this pair of callbacks.
 */
package com.obderen.component.mob.common.share;

import com.cytaren.mobile.platform.MOB_PLATFORM;

public interface MobAuthInterface {

    void onAuthComplete(MOB_PLATFORM mobPlatform, MobAuthData authData);

    void onAuthFail(MOB_PLATFORM mobPlatform, String error);
}
