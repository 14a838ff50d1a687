/*
 * Handles FlutterBoost navigation requests by opening either a native Android activity or a
 * Flutter page container. pushNativeRoute looks up the page name in the static routes table;
 * unknown names fall back to RouteFlutterActivity, which receives the name as "page_url" and hosts
 * it in a RouteFlutterFragment. Route arguments are copied into intent extras by type.
 * pushFlutterRoute builds a cached-engine FlutterBoost intent with an opaque or transparent
 * container. Both methods launch from FlutterBoost's current activity and request a result only
 * for a positive request code.
 */
package com.obderen.business.launcher.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cytaren.mixins.route.mixins.FlutterRouteTransparencyActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.book.pages.catalog.BookCatalogActivity;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.book.pages.share.BookShareDialogActivity;
import com.obderen.business.book.pages.vip.BookVipDialogActivity;
import com.obderen.business.launcher.pages.ad.RewardVideoActivity;
import com.obderen.business.launcher.pages.main.MainActivity;
import com.obderen.business.launcher.pages.upgrade.GlobalUpgradeDialogActivity;
import com.obderen.business.payment.ui.pay.PayDialogActivity;
import com.obderen.business.payment.ui.recharge.RechargeActivity;
import com.obderen.business.payment.ui.record.PaymentRecordActivity;
import com.obderen.business.payment.ui.rule.RuleActivity;
import com.obderen.business.user.pages.about.AboutActivity;
import com.obderen.business.user.pages.bind.UserBindActivity;
import com.obderen.business.user.pages.feedback.UserFeedbackActivity;
import com.obderen.business.user.pages.login.UserLoginActivity;
import com.obderen.business.user.pages.profile.EditProfileActivity;
import com.obderen.business.user.pages.profile.UserProfileActivity;
import com.obderen.business.user.pages.setting.SettingActivity;
import com.obderen.business.user.pages.teen.TeenModeActivity;
import com.obderen.business.user.pages.teen.TeenModeDialogActivity;
import com.obderen.business.user.pages.teen.TeenModePasswordActivity;
import com.obderen.business.user.pages.teen.TeenModePasswordForgetActivity;
import com.obderen.business.web.pages.WebNativeActivity;
import com.obderen.business.web.pages.WebPrivacyActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由分发
 */
public class RouteDelegate implements FlutterBoostDelegate {

    /**
     * Filled once in the static block and shared by every instance; keys must match page names
     * exactly, and a repeated put would replace the earlier class.
     */
    static final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    /**
     * Debounce state kept per delegate instance; it starts at zero, so the first push always
     * passes.
     */
    private long lastPushTime;
    private String lastPageName;

