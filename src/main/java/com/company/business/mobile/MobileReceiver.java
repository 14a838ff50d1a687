/*
 * Sends WeChat callbacks, push tokens and push messages around the app as broadcasts. Static
 * helpers send them, and an abstract receiver decodes them. Each sender stores its payload under
 * its own action and extra key, adds a PendingIntent as proof of origin, and limits the broadcast
 * to this package. onReceive drops any broadcast whose PendingIntent was created by another
 * package, then passes the payload to one of three abstract callbacks based on the action.
 * registerReceiver and unregisterReceiver must be called with the same context and receiver
 * instance.
 */
package com.company.business.mobile;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收微信的回调响应, 用于异步获取响应数据。
 * 接收推送消息
 */
public abstract class MobileReceiver extends BroadcastReceiver {

    /**
     * Built from the Package object's string form. Senders and the filter use these same
     * constants, so they always agree, whatever that text is.
     */
    private static final String WX_CALLBACK_RESP_ACTION = MobileReceiver.class.getPackage() + ".action.WX_CALLBACK_RESP";
    private static final String WX_CALLBACK_RESP = "wx_callback_resp";

    private static final String REGISTER_PUSH_ACTION = MobileReceiver.class.getPackage() + ".action.REGISTER_PUSH_TOKEN";
    private static final String REGISTER_PUSH_TOKEN = "register_push_token";

    private static final String RECEIVE_PUSH_ACTION = MobileReceiver.class.getPackage() + ".action.REGISTER_PUSH_MESSAGE";
    private static final String RECEIVE_PUSH_MESSAGE = "register_push_message";

    private static final String SENDER = "sender";

    /**
     * 注册广播接收器
     */
    public static void registerReceiver(Context context, MobileReceiver receiver) {
        // With a null context or receiver this does nothing and registers nothing.
        if (context != null && receiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WX_CALLBACK_RESP_ACTION);
            filter.addAction(REGISTER_PUSH_ACTION);
            filter.addAction(RECEIVE_PUSH_ACTION);
            // RECEIVER_NOT_EXPORTED, together with setPackage on every send, limits delivery to
            // broadcasts from this app. The flag exists from API 33 (androidx.core 1.5 has no
            // ContextCompat overload for it). onReceive also ignores broadcasts whose sender extra was
            // not created by this app.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * 取消注册广播接收器
     */
    public static void unregisterReceiver(Context context, MobileReceiver receiver) {
        if (context != null && receiver != null) {
            // Android throws if this receiver is not currently registered on this context, so
            // callers must pair it with registerReceiver.
            context.unregisterReceiver(receiver);
        }
    }

    public static void sendWXCallbackResp(Context context, Intent intent) {
        if (context != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(WX_CALLBACK_RESP_ACTION);
            // The whole WeChat intent is nested as a Parcelable extra, and onReceive unwraps it
            // for onWXCallbackResp.
            sendIntent.putExtra(WX_CALLBACK_RESP, intent);
            putSender(context, sendIntent);
            sendIntent.setPackage(context.getPackageName());
            context.sendBroadcast(sendIntent);
        }
    }

    public static void sendPushMessage(Context context, String pushMessage) {
        try {
            // Each of the five fields becomes an empty string when missing, and other JSON keys
            // are dropped. Example: {"title":"Hi"} gives title "Hi" and "" for pushId, content,
            // linkType and linkTarget. Malformed JSON is logged and nothing is sent.
            JSONObject jsonObject = new JSONObject(pushMessage);
            HashMap<String, String> pushMap = new HashMap<>();
            pushMap.put("pushId", jsonObject.has("pushId") ? jsonObject.getString("pushId") : "");
            pushMap.put("title", jsonObject.has("title") ? jsonObject.getString("title") : "");
            pushMap.put("content", jsonObject.has("content") ? jsonObject.getString("content") : "");
            pushMap.put("linkType", jsonObject.has("linkType") ? jsonObject.getString("linkType") : "");
            pushMap.put("linkTarget", jsonObject.has("linkTarget") ? jsonObject.getString("linkTarget") : "");
            sendPushMessage(context, pushMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendPushMessage(Context context, HashMap<String, String> pushMessage) {
        // Unlike sendWXCallbackResp, this does not check context for null, so callers must pass a
        // non-null one.
        Intent sendIntent = new Intent();
        sendIntent.setAction(RECEIVE_PUSH_ACTION);
        sendIntent.putExtra(RECEIVE_PUSH_MESSAGE, pushMessage);
        putSender(context, sendIntent);
        sendIntent.setPackage(context.getPackageName());
        context.sendBroadcast(sendIntent);
    }

    /**
     * 发送广播
     */
    public static void sendPushToken(Context context, HashMap<String, String> pushToken) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(REGISTER_PUSH_ACTION);
        sendIntent.putExtra(REGISTER_PUSH_TOKEN, pushToken);
        putSender(context, sendIntent);
        sendIntent.setPackage(context.getPackageName());
        context.sendBroadcast(sendIntent);
    }

    private static void putSender(Context context, Intent sendIntent) {
        // An empty intent limited to this package is enough, because the system records the
        // PendingIntent's creator package. FLAG_IMMUTABLE sets the mutability that API 31 and
        // later require.
        Intent identity = new Intent().setPackage(context.getPackageName());
        sendIntent.putExtra(SENDER, PendingIntent.getBroadcast(context, 0, identity, PendingIntent.FLAG_IMMUTABLE));
    }

    private static boolean isFromThisApp(Context context, Intent intent) {
        try {
            // The creator package is filled in by the system, not by the sender, so it shows which
            // app made the PendingIntent.
            Object sender = intent.getParcelableExtra(SENDER);
            return sender instanceof PendingIntent
                    && TextUtils.equals(context.getPackageName(), ((PendingIntent) sender).getCreatorPackage());
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isFromThisApp(context, intent)) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(WX_CALLBACK_RESP_ACTION, action)) {
            Intent respIntent = intent.getParcelableExtra(WX_CALLBACK_RESP);
            // If the extra is missing, null is passed to the callback.
            onWXCallbackResp(respIntent);
        } else if (TextUtils.equals(REGISTER_PUSH_ACTION, action)) {
            // Unchecked cast of the serialized map. A missing extra passes null to
            // onRegisterPushToken.
            HashMap<String, String> pushToken = (HashMap<String, String>) intent.getSerializableExtra(REGISTER_PUSH_TOKEN);
            onRegisterPushToken(pushToken);
        } else if (TextUtils.equals(RECEIVE_PUSH_ACTION, action)) {
            HashMap<String, String> pushMessage = (HashMap<String, String>) intent.getSerializableExtra(RECEIVE_PUSH_MESSAGE);
            onReceivePushMessage(pushMessage);
        }
    }

    /**
     * 接收到微信回调响应时，会调用该方法。可以在该方法中刷新界面，进行下一步操作。
     */
    public abstract void onWXCallbackResp(Intent intent);

    /**
     * 注册推送的回调
     *
     * @param pushToken 推送的TokenId
     */
    public abstract void onRegisterPushToken(HashMap<String, String> pushToken);

    /**
     * 接收推送的消息回调
     *
     * @param pushMessage message
     */
    public abstract void onReceivePushMessage(HashMap<String, String> pushMessage);
}
