/*
 * Loading overlay that shows an animated image when made visible and hides by switching to GONE.
 * The image is loaded through GlideLoader only on the first showLoading call, with loadingRes
 * doubling as the already-loaded flag, so later calls just toggle visibility.
 */
package com.company.business.text.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaren.image.engine.GlideLoader;
import com.company.business.text.R;

public class TextLoading extends FrameLayout {

    private ImageView ivTextLoading; //加载动画背景
    private int loadingRes; // 加载动画

    public TextLoading(@NonNull Context context) {
        this(context, null);
    }

    public TextLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLoading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children straight into this FrameLayout,
        // which must happen before the findViewById below.
        inflate(context, R.layout.view_text_loading,this);
        ivTextLoading = findViewById(R.id.iv_text_loading);
    }

    public void showLoading() {
        // loadingRes starts at 0, so the image load runs once per view instance.
        if (loadingRes == 0) {
            loadingRes = R.drawable.loading;
            GlideLoader.with().loadImage(getContext(), loadingRes).into(ivTextLoading);
        }
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
