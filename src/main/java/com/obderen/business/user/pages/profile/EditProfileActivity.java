/*
 * Edits one text field of the profile, the nickname or the signature, chosen by the "page_action"
 * extra and prefilled from "page_extras". The title-bar action trims the text and hands it to
 * UserProfilePresenter. When that save succeeds, the presenter calls showUserProfileEdited, which
 * shows a toast and closes the page. While the user types, every edit is recounted with
 * getTextLength and shown beside the "/limit" label.
 */
package com.obderen.business.user.pages.profile;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityEditProfileBinding;
import com.obderen.business.user.widget.EditTextField;

@CreatePresenter(UserProfilePresenter.class)
public class EditProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView, TextWatcher {

    private ActivityEditProfileBinding mBinding;

    /**
     * 0 selects the nickname title and limit, and any other value selects the signature ones. Only
     * 0 and 1 lead to a submit in updateUserProfile.
     */
    private int mChangeType;

    /**
     * 20 for the nickname and 40 otherwise; the same value drives the input filter and the
     * "/limit" label.
     */
    private int mMaxLength;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        mBinding.titleRight.setOnClickListener(view -> updateUserProfile());
        mBinding.etContent.addTextChangedListener(this);
    }


    @Override
    protected void initDataBindingContent() {
        // A missing extra yields 0, so the page falls back to editing the nickname.
        mChangeType = getIntent().getIntExtra("page_action", 0);
        String content = getIntent().getStringExtra("page_extras");
        String title = mChangeType == 0 ? "昵称" : "签名";
        mMaxLength = mChangeType == 0 ? 20 : 40;
        mBinding.title.setText(title);
        mBinding.titleRight.setText("保存");
        // The filter is installed before the prefill below. TextView.setText runs the installed
        // filters, so the prefilled text also passes through the length limit.
        mBinding.etContent.setFilters(new InputFilter[]{
                new EditTextField.MaxLengthInputFilter(mMaxLength)
        });
        mBinding.etContent.setText(TextUtils.isEmpty(content) ? "" : content);
        mBinding.tvMaxLength.setText("/" + mMaxLength);

        // The count starts from getTextLength, the same rule every later edit recounts with.
        // So the shown length stays consistent for all characters.
        mBinding.tvCurrentLength.setText(TextUtils.isEmpty(content) ? "0" : String.valueOf(getTextLength(content)));
        mBinding.tvContentRemark.setText("请填写" + title);
    }

    private void updateUserProfile() {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // with a toast.
        String content = mBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入提交内容");
            return;
        }
        // Type 0 saves the nickname and type 1 the signature. The same number is passed as
        // changeType and comes back in showUserProfileEdited.
        if (mChangeType == 0) {
            getPresenter().submitUserName(0, content);
        } else if (mChangeType == 1) {

            getPresenter().submitUserSign(1, content);
        }
    }

    @Override
    public void showUserProfileEdited(int changeType, String content) {
        // This is reached only after the presenter's request has succeeded. The profile page
        // rereads the name in its onResume, so the new value shows there after finish.
        ToastUtils.showToast(this, changeType == 0 ? "修改昵称成功" : "更新签名成功");
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The whole text is recounted after each edit rather than adjusted by the changed range.
        int length = getTextLength(editable.toString());
        mBinding.tvCurrentLength.setText(String.valueOf(length));
    }


    /**
     * 计算字符串的有效长度（中文算2个字节长度，英文算1个字节长度）
     */
    private int getCharLength(String cs) {
        if (TextUtils.isEmpty(cs)) {
            return 0;
        }
        int strLen = cs.length();
        int cnLen = 0;
        for (int i = 0; i < strLen; i++) {
            if (cs.charAt(i) >= 0x4e00 && cs.charAt(i) <= 0x9fbb) {
                cnLen++;
            }
        }
        return strLen + cnLen;
    }

    /**
     * Each char above 255 counts as two units and every other char as one; "ab中" gives 1+1+2 = 4.
     * Counting is per UTF-16 char, so a surrogate pair counts as 4.
     */
    public int getTextLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 255) {
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    private void deleteKey() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        onKeyDown(KeyEvent.KEYCODE_DEL, event);
        onKeyUp(KeyEvent.KEYCODE_DEL, event1);
    }
}
