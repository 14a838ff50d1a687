/*
 * MobShareHandler reports share success, or failure with a message, through these.
 */
package com.obderen.component.mob.common.share;

import com.cytaren.mobile.platform.MOB_PLATFORM;

public interface MobShareInterface {
    void onShareComplete(MOB_PLATFORM mobPlatform);

    void onShareFail(MOB_PLATFORM mobPlatform, String error);
}
