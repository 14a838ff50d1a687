package com.company.business.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMethodCodec;
import testsupport.AppTestRunner;
import testsupport.Flow;

/** Dart's calls on mobile_plugin and its subscription to mobile_event, delivered through the engine. */
@RunWith(AppTestRunner.class)
public class MobileChannelTest {

    private static DartExecutor dart() {
        return FlutterBoost.instance().getEngine().getDartExecutor();
    }

    private static Object call(String method, Object args) {
        DartExecutor.PendingReply reply = dart().invokeMethodFromDart("mobile_plugin", method, args);
        assertTrue(method, reply.isSuccess());
        return reply.getResult();
    }

    @Test
    public void wechatPayRequestGoesToTheSdkWhichReportsFailureWithoutWechat() {
        Map<String, Object> appId = new HashMap<>();
        appId.put("appId", "wx0000000000000000");
        assertEquals(true, call("registerWXApp", appId));
        assertEquals(false, call("isWXInstalled", null));

        Map<String, Object> pay = new HashMap<>(appId);
        pay.put("partnerId", "1900000109");
        pay.put("prepayId", "wx201410272009395522657a690389285100");
        pay.put("nonceStr", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
        pay.put("timeStamp", "1412000000");
        pay.put("packageValue", "Sign=WXPay");
        pay.put("sign", "C380BEC2BFD727A4B6845133519F3AD6");
        assertEquals(false, call("payByWXPay", pay));
    }

    @Test
    public void installedAppCheckFollowsThePackageManager() {
        assertEquals(false, call("isAliPayInstalled", null));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(Flow.app().getPackageManager()).installPackage(alipay);
        assertEquals(true, call("isAliPayInstalled", null));
        // There is no Alipay SDK: the pay call still answers, so Dart does not wait forever.
        assertTrue(dart().invokeMethodFromDart("mobile_plugin", "payByAliPay", null).isNotImplemented());
    }

    @Test
    public void receiverBroadcastsReachTheEventSinkWhileDartListens() {
        assertTrue(dart().invokeMethodFromDart("mobile_event", "listen", null).isSuccess());
        MobileReceiver.sendPushMessage(Flow.app(), "{\"pushId\":\"p1\",\"title\":\"新书上架\",\"linkType\":\"1\",\"linkTarget\":\"3\"}");
        HashMap<String, String> token = new HashMap<>();
        token.put("errCode", "2");
        token.put("errMsg", "未授权");
        MobileReceiver.sendPushToken(Flow.app(), token);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> sent = dart().getMessagesSentToDart("mobile_event");
        assertEquals(2, sent.size());
        Map<?, ?> message = (Map<?, ?>) ((StandardMethodCodec.Envelope) sent.get(0)).result;
        assertEquals("PushMessage", message.get("messageTag"));
        assertEquals("新书上架", message.get("title"));
        assertEquals("", message.get("content"));
        StandardMethodCodec.Envelope error = (StandardMethodCodec.Envelope) sent.get(1);
        assertFalse(error.success);
        assertEquals("2", error.errorCode);

        assertTrue(dart().invokeMethodFromDart("mobile_event", "cancel", null).isSuccess());
        MobileReceiver.sendPushMessage(Flow.app(), "{\"title\":\"再次\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dart().getMessagesSentToDart("mobile_event").size());

        FlutterBoost.instance().getEngine().getPlugins().remove(MobilePlugin.class); // engine teardown
        assertTrue(shadowOf(Flow.app()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver() instanceof MobileReceiver));
    }
}
