/*
 * Process-wide, lazily created singleton holding one optional interceptor that host code installs.
 * `MethodCallHandlerImpl` offers every channel call to it first. It also forwards interface calls
 * to the same interceptor.
 */
package com.company.component.fetch;

import com.company.component.fetch.interceptor.FetchPluginInterceptor;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FetchPluginInjector {
    private static FetchPluginInjector sInstance;

    public static FetchPluginInjector getInstance() {
        if (sInstance == null) {
            synchronized (FetchPluginInjector.class) {
                if (sInstance == null) {
                    sInstance = new FetchPluginInjector();
                }
            }
        }
        return sInstance;
    }

    /**
     * A later set replaces the current interceptor, and setting null turns interception off.
     */
    private FetchPluginInterceptor mPluginInjector;

    public void setPluginInterceptor(FetchPluginInterceptor listener) {
        mPluginInjector = listener;
    }

    /**
     * Copying the field into a local means a concurrent reset cannot null it between the check and
     * the call. A true result means the interceptor owns the reply on `result`.
     */
    public boolean onMethodCall(MethodCall call, MethodChannel.Result result) {
        FetchPluginInterceptor interceptor = mPluginInjector;
        return interceptor != null && interceptor.onMethodCall(call, result);
    }

    /**
     * Does nothing when no interceptor is set.
     */
    public void onInterfaceCall(String path, String params) {
        FetchPluginInterceptor interceptor = mPluginInjector;
        if (interceptor != null) {
            interceptor.onInterfaceCall(path, params);
        }
    }
}
