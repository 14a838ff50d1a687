/*
 * Shows the signed-in user's profile, read from GlobalUserManager, and starts edits of avatar,
 * nickname, birthday and sex, plus binding or unbinding WeChat and QQ. Edits go through
 * UserProfilePresenter. On success the presenter updates GlobalUserManager and calls
 * showUserProfileEdited with the change type it was given, and the activity redraws that one field
 * from the manager. Bind and unbind outcomes arrive through showBindResult or showBindError, which
 * also dismiss the loading dialog. Third-party auth runs through a MobAuthHandler that is
 * recreated for each attempt, fed activity results, and released on completion, failure or
 * destroy.
 */
package com.obderen.business.user.pages.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mixins.widget.LoadingDialog;
import com.cytaren.mobile.engine.share.MobAuthHandler;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.share.MobAuthData;
import com.cytaren.mobile.share.MobAuthInterface;
import com.cytaren.widget.dialog.UIDialog;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityUserInfoBinding;
import com.obderen.business.user.utils.GalleryImageUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@CreatePresenter(UserProfilePresenter.class)
public class UserProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView, MobAuthInterface {

    /**
     * Change-type codes sent to the presenter and echoed back to showUserProfileEdited.
     * BIRTHDAY_REQUEST_CODE serves both as the activity request code and as the birthday change
     * type, and the three values differ so the callback can tell them apart.
     */
    private final int UPDATE_PHOTO = 0;
    private final int UPDATE_SEX = 1;
    private final int BIRTHDAY_REQUEST_CODE = 3;

    private LoadingDialog mLoadingDialog;

    private ActivityUserInfoBinding mBinding;

    /**
     * Holds at most one live auth handler at a time; createAuthHandler releases the old one before
     * replacing it.
     */
    private MobAuthHandler mAuthHandler;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        //点击头像修改头像
        mBinding.uiUserAvatar.setOnClickListener(view -> openGallery());
        //点击id复制到剪切板
        mBinding.uiUserId.setOnClickListener(view -> copyIdToClipboard());
        //点击昵称可以跳转编辑资料界面
        mBinding.uiUserName.setOnClickListener(view -> ARoute.getInstance().gotoEditProfile(this, 0, GlobalUserManager.instance().getName().trim()));
        //点击出生日期弹框
        mBinding.uiUserBirthday.setOnClickListener(view -> showBirthdayDialog());
        //点击性别弹框
        mBinding.uiUserSex.setOnClickListener(view -> showSexChoseDialog());

        //绑定手机号
        mBinding.uiBindPhone.setOnClickListener(view -> bindPone());

        //绑定微信
        mBinding.uiBindWx.setOnClickListener(view -> weChatLogin());

