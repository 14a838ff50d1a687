/*
 * Base class whose defaults decline every method call and ignore interface calls. Subclasses
 * override these methods to take calls over.
 */
package com.company.component.fetch.interceptor;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FetchPluginInterceptor {
    public boolean onMethodCall(MethodCall call, MethodChannel.Result result) {
        return false;
    }

    public void onInterfaceCall(String path, String params) {
    }
}
