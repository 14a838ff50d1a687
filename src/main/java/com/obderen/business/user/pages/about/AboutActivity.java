/*
 * Shows the app version and two buttons that open the user agreement and the privacy page through
 * ARoute. It also keeps a tap counter that, once it passes a threshold inside a ten-second window,
 * switches the base URL of the shared FetchRetrofitEngine between two hosts.
 */
package com.obderen.business.user.pages.about;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mobile.engine.MobKit;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityAboutBinding;

@SuppressWarnings("all")
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding mBinding;

    /**
     * aboutUsCount and lastTime form the tap window used by aboutUs, and index is a rising counter
     * whose parity picks the host in switchBaseUrl.
     */
    private int aboutUsCount;
    private long lastTime;
    private int index = 0;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    @Override
    protected void initDataBindingContent() {
        // With an empty first argument the label reads as "V" followed directly by the version
        // string.
        mBinding.tvAppInfo.setText(String.format("%sV%s", "", MobKit.appConfigure().getAppVersion(this)));
        mBinding.btnAboutProtocol.setOnClickListener(view -> ARoute.getInstance().gotoWebPrivacy(this,"用户协议","http://books.example/mobile/agreement?type=xieyi"));
        mBinding.btnAboutPrivacy.setOnClickListener(view -> ARoute.getInstance().gotoWebPrivacy(this, "隐私协议", "http://books.example/mobile/agreement?type=privacy"));
    }

    // 10秒内连续触发5次及以上时切换接口域名
    private void aboutUs() {
        // lastTime moves only on this reset branch, so the window is fixed at ten seconds from its
        // first tap rather than sliding, and a tap after that starts a new window with the count
        // at 0.
        if (System.currentTimeMillis() - lastTime > 10 * 1000) {
            lastTime = System.currentTimeMillis();
            aboutUsCount = 0;
        } else {
            aboutUsCount++;
            // The tap that resets counts as 0, so the switch first fires on the sixth tap in a
            // window and again on every later tap until the window runs out.
            if (aboutUsCount >= 5) {
                switchBaseUrl();
            }
        }
    }

    private void switchBaseUrl() {
        // The local variable shadows the field, and post-increment makes successive calls yield 0,
        // 1, 0, 1, so the first switch picks the staging host and the second picks the other one.
        int index = this.index++ % 2;
        String baseUrl;
        switch (index) {
            case 0:
                ToastUtils.showToast(this, "当前切换到测试服域名");
                baseUrl = "https://staging.example";
                break;
            case 1:
                ToastUtils.showToast(this, "当前切换到被封域名，访问域名会失效，域名策略修正到正式域名");
                baseUrl = "https://staging-blocked.example";
                break;
            default:
                baseUrl = "http://books.example";
                break;
        }
        // The URL is set on the shared engine instance, not on anything local to this screen.
        FetchRetrofitEngine.getInstance().setBaseUrl(baseUrl);
    }
}
