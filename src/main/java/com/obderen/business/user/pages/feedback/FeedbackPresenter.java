/*
 * Sends user feedback to the server in one of two modes, chosen from the launching Intent.
 * initBookChapter has to run first. It stores the book and chapter extras and sets the mode flag,
 * which submitFeedback later uses to pick the chapter or the platform endpoint. When there is an
 * image path, submitFeedbackWithFile uploads the file first and only on success passes the
 * returned URL to submitFeedback. The view's onCommitFeedback is called once the feedback request
 * succeeds.
 */
package com.obderen.business.user.pages.feedback;

import android.content.Intent;
import android.text.TextUtils;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.obderen.business.user.pages.profile.UploadFileData;

import java.io.File;

/**
 * 用户意见反馈中心 Presenter
 */
public class FeedbackPresenter extends BasePresenter<UserFeedbackView> {

    /**
     * Filled by initBookChapter from Intent extras and sent with every feedback request through
     * addParamsNullable, so these fields may be null in platform mode.
     */
    private String mBookId;
    private String mBookName;
    private String mChapterId;
    private String mChapterName;
    private boolean isChapterError;

    /**
     * 初始化书籍章节ID
     */
    public boolean initBookChapter(Intent intent) {
        mBookId = intent.getStringExtra("book_id");
        mBookName = intent.getStringExtra("book_name");
        mChapterId = intent.getStringExtra("chapter_id");
        mChapterName = intent.getStringExtra("chapter_name");
        // True only when both book_id and chapter_id are non-empty; for example book_id "12" with
        // no chapter_id gives false, so platform feedback is used.
        isChapterError = !TextUtils.isEmpty(mBookId) && !TextUtils.isEmpty(mChapterId);
        return isChapterError;
    }

    /**
     * 提交标签信息时，允许携带图片信息
     *
     * @param type    反馈标签类型
     * @param content 反馈的文字内容
     * @param phone   用户联系方式
     * @param image   本地照片路径
     */
    public void submitFeedbackWithFile(final String type, final String content,
                                       final String phone, final String image) {
        /*先上传图片，再提交反馈信息*/
        FetchRetrofitEngine.upload("api/v1/global/upload/image")
                .setLoadingView(getContext(), "上传中，请稍后...")
                .addFormDataPart("image", new File(image))
                .addParams("type", "4")
                .compose(getComposeView())
                .subscribe(new FetchCallback<UploadFileData>() {
                    @Override
                    public void onSuccess(UploadFileData result) {
                        // The feedback request starts only from this success callback, so a failed
                        // upload submits nothing.
                        submitFeedback(type, content, phone, result.getFileUrl());
                    }
                });
    }

    public void submitFeedback(String type, String content, String contact, String image) {
        // Until initBookChapter has run, the flag is false and requests go to the platform
        // endpoint.
        String url = isChapterError ? "api/v1/global/chapter/feedback" : "api/v1/global/platform/feedback";
        FetchRetrofitEngine.post(url)
                .setLoadingView(getContext(), "提交中，请稍后...")
                .addParams("type", type)
                .addParams("content", content)
                .addParamsNullable("contact", contact)
                .addParamsNullable("image", image)
                .addParamsNullable("book_id", mBookId)
                .addParamsNullable("book_name", mBookName)
                .addParamsNullable("chapter_id", mChapterId)
                .addParamsNullable("chapter_name", mChapterName)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The response arrives asynchronously, so the view is checked before it is
                        // used.
                        if (getView() != null) {
                            getView().onCommitFeedback();
                        }
                    }
                });
    }

}
