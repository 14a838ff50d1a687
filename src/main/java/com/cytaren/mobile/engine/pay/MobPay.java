package com.cytaren.mobile.engine.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cytaren.mobile.pay.MobPayMessage;
import com.cytaren.mobile.pay.MobPayWXOrder;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.platform.MobPlatform;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Payment entry for native pages. Results go out as an EventBus MobPayMessage
 * (200 success, 404 cancel, 500 failure).
 */
public class MobPay {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static MobPay _Instance;

    private MobPay() {
    }

    public static MobPay getInstance() {
        synchronized (MobPay.class) {
            if (_Instance == null)
                _Instance = new MobPay();
        }
        return _Instance;
    }

    /**
     * Asks the WeChat OpenSDK, with the app id configured for MOB_PLATFORM.WEIXIN_PAY (else WEIXIN).
     */
    public boolean isWXPayInstalled(Context context) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), getWXAppId());
            boolean installed = api.isWXAppInstalled();
            api.detach();
            return installed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isAliPayInstalled(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands the order's pay data to the Alipay app. A missing app or order, or a pay data that the
     * app cannot open, is posted as a failure.
     */
    public void aliPay(Activity activity, MobPayWXOrder order, boolean showLoading) {
        if (!isAliPayInstalled(activity)) {
            postMessage(MobPayMessage.error("请您先安装支付宝客户端!"));
            return;
        }
        String orderInfo = order == null ? null : order.getOrderInfo();
        if (TextUtils.isEmpty(orderInfo)) {
            postMessage(MobPayMessage.error("订单信息错误"));
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
            intent.setPackage(ALIPAY_PACKAGE);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            postMessage(MobPayMessage.error("支付宝支付失败"));
        }
    }

    private void postMessage(MobPayMessage message) {
        EventBus.getDefault().post(message);
    }

    private String getWXAppId() {
        String appId = MobPlatform.obtain(MOB_PLATFORM.WEIXIN_PAY).getAppId();
        return TextUtils.isEmpty(appId) ? MobPlatform.obtain(MOB_PLATFORM.WEIXIN).getAppId() : appId;
    }
}
