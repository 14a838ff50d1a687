/*
 * Renders feedback labels as single-select chips in a FlowLayout and remembers which one the user
 * picked, so the activity can read its id on submit.
 */
package com.obderen.business.user.pages.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obderen.business.user.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 反馈标签信息配置
 */
public class FeedbackTagAdapter extends TagAdapter<FeedbackTag> {

    private final LayoutInflater mInflater;
    private final boolean isChapterError;

    /**
     * Starts at 0, so the first label is selected before any tap; getSelectedTag relies on the
     * list having an item at this position.
     */
    private int mSelectPosition = 0;

    public FeedbackTagAdapter(Context context, boolean isChapterError, List<FeedbackTag> list) {
        super(list);
        this.isChapterError = isChapterError;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 获取当前选中的标签
     */
    public String getSelectedTag() {
        return getItem(mSelectPosition).getId();
    }

    @Override
    public FeedbackTag getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, FeedbackTag entity) {
        View layout = mInflater.inflate(isChapterError ? R.layout.item_chapter_feedback_tag : R.layout.item_user_feedback_tag, parent, false);
        TextView textView = layout.findViewById(R.id.tv_feedback_tag);
        // Selection is drawn only from mSelectPosition: a tap updates it, and notifyDataChanged
        // rebuilds every chip so the previous one is drawn unselected.
        textView.setSelected(position == mSelectPosition);
        textView.setText(entity.getName());
        layout.setOnClickListener(v -> {
            mSelectPosition = position;
            notifyDataChanged();
        });
        return layout;
    }
}
