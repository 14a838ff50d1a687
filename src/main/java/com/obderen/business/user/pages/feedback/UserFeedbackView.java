/*
 * View callback that the feedback presenter calls when the server accepts a submission.
 */
package com.obderen.business.user.pages.feedback;

import com.cytaren.base.mvp.BaseView;

public interface UserFeedbackView extends BaseView {

    /**
     * FetchServer接收用户反馈信息
     */
    void onCommitFeedback();

}
