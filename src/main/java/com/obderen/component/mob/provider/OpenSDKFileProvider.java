package com.obderen.component.mob.provider;

import androidx.core.content.FileProvider;

/**
 * @Description: mob 分享
 */
public class OpenSDKFileProvider extends FileProvider {
}
