/*
 * Target for delivering an image to a custom view. Only onResourceReady is required; the start,
 * failure and clear callbacks do nothing by default.
 */
package com.cytaren.image.common;

import android.graphics.drawable.Drawable;

/**
 * 设置图片加载回掉
 */
public abstract class ImageSimpleTarget<R> {

    /**
     * 图片开始加载
     */
    public void onLoadStarted() {

    }

    /**
     * 图片请求失败
     */
    public void onLoadFailed(Drawable errorDrawable) {

    }

    /**
     * 图片加载取消的时候
     */
    public void onLoadCleared(Drawable placeholder) {

    }

    public abstract void onResourceReady(R resource);

}
