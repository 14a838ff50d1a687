/*
 * An empty FileProvider subclass; all behaviour comes from the AndroidX FileProvider it extends.
 */
package com.cytaren.mobile.engine.provider;

import androidx.core.content.FileProvider;

public class OpenSDKFileProvider extends FileProvider {
}
