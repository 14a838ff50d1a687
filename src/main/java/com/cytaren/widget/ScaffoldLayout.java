/*
 * Lays loading, error and empty-state views over a FrameLayout, and each show method makes one of
 * them visible while hiding the other two. On first use, each show method inflates a default stub
 * layout and adds it as a child. All visibility changes go through a helper that ignores views
 * that were never created. The error retry listener and the empty tip are stored as well as
 * applied to any existing view. When the default view is inflated later, the stored value is
 * applied again, so these two setters may be called before or after the view exists.
 */
package com.cytaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * <p>Description: [ 脚手架布局，加载中、错误中、空中界面的控制类]</p>
 */
public class ScaffoldLayout extends FrameLayout {
    
    /**
     * Adds no methods to View.OnClickListener, so an implementer supplies only onClick.
     */
    public interface onErrorRetryListener extends View.OnClickListener {
    }
    
    /**
     * The stub that showLoadingView inflates when no loading view has been supplied.
     */
    private int mLoadingLayoutResId = R.layout.ui_content_loading_stub;
    private onErrorRetryListener mOnErrorRetryListener;//错误布局_重新加载事件监听器
    private View mLoadingView, mErrorView, mEmptyView;//相关界面布局
    /**
     * Holds a tip set before the empty view exists, so showEmptyView can apply it once it inflates
     * the default view.
     */
    private String mEmptyTips;//空界面布局的提示信息（设置后才会生效）
    
    public ScaffoldLayout(Context context) {
        // Chains to the three-argument constructor, so init runs once whichever constructor is
        // used.
        this(context, null);
    }
    
    public ScaffoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ScaffoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        addShadow(context);
    }
    
    private void addShadow(Context context) {
    }
    
    
    /**
     * 可使用开发者自定义的加载中界面，缺省使用默认
     */
    public void setLoadingView(View view) {
        // Only stores the reference; because it is then non-null, showLoadingView will not inflate
        // or add the default stub.
        mLoadingView = view;
    }
    
    /**
     * 可使用开发者自定义的错误界面，缺省使用默认
     */
    public void setErrorView(View view) {
        mErrorView = view;
    }
    
    /**
     * 可使用开发者自定义的空类型界面，缺省使用默认
     */
    public void setEmptyView(View view) {
        mEmptyView = view;
    }
    
    /**
     * 设置空类型界面提示信息
     */
    public void setEmptyTips(String tips) {
        // A null tip is ignored and any earlier tip is kept; the text view is looked up by id only
        // if the empty view already exists.
        if (tips != null) {
            mEmptyTips = tips;
            TextView tvEmptyTips = mEmptyView != null ? mEmptyView.findViewById(R.id.tv_content_empty_tips) : null;
            if (tvEmptyTips != null) {
                tvEmptyTips.setText(tips);
            }
        }
    }
    
    /**
     * 为空布局应用设置重试点击事件
     */
    public void setOnEmptyRetryView(String retryTip, View.OnClickListener onClickListener) {
        // Nothing is stored here, so this affects only an empty view that exists at call time; it
        // also makes the retry text visible.
        TextView tvEmptyRetry = mEmptyView != null ? mEmptyView.findViewById(R.id.tv_content_empty_retry) : null;
        if (tvEmptyRetry != null) {
            tvEmptyRetry.setText(retryTip);
            tvEmptyRetry.setVisibility(View.VISIBLE);
            tvEmptyRetry.setOnClickListener(onClickListener);
        }
    }
    
    /**
     * 为错误状态下重试操作设置监听事件
     */
    public void setOnErrorRetryListener(onErrorRetryListener retryListener) {
        mOnErrorRetryListener = retryListener;
        // The listener is stored first so showErrorView can attach it to a newly inflated view; if
        // the view has no view with the retry id, nothing is attached.
        TextView tvErrorRetry = mErrorView != null ? mErrorView.findViewById(R.id.tv_content_error_retry) : null;
        if (tvErrorRetry != null) {
            tvErrorRetry.setOnClickListener(retryListener);
        }
    }
    
    
    /**
     * 处理界面：1、如果已存在加载中界面，则设置其可见
     * 2、如果不存在时，则使用默认加载布局加载界面相关信息
     * 3、无论里面的执行与否，都应该设置 错误 和 空为隐藏
     */
    public void showLoadingView() {
        if (mLoadingView == null) {
            // Inflated without a parent and then added through super.addView, so it becomes the
            // top child of this layout.
            mLoadingView = View.inflate(getContext(), mLoadingLayoutResId, null);
            super.addView(mLoadingView);
        }
        setVisibility(mLoadingView, View.VISIBLE);
        setVisibility(mErrorView, View.GONE);
        setVisibility(mEmptyView, View.GONE);
    }
    
    /**
     * 显示错误界面
     */
    public void showErrorView() {
        if (mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.ui_content_error_stub, null);
            
            // Attaches the stored listener, which may be null, to the new view's retry button
            // before the view is added.
            setOnErrorRetryListener(mOnErrorRetryListener);
            
            super.addView(mErrorView);
        }
        setVisibility(mLoadingView, View.GONE);
        setVisibility(mErrorView, View.VISIBLE);
        setVisibility(mEmptyView, View.GONE);
    }
    
    /**
     * 显示空的数据界面
     */
    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = View.inflate(getContext(), R.layout.ui_content_empty_stub, null);
            
            // Applies a tip set earlier to the new view; if no tip was stored, this does nothing
            // because setEmptyTips ignores null.
            setEmptyTips(mEmptyTips);
            
            super.addView(mEmptyView);
        }
        setVisibility(mLoadingView, View.GONE);
        setVisibility(mErrorView, View.GONE);
        setVisibility(mEmptyView, View.VISIBLE);
    }
    
    /**
     * 将装饰布局全部隐藏
     */
    public void hideDecorView() {
        setVisibility(mLoadingView, View.GONE);
        setVisibility(mErrorView, View.GONE);
        setVisibility(mEmptyView, View.GONE);
    }
    
    /**
     * 设置装饰布局是否显示
     */
    private void setVisibility(View view, int visibility) {
        // Skips views that are absent or already in the requested state.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
    
}
