package com.cytaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cytaren.fetch.engine.widget.FetchLoadingView;

/**
 * The spinning loading figure of FetchLoadingView, for use in layouts.
 */
public class LoadingWidget extends FetchLoadingView {

    public LoadingWidget(Context context) {
        super(context);
    }

    public LoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
