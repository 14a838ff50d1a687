/*
 * Runs the first-launch gate and hands off to the next screen. Once content is initialized it
 * checks privacy consent and then the permission step. Every path in that step ends in
 * startWithPermissionPrepared, which starts the presenter's login-and-config sequence. The
 * presenter answers through gotoNextPage, which either opens the guide or creates a
 * SplashScreenManager for the opening ad, or through showExitDialog on network failure. Lifecycle
 * callbacks are forwarded to that manager once it exists, so it can decide when to move to the
 * main screen.
 */
package com.obderen.business.launcher.pages.splash;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cytaren.base.delegate.ApplicationDelegateView;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.MobKit;
import com.cytaren.widget.dialog.UIDialog;
import com.company.business.launcher.R;
import com.obderen.business.launcher.widgets.dialog.PrivacyDialog;
import com.yanzhenjie.permission.AndPermission;

@CreatePresenter(SplashPresenter.class)
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    private SplashScreenManager mScreenManager;

    @Override
    protected void setDataBindingContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("","FlutterBoostPlugin-onCreate" );
        // A launch that only brings an existing task to the front finishes this splash instead of
        // running the startup flow again. super.onCreate is still called on both branches because
        // Android requires it of every onCreate.
        if ((null != getIntent()) && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0)) {
            //正常启动
            super.onCreate(savedInstanceState);
        } else {
            //避免返回桌面
            this.finish();
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void initDataBindingContent() {
        // Skips the consent and permission flow when onCreate has already finished this instance.
        if (isFinishing()) {
            return;
        }
        // If consent is already recorded, the flow goes straight to the permission step. Otherwise
        // the privacy dialog calls onAppPrivacyGranted when the user agrees.
        if (PreferencesUtils.getBoolean("app_privacy_state", false)) {
            showPermissionDialog();
        } else {
            PrivacyDialog.showDialog(this, this::onAppPrivacyGranted);
        }
    }

    private void onAppPrivacyGranted() {
        //隐私已经同意
        Application application = (Application) this.getApplication();
        // Only an Application that implements ApplicationDelegateView is told about consent; any
        // other Application is skipped without error.
        if (application instanceof ApplicationDelegateView) {
            ((ApplicationDelegateView) application).onAppPrivacyGranted();
        }
        MobKit.UMConfigure().submitPolicyGranted(this);
        showPermissionDialog();
    }

    //获得权限展现弹窗
    private void showPermissionDialog() {
        String userId = GlobalUserManager.instance().getUserId();
        // A stored user id means an account already exists, so no device permission prompt is
        // shown.
        if (!TextUtils.isEmpty(userId)) {
            //已注册 无需权限
            startWithPermissionPrepared();
            return;
        }
        //未注册
        PreferencesUtils.putBoolean("SplashPermissionDenied", true);
        boolean SplashPermission = PreferencesUtils.getBoolean("SplashPermissionDenied", false);
        if (SplashPermission) {
            startWithPermissionPrepared();
            return;
        }
        //未获得权限
        final String appName = MobKit.appConfigure().getAppName(getContext());
        UIDialog.Builder dialog = new UIDialog.Builder(getContext());
        dialog.setContent("为了设别手机设备，生成您的账户，请允许" + appName + "使用设备信息、访问存储文件权限！", 3);
        dialog.setCancelable(false);
        // Denial is recorded and startup still continues, so refusing does not block the app.
        dialog.setNegativeButton("拒绝", (dialog1, which) -> {
            dialog1.dismiss();
            PreferencesUtils.putBoolean("SplashPermissionDenied", true);
            startWithPermissionPrepared();
        });
        dialog.setPositiveButton("同意", (dialog12, which) -> {
            dialog12.dismiss();
            requestPermission();
        });
        dialog.show();
    }

    //请求权限
    private void requestPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // Startup continues whether permissions are granted or denied; only a denial writes the
        // SplashPermissionDenied flag.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(data -> {
                    startWithPermissionPrepared();
                })
                .onDenied(data -> {
                    PreferencesUtils.putBoolean("SplashPermissionDenied", true);
                    startWithPermissionPrepared();
                }).start();

    }

    //设备权限已获得，正式开始注册或登录流程
    private void startWithPermissionPrepared() {
        getPresenter().start();
    }

    @Override
    public void showExitDialog() {
        UIDialog.Builder dialog = new UIDialog.Builder(getContext());
        dialog.setMessage("网络异常！请您检查网络后，重新连接或退出应用~");
        dialog.setCancelable(false);
        // Exit only finishes this activity. Reconnect retries visitor login with a loading dialog,
        // because showLoading is true.
        dialog.setNegativeButton("退出应用", (dialog1, which) -> finish());
        dialog.setPositiveButton("重新连接", (dialog12, which) -> {
            dialog12.dismiss();
            getPresenter().loginByVisitor(true);
        });
        dialog.show();
    }

    /**
     * 跳转到下个页面
     */
    @Override
    public void gotoNextPage(boolean guideGrated) {
        // guideGrated comes from SplashPresenter.delayNextPage. True means the guide was completed
        // earlier or a sex was already set.
        if (guideGrated) {
            //已经进入过引导页 就进入首页广告
            mScreenManager = new SplashScreenManager(this);
            // The manager is kept in a field so the lifecycle callbacks below can reach it. On the
            // guide path it stays null, which is why those callbacks check for null.
            mScreenManager.loadSplashAd(getResources().getString(R.string.splash_unit_id));
        } else {
            //未进入过引导页 就进入引导页
            ARoute.getInstance().gotoGuidePage(this, true);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="开屏广告回调方法">
    @Override
    protected void onResume() {
        if (mScreenManager != null) {
            mScreenManager.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mScreenManager != null) {
            mScreenManager.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mScreenManager != null) {
            mScreenManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenManager != null) {
            mScreenManager.destroy();
        }
    }
    // </editor-fold>

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }
}