    static{
        // 通用
        routes.put("/launch/upgrade", GlobalUpgradeDialogActivity.class);
        // 通用
        routes.put("/NativeWebPage", WebNativeActivity.class);
        routes.put("/NativePrivacyPage", WebPrivacyActivity.class);

        // 阅读器
        routes.put("/BookReaderPage", BookPagerActivity.class);
        routes.put("/MainPage", MainActivity.class);
        // 激励视频
        routes.put("/RewardVideoPage", RewardVideoActivity.class);

        // 登录
        routes.put("/UserLoginPage", UserLoginActivity.class);
        // 绑定
        routes.put("/UserBindPage", UserBindActivity.class);
        // 个人主页
        routes.put("/UserInfoPage", UserProfileActivity.class);
        // 编辑
        routes.put("/UserEditPage", EditProfileActivity.class);
        // 反馈
        routes.put("/UserFeedbackPage", UserFeedbackActivity.class);
        // 设置
        routes.put("/UserSettingPage",SettingActivity.class);
        // 青少年
        routes.put("/TEEN_MODE_PAGE", TeenModeActivity.class);
        routes.put("/TEEN_MODE_DIALOG", TeenModeDialogActivity.class);
        routes.put("/TEEN_MODE_PASSWORD_PAGE", TeenModePasswordActivity.class);
        routes.put("/TEEN_MODE_PASSWORD_FORGET_PAGE", TeenModePasswordForgetActivity.class);
        // 关于我们
        routes.put("/AboutPage", AboutActivity.class);

        // 书籍分享对话框
        routes.put("/BookSharedDialog", BookShareDialogActivity.class);
        // 目录
        routes.put("/NativeCatalogDialog", BookCatalogActivity.class);
        // 会员订阅
        routes.put("/BookVipDialog", BookVipDialogActivity.class);

        // 充值
        routes.put("/UserRechargePage", RechargeActivity.class);
        // 支付
        routes.put("/UserPayDialog", PayDialogActivity.class);
        // 规则
        routes.put("/GiftRulePage", RuleActivity.class);
        // 充值记录
        routes.put("/UserRecordPage", PaymentRecordActivity.class);

    }

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {

        long currentTimeMillis = System.currentTimeMillis();
        String pageName = options.pageName();
        // ignore the same page pushed again within 500 ms
        if(currentTimeMillis - lastPushTime < 500L && TextUtils.equals(lastPageName,pageName)){
            return;
        }
        // Updated only for accepted pushes, so the window runs from the last accepted push, not
        // the last attempt.
        lastPushTime = currentTimeMillis;
        lastPageName = pageName;

        // A null page name skips the lookup and ends up in the Flutter fallback with a null
        // "page_url".
        Class<? extends Activity> activityClass = pageName != null ? routes.get(pageName) : null;

        Activity currentActivity = FlutterBoost.instance().currentActivity();
        Intent intent;
        if(activityClass == null){
            // Names without a native activity are shown as Flutter pages inside the native
            // container, which reads "page_url".
            intent = new Intent(currentActivity, RouteFlutterActivity.class);
            intent.putExtra("page_url", pageName);
        }else{
            intent = new Intent(currentActivity, activityClass);
        }
        if(options.arguments() != null){
            putIntentExtras(intent,options.arguments());
        }
        // A request code of zero or less starts the activity without asking for a result.
        if (options.requestCode() > 0) {
            currentActivity.startActivityForResult(intent,options.requestCode());
        } else {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Copies each argument under its own key by runtime type. Parcelable is tested before
     * Serializable, so an object implementing both goes in as Parcelable, and String is matched
     * before the Serializable branch. Null values and any other types are skipped without error.
     */
    private void putIntentExtras(Intent intent , Map<String,Object> arguments){
        for(String key : arguments.keySet()){
            Object value = arguments.get(key);
            if(value instanceof Boolean){
                intent.putExtra(key,(Boolean) value);
            }else if(value instanceof Integer){
                intent.putExtra(key,(Integer)value);
            }else if(value instanceof Long){
                intent.putExtra(key,(Long)value);
            }else if(value instanceof Float){
                intent.putExtra(key,(Float)value);
            }else if(value instanceof Double){
                intent.putExtra(key,(Double)value);
            }else if(value instanceof String){
                intent.putExtra(key,(String)value);
            }else if(value instanceof Parcelable){
                intent.putExtra(key,(Parcelable)value);
            } else if(value instanceof Serializable){
                intent.putExtra(key,(Serializable)value);
            }
        }
    }

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        Activity currentActivity = FlutterBoost.instance().currentActivity();
        // Opaque routes use the plain FlutterBoost container; others use the transparent one, and
        // the background mode below follows the same flag so a transparent page shows the activity
        // underneath.
        Class activityClass = options.opaque() ? FlutterBoostActivity.class : FlutterRouteTransparencyActivity.class;
        FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = options.opaque() ? FlutterActivityLaunchConfigs.BackgroundMode.opaque : FlutterActivityLaunchConfigs.BackgroundMode.transparent;
        // destroyEngineWithActivity(false) leaves the cached engine running when this container
        // closes, since other FlutterBoost containers run on the same engine.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(activityClass)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .backgroundMode(backgroundMode)
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(currentActivity);
        int requestCode = options.requestCode();
        // Same rule as for native routes: only a positive request code asks for a result.
        if (options.requestCode() > 0) {
            currentActivity.startActivityForResult(intent,requestCode);
        } else {
            currentActivity.startActivity(intent);
        }
    }
}