        //绑定QQ
        mBinding.uiBindQq.setOnClickListener(view -> qqLogin());
    }


    private void showBirthdayDialog() {
        ARoute.getInstance().gotoBirthdayDialog(this, BIRTHDAY_REQUEST_CODE);
    }

    @Override
    protected void initDataBindingContent() {
        // These fields change only through callbacks on this page. The name, mobile and bind
        // states are refreshed in onResume instead.
        setUserId();
        setUserAvatar();
        setUserBirthday();
        setUserSex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so a nickname saved on the edit page shows up without
        // a callback here.
        setBindName();
        setBindMobile();
        setBindCodeData();
    }

    //显示个人ID
    private void setUserId() {
        mBinding.tvUserId.setText(GlobalUserManager.instance().getUserId());
    }

    //显示头像
    private void setUserAvatar() {
        mBinding.ivUserAvatar.loadImage(GlobalUserManager.instance().getUserAvatar());
    }

    //显示用户生日信息
    private void setUserBirthday() {
        String birthday = GlobalUserManager.instance().getBirthday();
        if (birthday != null) {
            // Parsing and reformatting with the same pattern normalises the value: "1990-1-5"
            // becomes "1990-01-05", and "1990-01-05 10:00:00" becomes "1990-01-05" because parse
            // ignores trailing text. If parsing fails, the stored string is shown unchanged.
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = inputFormat.parse(birthday);
                birthday = outputFormat.format(date);
            } catch (Exception ignore) {
            }
        }
        // An empty value is shown in the lighter grey with the "none" placeholder; any other value
        // uses the darker grey.
        mBinding.tvUserBirthday.setTextColor(TextUtils.isEmpty(birthday) ? 0xFF999999 : 0xFF666666);
        mBinding.tvUserBirthday.setText(TextUtils.isEmpty(birthday) ? getString(R.string.user_profile_none) : birthday);
    }

    //显示昵称
    private void setBindName() {
        String name = GlobalUserManager.instance().getName();
        mBinding.tvUserNick.setTextColor(TextUtils.isEmpty(name) ? 0xFF999999 : 0xFF666666);
        mBinding.tvUserNick.setText(TextUtils.isEmpty(name) ? getString(R.string.user_profile_none) : GlobalUserManager.instance().getName());
    }

    //显示用户性别信息
    private void setUserSex() {
        int sex = GlobalUserManager.instance().getSex();
        // 0 means unset, 2 female, and any other non-zero value is shown as male.
        mBinding.tvUserSex.setTextColor(sex == 0 ? 0xFF999999 : 0xFF666666);
        mBinding.tvUserSex.setText(sex == 0 ? "未设置" : sex == 2 ? "女" : "男");
    }

    private void setBindMobile() {
        String mobile = GlobalUserManager.instance().getUserMobile();
        mBinding.tvBindPhone.setText(TextUtils.isEmpty(mobile) ? "未绑定" : mobile);
    }

    private void setBindCodeData() {
        //打开页面默认设置微信QQ的text
        mBinding.tvBindWx.setTextColor(GlobalUserManager.instance().isBindWX() ? 0xFF666666 : 0xFF999999);
        mBinding.tvBindQq.setTextColor(GlobalUserManager.instance().isBindQQ() ? 0xFF666666 : 0xFF999999);
        mBinding.tvBindWx.setText(GlobalUserManager.instance().isBindWX() ? "已绑定" : "未绑定");
        mBinding.tvBindQq.setText(GlobalUserManager.instance().isBindQQ() ? "已绑定" : "未绑定");
    }


    //打开手机图库
    private void openGallery() {
        GalleryImageUtils.openGallery(this);
    }

    //复制id到剪切板
    private void copyIdToClipboard() {
        // Any exception from vibrating or copying shows the failure toast instead of the success
        // one.
        try {
            Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
            vibrator.vibrate(100);
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the text currently displayed, not a fresh read from GlobalUserManager.
            ClipData clipData = ClipData.newPlainText("Label", mBinding.tvUserId.getText().toString());
            if (cm != null) {
                cm.setPrimaryClip(clipData);
            }
            ToastUtils.showToast(this, R.string.user_profile_copy_success);
        } catch (Exception e) {
            ToastUtils.showToast(this, R.string.user_profile_copy_fail);
        }
    }

    //性别选择弹框
    private void showSexChoseDialog() {
        new UIDialog.Builder(this)
                .setMultiContents(Arrays.asList("男", "女"))
                .setItemClickListener((dialog, index) -> {
                    dialog.dismiss();
                    // Dialog index 0 maps to sex 1 and index 1 to sex 2, the same codes that
                    // setUserSex reads back.
                    getPresenter().submitSex(UPDATE_SEX, index == 0 ? 1 : 2);
                })
                .show();
    }

    private void bindPone() {
        TextUtils.isEmpty(GlobalUserManager.instance().getUserMobile());
    }

    //绑定微信
    private void weChatLogin() {
        // An already bound account offers to unbind, using type 3, instead of starting auth again.
        if (GlobalUserManager.instance().isBindWX()) {
            showUnbindDialog(3, MOB_PLATFORM.WEIXIN);
            return;
        }
        // When getAuthData returns false, a toast asks the user to install the client. When it
        // returns true, the loading dialog stays up until onAuthComplete or onAuthFail.
        if (createAuthHandler().getAuthData(MOB_PLATFORM.WEIXIN, this)) {
            showFetchView();
        } else {
            showToast("请您先安装微信客户端!");
        }
    }

    //绑定QQ登录
    private void qqLogin() {
        if (GlobalUserManager.instance().isBindQQ()) {
            showUnbindDialog(4, MOB_PLATFORM.QQ);
            return;
        }
        if (createAuthHandler().getAuthData(MOB_PLATFORM.QQ, this)) {
            showFetchView();
        } else {
            showToast("请您先安装QQ客户端!");
        }
    }

    //提示解绑
    private void showUnbindDialog(final int bindType, final MOB_PLATFORM platform) {
        // 2 maps to phone, 3 to WeChat, and anything else to QQ. typeName is also passed to the
        // presenter for its loading and toast text.
        String typeName = bindType == 2 ? "手机" : bindType == 3 ? "微信" : "QQ";
        new UIDialog.Builder(this)
                .setMessage(String.format("是否确认解除%s绑定？", typeName))
                .setPositiveButton("确定解绑", (dialog, which) -> {
                    dialog.dismiss();
                    getPresenter().unbind(bindType, typeName);
                }).show();
    }

    /***************************CALLBACK***************************/
    @Override
    public void showUserProfileEdited(int changeType, String content) {
        // Redraws only the field named by the change type, reading the already updated value from
        // GlobalUserManager.
        if (changeType == UPDATE_PHOTO) {
            setUserAvatar();
        } else if (changeType == UPDATE_SEX) {
            setUserSex();
        } else if (changeType == BIRTHDAY_REQUEST_CODE) {
            setUserBirthday();
        }
    }

    @Override
    public void showBindResult() {
        hideFetchView();
        setBindMobile();
        setBindCodeData();
    }

    @Override
    public void showBindError() {
        hideFetchView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The birthday result is handled alone and returns early, so neither the auth handler nor
        // the gallery helper sees it. Submitting with BIRTHDAY_REQUEST_CODE makes the success
        // callback redraw the birthday.
        if (requestCode == BIRTHDAY_REQUEST_CODE) {
            Map<String, Object> map = ARouteMixins.parseResultExtras(intent);
            if (map != null && map.containsKey("birthday")) {
                getPresenter().submitUserBirthday(BIRTHDAY_REQUEST_CODE, String.valueOf(map.get("birthday")));
            }
            return;
        }
        // Every other result is offered to both the auth handler and the gallery helper. An avatar
        // upload starts only when the helper returns a non-empty path.
        onAuthHandlerResult(requestCode, resultCode, intent);
        String filePath = GalleryImageUtils.getImage(requestCode, resultCode, intent);
        if (!TextUtils.isEmpty(filePath)) {
            getPresenter().uploadImage(UPDATE_PHOTO, filePath);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the auth handler before the base class tears the activity down.
        onAuthHandlerRelease();
        super.onDestroy();
    }

    @Override
    public void showFetchView() {
        super.showFetchView();
        // The loading dialog is created on first use and reused afterwards.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideFetchView() {
        super.hideFetchView();
        // Dismisses only a dialog that is currently showing, so calling this when nothing is
        // showing does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showToast(String msg) {
        Toast result = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        result.setGravity(Gravity.CENTER, 0, 0);
        result.show();
    }

    /**
     * 登录成功
     */
    @Override
    public void onAuthComplete(MOB_PLATFORM platform, MobAuthData result) {
        // QQ maps to bind type 4 and anything else to 3, matching the unbind codes. The loading
        // dialog stays up until the presenter reports the result of the bind.
        getPresenter().bind(platform == MOB_PLATFORM.QQ ? 4 : 3, result.openid);
        onAuthHandlerRelease();
    }

    /**
     * 登录失败
     */
    @Override
    public void onAuthFail(MOB_PLATFORM platform, String message) {
        // No request follows a failure, so the loading dialog is hidden here.
        showToast(message);
        hideFetchView();
        onAuthHandlerRelease();
    }

    private MobAuthHandler createAuthHandler() {
        // Releasing first keeps a single handler alive across repeated bind attempts.
        onAuthHandlerRelease();
        return mAuthHandler = new MobAuthHandler(this);
    }

    private void onAuthHandlerResult(int requestCode, int resultCode, Intent data) {
        // The handler exists only after a bind attempt has started, so results that arrive before
        // then are not forwarded.
        if (mAuthHandler != null) {
            mAuthHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAuthHandlerRelease() {
        if (mAuthHandler != null) {
            mAuthHandler.release();
        }
    }

}
