/*
 * Connects Dart code to WeChat Pay, an Alipay install check and push broadcasts through the
 * "mobile_plugin" method channel and the "mobile_event" event channel. startListening points both
 * channels at this object and registers the MobileReceiver. stopListening or onViewDestroy undo
 * that. Method calls are dispatched by name. The WeChat calls share the iwxapi field, which
 * registerWXApp must set before isWXInstalled or payByWXPay can answer true. Push tokens and
 * messages that reach the receiver are forwarded to the current Dart listener held in
 * eventSinkRef, and are dropped when no one is listening.
 */
package com.company.business.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MobileHandlerImpl implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler, PluginRegistry.ViewDestroyListener {

    private Context applicationContext;
    private Activity activity;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    /**
     * Set by onListen and cleared by onCancel. A null or cleared reference means no Dart listener,
     * and the receiver callbacks then send nothing.
     */
    private WeakReference<EventChannel.EventSink> eventSinkRef;

    /**
     * Makes registration and unregistration each take effect once per pair. Example: after
     * startListening, onViewDestroy flips the flag to false and unregisters; a later stopListening
     * finds false and skips the second unregister.
     */
    private final AtomicBoolean registerInitialized = new AtomicBoolean(false);

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    public void startListening(BinaryMessenger messenger) {
        methodChannel = new MethodChannel(messenger, "mobile_plugin");
        methodChannel.setMethodCallHandler(this);

        eventChannel = new EventChannel(messenger, "mobile_event");
        eventChannel.setStreamHandler(this);

        // Registration uses applicationContext, so setApplicationContext must be called before
        // startListening.
        registerMobileReceiver();
    }

    public void stopListening() {
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
            methodChannel = null;
        }

        if (eventChannel != null) {
            eventChannel.setStreamHandler(null);
            eventChannel = null;
        }

        // Uses the same applicationContext that registered the receiver, so it must run before
        // that context is cleared.
        unregisterMobileReceiver();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Names not matched below get notImplemented, so the Dart future still completes, with an
        // error.
        String method = call.method;
        if ("registerWXApp".equals(method)) {
            registerWXAPI(call, result);
        } else if ("isWXInstalled".equals(method)) {
            isWXInstalled(call, result);
        } else if ("payByWXPay".equals(method)) {
            sendWXPayReq(call, result);
        } else if ("isAliPayInstalled".equals(method)) {
            isAliPayInstalled(result);
        } else if ("payByAliPay".equals(method)) {
            sendAliPayReq(call, result);
        } else if ("authByAliPay".equals(method)) {
            sendAliAuthReq(call, result);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Each new listen replaces the previous sink. Only the latest Dart subscriber gets events.
        eventSinkRef = new WeakReference<>(events);
    }

    @Override
    public void onCancel(Object arguments) {
        if (eventSinkRef != null) {
            eventSinkRef.clear();
            eventSinkRef = null;
        }
    }

    @Override
    public boolean onViewDestroy(FlutterNativeView flutterNativeView) {
        unregisterMobileReceiver();
        unregisterWXAPI();
        // False tells the v1 embedding that this plugin does not keep the native view alive.
        return false;
    }

    /**
     * Null until registerWXApp runs and again after unregisterWXAPI. Every WeChat method below
     * checks it for null first.
     */
    private IWXAPI iwxapi;

    private void registerWXAPI(MethodCall call, MethodChannel.Result result) {
        String appId = call.argument("appId");
        // appId comes from the Dart arguments. The SDK object is bound to the application context,
        // not the activity.
        this.iwxapi = WXAPIFactory.createWXAPI(applicationContext, appId);
        this.iwxapi.registerApp(appId);
        result.success(true);
    }

    private void isWXInstalled(MethodCall call, MethodChannel.Result result) {
        // Answers false both when registerWXApp has not run and when WeChat is missing.
        result.success(this.iwxapi != null && this.iwxapi.isWXAppInstalled());
    }

    /**
     * The reply is what the SDK answers: false when the request could not be handed to WeChat
     * (not registered, or WeChat not installed). It does not confirm that anything was paid.
     */
    private void sendWXPayReq(MethodCall call, MethodChannel.Result result) {
        PayReq req = new PayReq();
        // Each field is copied from the Dart argument with the same key. A key missing on the Dart
        // side leaves that field null.
        req.appId = call.argument("appId");
        req.partnerId = call.argument("partnerId");
        req.prepayId = call.argument("prepayId");
        req.nonceStr = call.argument("nonceStr");
        req.timeStamp = call.argument("timeStamp");
        req.packageValue = call.argument("packageValue");
        req.sign = call.argument("sign");
        result.success(this.iwxapi != null && this.iwxapi.sendReq(req));
    }

    private void unregisterWXAPI() {
        if (this.iwxapi != null) {
            // After detach the field is nulled, so isWXInstalled and payByWXPay answer false until
            // registerWXApp runs again.
            this.iwxapi.detach();
            this.iwxapi = null;
        }
    }

    private void sendAliPayReq(MethodCall call, MethodChannel.Result result) {
        // No Alipay SDK in this build: answer so the Dart future completes.
        result.notImplemented();
    }

    private void isAliPayInstalled(MethodChannel.Result result) {
        boolean installed = false;
        try {
            // getPackageInfo throws when the Alipay package is absent. The catch below leaves
            // installed false, so Dart always gets a boolean.
            if (applicationContext.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_SIGNATURES) != null) {
                installed = true;
            }
        } catch (Exception e) {

        }
        result.success(installed);
    }

    private void sendAliAuthReq(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }

    /**
     * Its callbacks run on the thread that delivers the broadcast. Each one forwards to Dart only
     * while a sink is held, and WeChat callback intents are ignored.
     */
    private MobileReceiver mobileReceiver = new MobileReceiver() {

        @Override
        public void onWXCallbackResp(Intent intent) {

        }

        @Override
        public void onRegisterPushToken(HashMap<String, String> pushToken) {
            if (eventSinkRef != null && eventSinkRef.get() != null) {
                // An errCode of "0" sends the whole map as a success event, tagged "PushToken" so
                // Dart can tell it from messages. Any other code, including a missing one, becomes
                // an error event. Example: {errCode:"1", errMsg:"x"} gives error("1", "x", null).
                String errCode = pushToken.get("errCode");
                pushToken.put("messageTag", "PushToken");
                if ("0".equals(errCode)) {
                    eventSinkRef.get().success(pushToken);
                } else {
                    String errMsg = pushToken.get("errMsg");
                    eventSinkRef.get().error(errCode, errMsg, null);
                }
            }
        }

        @Override
        public void onReceivePushMessage(HashMap<String, String> pushMessage) {
            if (eventSinkRef != null && eventSinkRef.get() != null) {
                // The "PushMessage" tag lets Dart tell messages apart from token events on the
                // shared stream.
                pushMessage.put("messageTag", "PushMessage");
                eventSinkRef.get().success(pushMessage);
            }
        }
    };

    private void registerMobileReceiver() {
        // Only the call that moves the flag from false to true registers, so repeated
        // startListening calls register once.
        if (registerInitialized.compareAndSet(false, true)) {
            MobileReceiver.registerReceiver(applicationContext, mobileReceiver);
        }
    }

    private void unregisterMobileReceiver() {
        // Only an actual true-to-false change unregisters. This avoids unregistering a receiver
        // that is not registered, which Android rejects with an exception.
        if (registerInitialized.compareAndSet(true, false)) {
            MobileReceiver.unregisterReceiver(applicationContext, mobileReceiver);
        }
    }
}
