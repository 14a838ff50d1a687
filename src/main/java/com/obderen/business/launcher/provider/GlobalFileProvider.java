/*
 * Empty FileProvider subclass; all its behavior comes from FileProvider.
 */
package com.obderen.business.launcher.provider;

import androidx.core.content.FileProvider;

public class GlobalFileProvider extends FileProvider {
}
