/*
 * Shows the feedback form in either chapter-error or general mode, as the presenter decides from
 * the launching Intent. The mode changes the title, labels, content length limit, visible fields,
 * and which six labels the tag adapter gets. On submit the page reads the selected label, text,
 * contact and picked image path and hands them to the presenter, which uploads the image first
 * when there is one. onCommitFeedback then shows a toast and closes the page.
 */
package com.obderen.business.user.pages.feedback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.utils.KeyboardUtils;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.user.R;
import com.obderen.business.user.databinding.ActivityUserFeedbackBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */
@CreatePresenter(FeedbackPresenter.class)
public class UserFeedbackActivity extends BaseActivity<FeedbackPresenter> implements UserFeedbackView {

    private boolean isChapterError;
    private ActivityUserFeedbackBinding mBinding;
    private FeedbackTagAdapter mFeedbackTagAdapter;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // setDataBindingContent and getFeedbackTagList read this flag, so it has to be set before
        // the layout is built.
        isChapterError = getPresenter().initBookChapter(getIntent());
    }

    /**
     * 设置dataBinding内容显示
     */
    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_feedback);
        /*配置不同模块的反馈信息*/
        if (isChapterError) {
            mBinding.title.setText("章节反馈");
            mBinding.tvFeedbackTag.setText("错误类型");
            // Chapter mode allows 100 characters and hides the contact and image rows; general
            // mode below allows 200 and shows them.
            mBinding.etFeedbackContent.setMaxLength(100);
            mBinding.tvFeedbackMobile.setVisibility(View.GONE);
            mBinding.etFeedbackMobile.setVisibility(View.GONE);
            mBinding.tvFeedbackImage.setVisibility(View.GONE);
            mBinding.ivFeedbackAddImage.setVisibility(View.GONE);
        } else {
            mBinding.title.setText("意见反馈");
            mBinding.tvFeedbackTag.setText("反馈类别");
            mBinding.etFeedbackContent.setMaxLength(200);
            mBinding.tvFeedbackMobile.setVisibility(View.VISIBLE);
            mBinding.etFeedbackMobile.setVisibility(View.VISIBLE);
            mBinding.tvFeedbackImage.setVisibility(View.VISIBLE);
            mBinding.ivFeedbackAddImage.setVisibility(View.VISIBLE);
        }
        /*提交反馈信息*/
        mBinding.btnFeedbackCommit.setOnClickListener(v -> submitFeedback());
        /*用户点击的照片*/
        mBinding.ivFeedbackAddImage.setOnClickListener(v -> mBinding.ivFeedbackAddImage.toggleAction(this));
        /*添加反馈标签布局*/
        mBinding.uiFeedbackTag.setAdapter(mFeedbackTagAdapter = new FeedbackTagAdapter(this, isChapterError, getFeedbackTagList()));
    }

    /**
     * 获取反馈的标签列表
     */
    private List<FeedbackTag> getFeedbackTagList() {
        List<FeedbackTag> list = new ArrayList<>();
        if (isChapterError) {
            // Label ids run from "1" to "6" in both modes; the selected id is sent as the feedback
            // type, while the mode separately decides the endpoint in the presenter.
            list.add(new FeedbackTag("1", "乱码、错字、拼音"));
            list.add(new FeedbackTag("2", "章节错乱、丢失"));
            list.add(new FeedbackTag("3", "不良信息"));
            list.add(new FeedbackTag("4", "内容空白或缺字"));
            list.add(new FeedbackTag("5", "排版混乱"));
            list.add(new FeedbackTag("6", "其他"));
        } else {
            list.add(new FeedbackTag("1", "良好建议"));
            list.add(new FeedbackTag("2", "功能体验"));
            list.add(new FeedbackTag("3", "书籍内容"));
            list.add(new FeedbackTag("4", "BUG反馈"));
            list.add(new FeedbackTag("5", "阅读器"));
            list.add(new FeedbackTag("6", "其他"));
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the image view; getLocalImage later reads the image
        // path from that same view.
        mBinding.ivFeedbackAddImage.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the page leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    /**
     * 确认提交用户反馈信息
     */
    private void submitFeedback() {
        String tag = mFeedbackTagAdapter.getSelectedTag();
        String content = mBinding.etFeedbackContent.getText().toString().trim();
        String mobile = mBinding.etFeedbackMobile.getText().toString().trim();
        // In chapter mode the contact and image views are hidden but are still read here.
        String image = mBinding.ivFeedbackAddImage.getLocalImage();
        // Either content or an image is enough: empty text with a picked image still submits, and
        // the prompt appears only when both are empty.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(image)) {
            ToastUtils.showToast(this, "请描述您遇到的问题");
        } else if (TextUtils.isEmpty(image)) {
            /*没有携带照片则直接提交反馈信息*/
            getPresenter().submitFeedback(tag, content, mobile, image);
        } else {
            /*携带照片则上传图像后提交反馈信息*/
            getPresenter().submitFeedbackWithFile(tag, content, mobile, image);
        }
    }

    /**
     * FetchServer接收用户反馈信息
     */
    @Override
    public void onCommitFeedback() {
        // Called by the presenter after the feedback request succeeds; closing the page ends the
        // flow.
        ToastUtils.showToast(this, "提交成功");
        finish();
    }

}
