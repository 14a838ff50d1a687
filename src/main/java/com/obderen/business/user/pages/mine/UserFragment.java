/*
 * Builds the profile tab: it binds the layout, wires each row to a navigation or click-report
 * action, and fills the header, VIP banner and balance from GlobalUserManager. Each resume redraws
 * at once from that cached user and syncs the dark-mode switch. It then asks UserPresenter for
 * fresh data, whose success callback lands in showUserAccount and redraws the same sections. The
 * unread-message dot is persisted in preferences under MESSAGE_UNREAD_FLAG, so it shows correctly
 * before any fetch.
 */
package com.obderen.business.user.pages.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.utils.ActivityThemeManager;
import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.database.entity.UserEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.FragmentUserBinding;
import com.obderen.component.text.TextLib;

@CreatePresenter(UserPresenter.class)
public class UserFragment extends BaseFragment<UserPresenter> implements UserView {
    /**
     * Assigned once in setDataBindingContent; every setup method below dereferences it, so none of
     * them may run before the content view is built.
     */
    private FragmentUserBinding mBinding;

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_user, null);
        mBinding = DataBindingUtil.bind(view);

        // Restores the dot from the flag last saved by showUnreadMessage, so it appears before the
        // presenter reports anything.
        mBinding.ivUserMessageUnread.setVisibility(
                PreferencesUtils.getBoolean("MESSAGE_UNREAD_FLAG")
                        ? View.VISIBLE
                        : View.GONE);

        mBinding.btnUserMessage.setOnClickListener(v -> {
            getPresenter().setUnreadStatus(-1);
            ARoute.getInstance().gotoPushMessage(getActivity());
        });
        mBinding.btnUserSetting.setOnClickListener(v -> gotoSetting());
        // The login check is made at click time, not at bind time, so the same row opens the
        // profile editor or the login screen depending on the state when it is tapped.
        mBinding.llUserProfile.setOnClickListener(v -> {
            if (GlobalUserManager.instance().isLogin()) {
                ARoute.getInstance().gotoUserInfo(getActivity());
            } else {
                ARoute.getInstance().gotoLogin(getActivity());
            }
        });
        mBinding.uiUserVip.setOnClickListener(v -> gotoVip());
        mBinding.uiUserProperty.setOnClickListener(v -> gotoRecharge());
        mBinding.btnUserSign.setOnClickListener(v -> gotoSign());
        mBinding.btnUserTask.setOnClickListener(v -> gotoTask());
        mBinding.uiUserCoupon.setOnClickListener(v -> gotoCoupon());
        mBinding.uiUserBookRecord.setOnClickListener(v -> ARoute.getInstance().gotoReadingRecord(getContext()));
        mBinding.uiUserBookStyle.setOnClickListener(v -> gotoGuidePage());
        mBinding.uiUserWriter.setOnClickListener(v -> ARoute.getInstance().gotoWebBrowser(getActivity(),
                "成为作家",
                "http://invite.example/mobile/invite"));
        // Switch changes go straight to the global text and theme managers; resumeDarkMode moves
        // the switch back in step when the setting has changed elsewhere.
        mBinding.sbUserDarkMode.setOnCheckedChangeListener((widget, isChecked) -> onDarkModeChanged(isChecked, true));
        mBinding.uiUserService.setOnClickListener(v -> ARoute.getInstance().gotoOnlineService(getActivity()));
        mBinding.uiUserFeedback.setOnClickListener(v -> gotoFeedback());
        mBinding.uiUserAbout.setOnClickListener(v -> ARoute.getInstance().gotoAboutUs(getActivity()));

        return view;
    }

    /**
     * Only some helpers report a click (setting, recharge, guide page, feedback), each with its
     * own fixed event code, and always before navigating.
     */
    private void gotoSetting() {
        MobReport.reportClick("MY_SET_UP");
        ARoute.getInstance().gotoSetting(getActivity());
    }

    private void gotoVip() {
        ARoute.getInstance().gotoVip(getContext());
    }

    private void gotoRecharge() {
        MobReport.reportClick("MY_RECHARGE");
        ARoute.getInstance().gotoRecharge(getContext());
    }

    private void gotoSign() {
        ARoute.getInstance().gotoSign(getContext());
    }

    private void gotoTask() {
        ARoute.getInstance().gotoTask(getContext());
    }

    private void gotoCoupon() {
        ARoute.getInstance().gotoCoupon(getContext());
    }

    private void gotoGuidePage() {
        MobReport.reportClick("MY_HOBBY");
        ARoute.getInstance().gotoGuidePage(getActivity(), false);
    }

    private void gotoFeedback() {
        MobReport.reportClick("MY_FEEDBACK");
        ARoute.getInstance().gotoFeedback(getActivity());
    }

    @Override
    public void onLoadFragmentData() {
        setupUserLoginData();  // 初始化用户登录数据
        setupUserVipData();    // 初始化用户会员数据
    }

    /**
     * 初始化用户登录数据
     */
    private void setupUserLoginData() {
        // A logged-out user gets placeholder name and hint text plus loadImage(null). The sex icon
        // is set after the branch for both cases: a value of 2 picks the women icon, and any other
        // value picks the man icon.
        if (GlobalUserManager.instance().isLogin()) {
            // 加载用户头像
            mBinding.ivUserPicture.loadImage(GlobalUserManager.instance().getUserAvatar());
            // 切换用户名称
            mBinding.tvUserName.setText(GlobalUserManager.instance().getUserName());
            // 切换用户编号
            mBinding.tvUserId.setText(String.format("ID:%s", GlobalUserManager.instance().getUserId()));
        } else {
            // 加载默认头像
            mBinding.ivUserPicture.loadImage(null);
            // 切换提示名称
            mBinding.tvUserName.setText("点我登录");
            // 切换提示编号
            mBinding.tvUserId.setText("精品免费小说尽在示例书城");
        }
        // 切换用户性别
        mBinding.ivUserSex.setImageResource((GlobalUserManager.instance().getSex() == 2) ?
                R.drawable.ic_sex_women : R.drawable.ic_sex_man);
    }

    /**
     * 初始化用户会员数据
     */
    private void setupUserVipData() {
        // 判断会员状态
        boolean isVip = GlobalUserManager.instance().isVip();
        // 切换会员数据
        mBinding.uiUserVip.resetUserData();
        // 切换会员状态
        mBinding.iconMineVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // The banner re-reads VIP state itself inside resetUserData; isVip here only drives the
        // flag icon, whose visibility is already set, so a non-VIP user just gets it hidden.
        if (isVip) {
            // An exception here is only printed, leaving the icon visible with whatever drawable
            // it had before.
            try {
                mBinding.iconMineVip.setImageResource(R.drawable.vc_user_vip_flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化用户资产数据
     */
    private void setupUserAccountData() {
        // 初始化账户数据
        mBinding.uiUserProperty.setPropertyBalance(GlobalUserManager.instance().getBalance());
    }

    /**
     * 恢复夜间模式设置
     */
    private void resumeDarkMode() {
        boolean isDarkMode = TextLib.getInstance().isDarkMode();
        // The switch is moved only when it disagrees with TextLib's stored mode, e.g. stored true
        // with the switch off turns it on.
        if (isDarkMode != mBinding.sbUserDarkMode.isChecked()) {
            mBinding.sbUserDarkMode.toggle(isDarkMode, false);
        }
    }

    /**
     * 开启/关闭夜间模式
     *
     * @param darkModeOn 是否开启夜间模式
     * @param isNightTip 未使用
     */
    private void onDarkModeChanged(boolean darkModeOn, boolean isNightTip) {
        // 切换夜间模式
        TextLib.getInstance().setDarkMode(darkModeOn);
        // The reading-text setting and the activity theme change together on every flip, so the
        // two stay in agreement.
        ActivityThemeManager.getInstance().changeDarkMode(getActivity(), darkModeOn);
    }

    @Override
    public void onResumedToUser() {
        super.onResumedToUser();
        setupUserLoginData();      // 初始化用户登录数据
        setupUserVipData();        // 初始化用户会员数据
        setupUserAccountData();    // 初始化用户资产数据
        resumeDarkMode();
        // Cached data is drawn first so the page is complete without waiting; of the two requests,
        // only fetchUserData's success calls back into showUserAccount.
        getPresenter().fetchUnreadMessage();
        getPresenter().fetchUserData();
    }

    @Override
    public void showUserAccount(UserEntity userEntity) {
        // The entity argument is not read; each setup method pulls from GlobalUserManager, which
        // the presenter updates before calling here.
        setupUserLoginData();      // 初始化用户登录数据
        setupUserVipData();        // 初始化用户会员数据
        setupUserAccountData();    // 初始化用户资产数据
    }

    @Override
    public void showUnreadMessage(boolean isUnread) {
        // The dot, the posted event and the stored flag all carry the same value; saving it lets
        // the next setDataBindingContent show the dot before any fetch.
        mBinding.ivUserMessageUnread.setVisibility(isUnread ? View.VISIBLE : View.GONE);
        postMessageEvent(202, isUnread);
        PreferencesUtils.putBoolean("MESSAGE_UNREAD_FLAG", isUnread);
    }

    @Override
    protected String getPageCode() {
        return "MY_PAGE";
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }
}
