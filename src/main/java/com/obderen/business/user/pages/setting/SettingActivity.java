/*
 * Settings screen that shows three server-backed preference switches, the cache size, the version
 * state and account actions, and passes each change to SettingPresenter. Before its presenter
 * call, each switch, the sign-out button or the cancellation row is disabled, and the matching
 * show* callback enables it again, so a second tap cannot start a duplicate request while one is
 * pending. Switch states start from values cached in ASupplier. The presenter updates those values
 * only after the server accepts a change. A successful sign-out or account cancellation posts an
 * RxEvent with code 200 on EventBus and closes the screen.
 */
package com.obderen.business.user.pages.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.UpgradeEntity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.widget.dialog.UIDialog;
import com.cytaren.widget.view.SwitchWidget;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivitySettingBinding;
import com.obderen.business.user.pages.teen.TeenModeManager;
import com.obderen.business.user.utils.FileSizeUtil;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(SettingPresenter.class)
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    private ActivitySettingBinding mBinding;
    // Set when teen mode was requested while logged out, so it can be opened after login
    private boolean gotoTeenMode;

    @Override
    protected void setDataBindingContent() {
        // mBinding stays null until this runs, and every other method reaches the views through
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    @Override
    protected void initDataBindingContent() {
        // These states come from local cache, not the server; the listeners are attached only
        // below, so these setChecked calls cannot send requests.
        mBinding.uiSettingNotify.setChecked(ASupplier.getInstance().getNotifyEnable());
        mBinding.uiSettingRecommend.setChecked(ASupplier.getInstance().getRecommendEnable());
        mBinding.uiSettingRecent.setChecked(ASupplier.getInstance().getRecentEnable());
        // Sign-out is shown only for a logged-in user, decided once at creation; the cancellation
        // row stays visible and checks login itself.
        mBinding.btnSettingLogout.setVisibility(GlobalUserManager.instance().isLogin() ? View.VISIBLE : View.GONE);
        setCacheSize(FileSizeUtil.getTotalCacheSize(this));

        // Each change disables that switch and sends the new value; the presenter's reply enables
        // it again and corrects its state if the save failed.
        mBinding.uiSettingNotify.setOnCheckedChangeListener((widget, z) -> settingNotify(z));
        mBinding.uiSettingRecommend.setOnCheckedChangeListener((widget, z) -> settingRecommend(z));
        mBinding.uiSettingRecent.setOnCheckedChangeListener((widget, z) -> settingRecent(z));

        mBinding.uiSettingTeenModel.setOnClickListener(view -> gotoTeenMode());
        // The phone, storage and camera rows all open the same system app-details page for this
        // package.
        mBinding.uiSettingPhone.setOnClickListener(view -> openSetting());
        mBinding.uiSettingStorage.setOnClickListener(view -> openSetting());
        mBinding.uiSettingCamara.setOnClickListener(view -> openSetting());
        mBinding.uiSettingScribe.setOnClickListener(view -> gotoScribeRecord());
        mBinding.uiSettingClearCache.setOnClickListener(view -> clearAppCache());
        // uiSettingLogout starts account cancellation, while btnSettingLogout below only signs
        // out; the two are easy to confuse.
        mBinding.uiSettingLogout.setOnClickListener(view -> logoutAccount());
        mBinding.btnSettingLogout.setOnClickListener(view -> loginOut());

        UpgradeEntity upgradeEntity = ASupplier.getInstance().getUpgradeEntity();
        // The version row gets a click listener only when an upgrade is flagged; otherwise tapping
        // it does nothing and it shows the default description.
        if (upgradeEntity != null && upgradeEntity.isShowUpgrade()) {
            mBinding.tvSettingVersion.setText(upgradeEntity.getVersionContent());
            mBinding.vSettingVersionUnread.setVisibility(View.VISIBLE);
            mBinding.uiSettingVersion.setOnClickListener(view -> gotoUpgradeVersion());
        } else {
            mBinding.vSettingVersionUnread.setVisibility(View.GONE);
            mBinding.tvSettingVersion.setText(R.string.user_setting_version_desc);
        }
    }

    @Override
    public void showLogoutData(LogoutData data) {
        // Re-enabled on both outcomes; null data means the presenter's failure path, so the screen
        // stays open for another try.
        mBinding.uiSettingLogout.setEnabled(true);
        if (data != null) {
            ToastUtils.showToast(this, "已申请注销");
            // Same event code as sign-out, so subscribers cannot tell cancellation and sign-out
            // apart from this event.
            EventBus.getDefault().post(new RxEvent(200));
            finish();
        }
    }

    @Override
    public void showLoginOutData(LogoutData data) {
        mBinding.btnSettingLogout.setEnabled(true);
        if (data != null) {
            ToastUtils.showToast(this, "退出登录成功");
            EventBus.getDefault().post(new RxEvent(200));
            finish();
        }
    }

    @Override
    public void showNotifyEnable(boolean enable) {
        toggleSwitchEnable(mBinding.uiSettingNotify, enable);
    }

    @Override
    public void showRecommendEnable(boolean enable) {
        toggleSwitchEnable(mBinding.uiSettingRecommend, enable);
    }

    @Override
    public void showRecentEnable(boolean enable) {
        toggleSwitchEnable(mBinding.uiSettingRecent, enable);
    }

    /**
     * Re-enables the switch and, when the reported value differs from what is shown, flips it to
     * match. Example: the user turns notify on, the save fails, and the presenter calls
     * showNotifyEnable(false); false differs from checked true, so the switch is toggled off.
     * After a successful save the values already match and nothing is toggled.
     */
    private void toggleSwitchEnable(SwitchWidget switchWidget, boolean isChecked) {
        switchWidget.setEnabled(true);
        if (isChecked != switchWidget.isChecked()) {
            switchWidget.toggle(isChecked, false);
        }
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        // Only the sign-out button is restored here; the cancellation row is restored by
        // showLogoutData(null), which the presenter calls before this.
        mBinding.btnSettingLogout.setEnabled(true);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the login check, so returning from login without logging in
        // drops the pending request rather than retrying on every resume.
        if (gotoTeenMode) {
            gotoTeenMode = false;
            if (GlobalUserManager.instance().isLogin()) {
                gotoTeenMode();
            }
        }
    }

    private void gotoTeenMode() {
        // A logged-out user is sent to login, and the flag lets onResume continue into teen mode
        // once they come back logged in.
        if (!GlobalUserManager.instance().isLogin()) {
            gotoTeenMode = true;
            ARoute.getInstance().gotoLogin(this);
        } else {
            TeenModeManager.getInstance().gotoTeenMode();
        }
    }

    private void openSetting() {
        // The flags start the settings page in its own task and keep it out of history and the
        // recents list.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getContext().startActivity(intent);
    }

    private void settingNotify(boolean isChecked) {
        // Stays disabled until showNotifyEnable reports the server result.
        mBinding.uiSettingNotify.setEnabled(false);
        getPresenter().settingNotify(isChecked);
    }

    private void settingRecommend(boolean isChecked) {
        mBinding.uiSettingRecommend.setEnabled(false);
        getPresenter().settingRecommend(isChecked);
    }

    private void settingRecent(boolean isChecked) {
        mBinding.uiSettingRecent.setEnabled(false);
        getPresenter().settingRecent(isChecked);
    }

    private void gotoScribeRecord() {
        ARoute.getInstance().gotoScribeRecord(this);
    }

    private void gotoUpgradeVersion() {
        ARoute.getInstance().gotoUpgradeVersion();
    }

    private void clearAppCache() {
        // The cache is cleared synchronously on confirm, and the label is set to a fixed "0K"
        // instead of being measured again.
        new UIDialog.Builder(this)
                .setMessage("确定要清除缓存吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (di, i) -> {
                    di.dismiss();
                    FileSizeUtil.clearAllCache(this);
                    setCacheSize("0K");
                    ToastUtils.showToast(getContext(), "清理缓存成功");
                })
                .show();
    }

    private void setCacheSize(String size) {
        mBinding.tvClearCache.setText(size);
    }

    private void logoutAccount() {
        // When not logged in, only a toast is shown and no request is sent.
        if (!GlobalUserManager.instance().isLogin()) {
            ToastUtils.showToast(this, "您未登录账号，无需注销");
            return;
        }

        new UIDialog.Builder(this)
                .setTitle("注销账号申请")
                .setContent("注销账号申请将在15个工作日内完成审核，正式注销前，可通过再次登录终止注销流程。", Gravity.START)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (di, i) -> {
                    di.dismiss();
                    // Disabled until showLogoutData runs, which happens on success or failure.
                    mBinding.uiSettingLogout.setEnabled(false);
                    getPresenter().logoutAccount();
                })
                .show();
    }

    private void loginOut() {
        // No login check here; the button that calls this is hidden at creation when logged out.
        new UIDialog.Builder(this)
                .setMessage("是否退出登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出登录", (di, i) -> {
                    di.dismiss();
                    // showLoginOutData or showRequestFail enables the button again.
                    mBinding.btnSettingLogout.setEnabled(false);
                    getPresenter().loginOut();
                })
                .show();
    }
}
