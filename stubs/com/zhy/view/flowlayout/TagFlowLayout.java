// Stand-in for hongyang's FlowLayout com.zhy.view.flowlayout.TagFlowLayout: a FlowLayout whose
// children come from a TagAdapter and are rebuilt when the adapter reports a change.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChanged(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChanged(this::changeAdapter);
        }
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter != null) {
            addTagViews(mTagAdapter);
        }
    }

    private <T> void addTagViews(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getLayoutParams() != null) {
                addView(tagView, tagView.getLayoutParams());
            } else {
                addView(tagView);
            }
        }
    }
}
