/*
 * Sends profile edits and account-binding changes to the server. Each save method posts one field
 * through a fresh profile-save request. On success it updates GlobalUserManager first and then, if
 * a view is still attached, calls showUserProfileEdited with the caller's changeType and the new
 * value. Changing the avatar takes two requests: the image upload, then a save of the returned
 * url. Bind and unbind update the bound flags and report through showBindResult, and a failed bind
 * also calls showBindError.
 */
package com.obderen.business.user.pages.profile;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.mixins.user.GlobalUserManager;

import java.io.File;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {

    /**
     * 上传图片
     */
    public void uploadImage(int changeType, String filePath) {
        // Uploads the file as the "image" form part with type "4". On success it chains into
        // submitAvatar with the same changeType, so the view is told only after both requests
        // succeed.
        FetchRetrofitEngine.upload("api/v1/global/upload/image")
                .setLoadingView(getContext(), "图片上传中...")
                .addFormDataPart("image", new File(filePath))
                .addParams("type", "4")
                .compose(getComposeView())
                .subscribe(new FetchCallback<UploadFileData>() {
                    @Override
                    public void onSuccess(UploadFileData data) {
                        submitAvatar(changeType, data.getFileUrl());
                    }
                });
    }

    //修改性别
    public void submitSex(int changeType, int sex) {
        createProfileRequest()
                .addParams("sex", sex)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The local cache is updated before the view callback, so a view that
                        // rereads GlobalUserManager sees the new value.
                        GlobalUserManager.instance().updateSex(sex);
                        // The callback is skipped when no view is attached by the time the
                        // response arrives.
                        if (getView() != null) {
                            getView().showUserProfileEdited(changeType, String.valueOf(sex));
                        }
                    }
                });
    }

    //修改头像
    public void submitAvatar(int changeType, String avatar) {
        createProfileRequest()
                .addParams("avatar", avatar)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GlobalUserManager.instance().updateAvatar(avatar);
                        if (getView() != null) {
                            getView().showUserProfileEdited(changeType, avatar);
                        }
                    }
                });
    }

    //修改昵称
    public void submitUserName(int changeType, String name) {
        createProfileRequest()
                .addParams("nickname", name)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GlobalUserManager.instance().updateName(name);
                        if (getView() != null) {
                            getView().showUserProfileEdited(changeType, name);
                        }
                    }
                });
    }

    //修改签名
    public void submitUserSign(int changeType, String signature) {
        createProfileRequest()
                // Not "signature": request signing writes its own value under that key.
                .addParamsNullable("user_signature", signature)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GlobalUserManager.instance().updateSignature(signature);
                        if (getView() != null) {
                            getView().showUserProfileEdited(changeType, signature);
                        }
                    }
                });
    }

    //修改出生信息
    public void submitUserBirthday(int changeType, String birthday) {
        createProfileRequest()
                .addParamsNullable("birthday", birthday)
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GlobalUserManager.instance().updateBirthday(birthday);
                        if (getView() != null) {
                            getView().showUserProfileEdited(changeType, birthday);
                        }
                    }
                });
    }

    //解绑
    public void unbind(final int bindType, final String unbindMsg) {
        // One endpoint serves every unbind type, with login_type carrying 2, 3 or 4.
        FetchRetrofitEngine.upload("api/v1/user/wechat/unbind")
                .setLoadingView(getContext(), String.format("解绑%s", unbindMsg))
                .addParams("login_type", bindType)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // 2 clears the mobile, 3 the WeChat flag and 4 the QQ flag. Any other type
                        // changes nothing locally but still shows the toast and notifies the view.
                        if (bindType == 2) {
                            GlobalUserManager.instance().updateMobile("");
                        } else if (bindType == 3) {
                            GlobalUserManager.instance().updateBindWX(false);
                        } else if (bindType == 4) {
                            GlobalUserManager.instance().updateBindQQ(false);
                        }
                        ToastUtils.showToast(getContext(), String.format("解绑%s成功！", unbindMsg));
                        if (getView() != null) {
                            getView().showBindResult();
                        }
                    }
                });
    }

    //绑定
    public void bind(final int bindType, final String registerNo) {
        // Type 3 goes to the WeChat endpoint and any other type to the QQ one. No loading view is
        // set here, because the calling activity shows its own.
        FetchRetrofitEngine.post(bindType == 3 ? "api/v1/user/wechat/bind" : "api/v1/user/qq/bind")
                .addParams("openid", registerNo)
                .addParams("skip_tips", "1")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (bindType == 3) {
                            GlobalUserManager.instance().updateBindWX(true);
                        } else if (bindType == 4) {
                            GlobalUserManager.instance().updateBindQQ(true);
                        }
                        ToastUtils.showToast(getContext(), "绑定成功！");
                        if (getView() != null) {
                            getView().showBindResult();
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Lets the view dismiss the loading state it opened before authorisation.
                        if (getView() != null) {
                            getView().showBindError();
                        }
                        return false;
                    }
                });
    }

    /**
     * Every call builds a new POST with the shared loading text, so each save method sends only
     * its own field.
     */
    private FetchRetrofitRequest createProfileRequest() {
        return FetchRetrofitEngine.post("api/v1/user/save")
                .setLoadingView(getContext(), "资料更新中...")
                .compose(getComposeView());
    }
}
