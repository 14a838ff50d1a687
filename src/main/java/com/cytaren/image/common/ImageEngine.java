/*
 * Declares a chainable image loader. A loadImage or loadCircleImage call picks the source by
 * resource id or URL, optionally with ImageOptions. listener attaches result callbacks, and into
 * ends the chain by delivering the image to an ImageView or to a custom ImageSimpleTarget. clear
 * releases what was loaded for a view.
 */
package com.cytaren.image.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载引擎
 */
public interface ImageEngine {

    /**
     * 图片加载
     */
    ImageEngine loadImage(Context context, int id);

    ImageEngine loadImage(Context context, int id, ImageOptions options);

    /**
     * 图片加载
     */
    ImageEngine loadImage(Context context, String url);

    ImageEngine loadImage(Context context, String url, ImageOptions options);

    /**
     * 圆形图片加载
     */
    ImageEngine loadCircleImage(Context context, int id);

    ImageEngine loadCircleImage(Context context, String url);

    /**
     * 给图片目标设置
     */
    void into(ImageView imageView);

    /**
     * 回调监听
     */
    <R> ImageEngine listener(ImageRequestListener<R> mImageRequestListener);

    /**
     * 给目标 View 设置
     */
    <T> void into(View view, ImageSimpleTarget<T> imageSimpleTarget);

    /**
     * 释放内存
     */
    void clear(Context context, ImageView imageView);

}
