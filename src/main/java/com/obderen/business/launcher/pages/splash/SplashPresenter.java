/*
 * Drives startup after permissions: it logs in, loads the global configuration, then tells the
 * view where to go. start picks visitor login when no user id is stored, and token refresh
 * otherwise. Both lead to fetchGlobalConfig, whose result goes into ASupplier before delayNextPage
 * chooses between the guide and the opening ad. Failures are absorbed along the way, except a
 * failed visitor login, which shows the exit dialog. View calls are skipped whenever getView
 * returns null.
 */
package com.obderen.business.launcher.pages.splash;

import android.text.TextUtils;
import android.util.Log;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.widget.FetchDialog;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.database.entity.UserLoginData;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.MobLib;
import com.cytaren.mobile.token.MobTokenHelper;

public class SplashPresenter extends BasePresenter<SplashView> {

    @Override
    public void start() {
        Log.e("","FlutterBoostPlugin-start" );
        // The token request's callbacks are empty, so the login below runs without waiting for it.
        MobLib.instance().getMobileToken(getContext(), new MobTokenHelper.MobTokenCallback() {

            @Override
            public void onTokenGranted() {

            }

            @Override
            public void onTokenError(Throwable error) {

            }
        });
        String userId = GlobalUserManager.instance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            loginByVisitor(false);
        } else {
            loginBySession();
        }
    }

    //游客登录
    public void loginByVisitor(boolean showLoading) {
        // start calls this with showLoading false; the exit dialog's reconnect button calls it
        // with true, which adds a loading dialog.
        FetchRetrofitEngine.post("api/v1/user/tourist/login")
                .setFetchView(showLoading ? FetchDialog.create(getContext(), "重新连接...") : null)
                .retryWhen(3, 666)
                .setFetchDelay(100L)
                .compose(getComposeView())
                .subscribe(new FetchCallback<UserLoginData>() {
                    @Override
                    public void onSuccess(UserLoginData data) {
                        // The new visitor login data is stored in GlobalUserManager before the
                        // config request starts.
                        GlobalUserManager.instance().updateUserLoginData(0, data);
                        fetchGlobalConfig();
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // A failed visitor login stops the flow at the exit dialog instead of
                        // going on to the config request.
                        if (getView() != null) {
                            getView().showExitDialog();
                        }
                        return true;
                    }
                });
    }

    //会话登录 刷新令牌
    private void loginBySession() {
        FetchRetrofitEngine.post("api/v1/user/refresh/token")
                .retryWhen(3, 666)
                .setFetchDelay(100L)
                .compose(getComposeView())
                .subscribe(new FetchCallback<UserLoginData>() {
                    @Override
                    public void onSuccess(UserLoginData data) {
                        GlobalUserManager.instance().updateToken(data.getUserToken());
                        fetchGlobalConfig();
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // A failed refresh still goes on to the config request with the existing
                        // session, so the refresh does not block startup.
                        fetchGlobalConfig();
                        return true;
                    }
                });
    }

    /**
     * 获取全局配置
     */
    private void fetchGlobalConfig() {
        // The launch event is reported and flushed before the config request, for every login
        // outcome that reaches this point.
        MobReport.createEvent("APP_LAUNCHER").report();
        MobReport.timelyReport();
        FetchRetrofitEngine.get("api/v1/global/config")
                .compose(getComposeView())
                .subscribe(new FetchCallback<ConfigEntity>() {
                    @Override
                    public void onSuccess(ConfigEntity data) {
                        // Pushes each config switch and book into ASupplier in one chain; a null
                        // settings block arrives as all three switches off.
                        ASupplier.getInstance().setIsGrayMode(data.isGrayMode())
                                .setNotifyEnable(data.getOpenNotice())
                                .setRecommendEnable(data.getOpenRecentRecommend())
                                .setRecentEnable(data.getOpenRecentRead())
                                .setUpgradeEntity(data.getUpgrade())
                                .setRestoreBook(data.getRestoreBook())
                                .setRecentBook(data.getRecentBook());
                        delayNextPage();
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // A config failure leaves ASupplier unchanged and still moves on, so
                        // startup does not depend on this request.
                        delayNextPage();
                        return true;
                    }
                });
    }

    private void delayNextPage() {
        Log.e("","FlutterBoostPlugin-next-page" );
        if (getView() != null) {
            boolean guideGrated = false;
            // Example: with app_guide_state false and sex 2, the result is true and the flag is
            // stored, so later launches skip the sex check. With sex 0, the result is false and
            // the view opens the guide.
            guideGrated = PreferencesUtils.getBoolean("app_guide_state", false);
            if (!guideGrated) {
                //未记录引导状态时，已设置性别即视为完成引导
                guideGrated = GlobalUserManager.instance().getSex() > 0;
                if (guideGrated) {
                    PreferencesUtils.putBoolean("app_guide_state", true);
                }
            }
            getView().gotoNextPage(guideGrated);
        }
    }
}
