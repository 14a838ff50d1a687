/*
 * Handles calls on the fetch channel. Each call is offered to the injector's interceptor first and
 * handled here only when that returns false. `getPlatformVersion` replies with the Android release
 * string, `asyncRequest` and `asyncReport` reply false, and any other name gets `notImplemented`.
 */
package com.company.component.fetch.method_call;

import android.content.Context;
import android.os.Build;

import com.company.component.fetch.FetchPluginInjector;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodCallHandlerImpl implements MethodChannel.MethodCallHandler {
    private final Context context;

    public MethodCallHandlerImpl(Context context) {
        // Keeps only the application context, so an Activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Returning here keeps a second reply from being sent on a result the interceptor already
        // answered.
        if (FetchPluginInjector.getInstance().onMethodCall(call, result)) {
            return;
        }
        switch (call.method) {
            case "getPlatformVersion":
                // For example, release "13" produces "Android 13".
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "asyncRequest":
                asyncRequest(call, result);
                break;
            case "asyncReport":
                asyncReport(call, result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    private void asyncReport(MethodCall call, MethodChannel.Result result) {
        result.success(false);
    }

    private void asyncRequest(MethodCall call, MethodChannel.Result result) {
        result.success(false);
    }


}
