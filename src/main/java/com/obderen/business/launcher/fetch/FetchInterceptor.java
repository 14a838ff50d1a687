/*
 * Answers calls from a Flutter method channel for network requests, event reports and key-value
 * preference access, and passes any other method name to the parent interceptor. asyncRequest
 * replies later, from the network callback; every other handled call replies at once. All
 * preference calls go through one SharedPreferencesImpl, which reads the raw call arguments
 * itself. Network requests are built from the call's map of method, path, params and uploadFiles,
 * and the reply is a map whose code, message and data are all strings.
 */
package com.obderen.business.launcher.fetch;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.report.MobReport;
import com.company.component.fetch.FetchPluginInjector;
import com.company.component.fetch.interceptor.FetchPluginInterceptor;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FetchInterceptor extends FetchPluginInterceptor {

    SharedPreferencesImpl mSharedPreferences = new SharedPreferencesImpl();

    @Override
    public boolean onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        // Each handled branch returns true, so the parent interceptor never sees a handled name.
        if ("asyncRequest".equals(call.method)) {
            asyncRequest(call, result);
            return true;
        }
        if ("asyncReport".equals(method)) {
            asyncReport(call, result);
            return true;
        }
        if ("getBool".equals(method)) {
            result.success(getPreferences().getBool(call.arguments));
            return true;
        }
        if ("getInt".equals(method)) {
            result.success(getPreferences().getInt(call.arguments));
            return true;
        }
        if ("getDouble".equals(method)) {
            result.success(getPreferences().getDouble(call.arguments));
            return true;
        }
        if ("getString".equals(method)) {
            result.success(getPreferences().getString(call.arguments));
            return true;
        }
        if ("getStringList".equals(method)) {
            result.success(getPreferences().getStringList(call.arguments));
            return true;
        }
        if ("setBool".equals(method)) {
            result.success(getPreferences().putBool(call.arguments));
            return true;
        }
        if ("setInt".equals(method)) {
            result.success(getPreferences().putInt(call.arguments));
            return true;
        }
        if ("setDouble".equals(method)) {
            result.success(getPreferences().putDouble(call.arguments));
            return true;
        }
        if ("setString".equals(method)) {
            result.success(getPreferences().putString(call.arguments));
            return true;
        }
        if ("setStringList".equals(method)) {
            result.success(getPreferences().putStringList(call.arguments));
            return true;
        }
        if ("remove".equals(method)) {
            result.success(getPreferences().remove(call.arguments));
            return true;
        }
        return super.onMethodCall(call, result);
    }

    private void asyncReport(MethodCall call, MethodChannel.Result result) {
        Map<String, Object> arguments = call.arguments();
        MobReport.reportEvent(arguments);
        // Replies true as soon as reportEvent returns; no failure is reported back to Dart.
        result.success(true);
    }

    /**
     * 自定义请求方法实现
     */
    private void asyncRequest(MethodCall call, MethodChannel.Result result) {
        Map<String, Object> arguments = call.arguments();
        String method = (String) arguments.get("method");
        String path = (String) arguments.get("path");
        Map<String, Object> params = getParams(arguments.get("params"));
        FetchRetrofitRequest request;
        // Only the exact string GET gives a GET request. Any other value, including lowercase get
        // or a missing method, builds a POST or an upload.
        if ("GET".equals(method)) {
            request = FetchRetrofitEngine.get(path);
        } else {
            Map<String, Object> uploadFiles = getParams(arguments.get("uploadFiles"));
            // A non-empty uploadFiles map switches to a multipart upload. Each value becomes a
            // file path through String.valueOf and is added under its key, so {"avatar":
            // "/x/a.png"} becomes one part named avatar.
            if (uploadFiles == null || uploadFiles.size() == 0) {
                request = FetchRetrofitEngine.post(path);
            } else {
                request = FetchRetrofitEngine.upload(path);
                for (Map.Entry<String, Object> entry : uploadFiles.entrySet()) {
                    request.addFormDataPart(entry.getKey(), new File(String.valueOf(entry.getValue())));
                }
            }
        }
        // Params are added after the request type is chosen, so GET, POST and upload all carry the
        // same parameters.
        request.addAllParams(params);
        request.subscribe(new AsyncResultCallback(path, result));
    }

    /**
     * Returns a new mutable map, never null. Null gives an empty map, and a Map is copied entry by
     * entry with its keys cast unchecked to String. Any other object is read through reflection,
     * keyed by the names of the fields its own class declares, not inherited ones.
     */
    private Map<String, Object> getParams(Object object) {
        Map<String, Object> params = new HashMap<>();
        if (object == null) {
            return params;
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            for (Object entry : map.entrySet()) {
                Map.Entry<String, Object> field = (Map.Entry<String, Object>) (entry);
                params.put(field.getKey(), field.getValue());
            }
            return params;
        }

        Field[] arrays = object.getClass().getDeclaredFields();
        for (Field field : arrays) {
            field.setAccessible(true);
            try {
                // A field that cannot be read is logged and left out; the other fields are still
                // added.
                params.put(field.getName(), field.get(object));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    @Override
    public void onInterfaceCall(String path, String message) {

    }

    /**
     * AsyncResult请求结果回调实现
     */
    public static class AsyncResultCallback extends FetchCallback<String> {

        private final String mPath;
        /**
         * The result is held until the request answers: nothing else keeps it alive once
         * onMethodCall returns, and Dart waits for exactly one reply.
         */
        private final MethodChannel.Result mResult;

        /**
         * The path is kept so that a successful body can also be passed on to the plugin
         * injector's interface-call hook.
         */
        public AsyncResultCallback(String path, MethodChannel.Result result) {
            mPath = path;
            mResult = result;
        }

        @Override
        public void onSuccess(String data) {
            // Success replies with code "200" and the raw body, then forwards the path and body to
            // the shared injector.
            asyncRequestResult(200, "请求成功", data);
            FetchPluginInjector.getInstance().onInterfaceCall(mPath, data);
        }

        @Override
        public boolean onFailure(int errCode, String errMsg) {
            // Failures are also sent through success on the channel, with the error code in the
            // map and data "{}". Dart therefore tells outcomes apart by the code field, not by an
            // error reply.
            asyncRequestResult(errCode, errMsg, null);
            return true;
        }

        private void asyncRequestResult(int errCode, String errMsg, String data) {
            // Every value is a string: code 404 becomes "404", and a null body becomes "{}".
            Map<String, String> map = new HashMap<>();
            map.put("code", String.valueOf(errCode));
            map.put("message", errMsg);
            map.put("data", data == null ? "{}" : data);
            mResult.success(map);
        }

    }

    /**
     * Returns the instance created with the field; the null check only rebuilds it if the field
     * has been set to null.
     */
    private SharedPreferencesImpl getPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = new SharedPreferencesImpl();
        }
        return mSharedPreferences;
    }
}
