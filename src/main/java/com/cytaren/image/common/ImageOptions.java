/*
 * Holds image-loading settings that a loader reads through getters. Because the constructor is
 * private, instances come only from the nested Builder. Each builder method writes straight into
 * one instance, and build returns that same instance, so builder calls made after build still
 * change it. Nothing here checks ranges or reconciles conflicting settings: circle and a round
 * radius, or a resource and a drawable placeholder, can all be set at once and are left to the
 * loader.
 */
package com.cytaren.image.common;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

/**
 * 图片加载参数
 */
public class ImageOptions {

    /**
     * Zero means no resource set, since Android never assigns resource id 0.
     */
    private int mErrorResId = 0;
    private int mPlaceholderResId = 0;
    /**
     * Kept apart from mPlaceholderResId; this class does not choose between the two.
     */
    private Drawable mPlaceholderDrawable;
    private boolean isAsBitmap = false;
    private boolean isCrossFade = false;
    private boolean isCenterCrop = false;
    private boolean isCircle = false;
    private boolean isPriorityHeight = false;
    private boolean isSkipMemoryCache = false;
    private boolean isSkipDiskCacheCache = false;
    /**
     * Defaults to 1.0f; any float is stored without checks.
     */
    private float mThumbnail = 1.0f;
    /**
     * Starts at (0, 0), which means no override was requested through the builder.
     */
    private Point mOverridePoint = new Point();
    /**
     * Zero means no rounding; negative values are stored as given.
     */
    private int mRoundRadius = 0;

    private ImageOptions() {
    }

    public int getErrorResId() {
        return mErrorResId;
    }

    public int getPlaceholderResId() {
        return mPlaceholderResId;
    }

    public Drawable getPlaceholderDrawable() {
        return mPlaceholderDrawable;
    }

    public boolean isAsBitmap() {
        return isAsBitmap;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isPriorityHeight() {
        return isPriorityHeight;
    }

    public boolean isSkipMemoryCache() {
        return isSkipMemoryCache;
    }

    public boolean isSkipDiskCacheCache() {
        return isSkipDiskCacheCache;
    }

    /**
     * Returns the internal Point itself, so changing its x or y changes these options.
     */
    public Point getOverridePoint() {
        return mOverridePoint;
    }

    public float getThumbnail() {
        return mThumbnail;
    }

    public int getRoundRadius() {
        return mRoundRadius;
    }

    public static final class Builder {

        /**
         * The one instance that every builder call mutates and build hands out.
         */
        private final ImageOptions mLoaderOptions;

        public Builder() {
            this.mLoaderOptions = new ImageOptions();
        }

        /**
         * 加载占位图
         */
        public Builder placeholder(int placeholderResId) {
            this.mLoaderOptions.mPlaceholderResId = placeholderResId;
            return this;
        }

        /**
         * 加载占位图
         */
        public Builder placeholder(Drawable placeHolderDrawable) {
            this.mLoaderOptions.mPlaceholderDrawable = placeHolderDrawable;
            return this;
        }

        /**
         * 加载失败
         */
        public Builder error(int errorResId) {
            this.mLoaderOptions.mErrorResId = errorResId;
            return this;
        }

        /**
         * 加载过渡动画
         */
        public Builder crossFade() {
            this.mLoaderOptions.isCrossFade = true;
            return this;
        }

        /**
         * 图片居中裁剪
         */
        public Builder centerCrop() {
            this.mLoaderOptions.isCenterCrop = true;
            return this;
        }

        /**
         * 加载圆形图片
         */
        public Builder circle() {
            this.mLoaderOptions.isCircle = true;
            return this;
        }

        /**
         * 加载圆角图片
         */
        public Builder roundCorner(int roundRadius) {
            this.mLoaderOptions.mRoundRadius = roundRadius;
            return this;
        }

        /**
         * 作为 bitmap 加载
         */
        public Builder asBitmap() {
            this.mLoaderOptions.isAsBitmap = true;
            return this;
        }

        /**
         * 缩略图
         */
        public Builder thumbnail(float sizeMultiplier) {
            this.mLoaderOptions.mThumbnail = sizeMultiplier;
            return this;
        }


        /**
         * x holds the width and y holds the height, both written into the existing Point.
         */
        public Builder override(int width, int height) {
            this.mLoaderOptions.mOverridePoint.x = width;
            this.mLoaderOptions.mOverridePoint.y = height;
            return this;
        }

        /**
         * 优先加载高度
         */
        public Builder priorityHeight() {
            this.mLoaderOptions.isPriorityHeight = true;
            return this;
        }

        /**
         * 不使用内存缓存
         */
        public Builder skipMemoryCache() {
            this.mLoaderOptions.isSkipMemoryCache = true;
            return this;
        }

        /**
         * 不使用磁盘缓存
         */
        public Builder skipDiskCacheCache() {
            this.mLoaderOptions.isSkipDiskCacheCache = true;
            return this;
        }

        /**
         * Returns the builder's own instance without copying it, so repeated calls return the same
         * object.
         */
        public ImageOptions build() {
            return mLoaderOptions;
        }

    }

}
