/*
 * Provides an AppCompatImageView that loads a url through GlideLoader using ImageOptions fixed at
 * construction. Each constructor ends in init, which either reads the circle and placeholder
 * attributes into options or, without attributes, uses center crop with high priority. loadImage
 * then shows the placeholder for an empty url, or otherwise starts a new load into this view. A
 * url given while the options are still null is kept in mImageUrl and retried once
 * setAttributeStyleable has built them.
 */
package com.cytaren.image.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cytaren.image.R;
import com.cytaren.image.common.ImageOptions;
import com.cytaren.image.engine.GlideLoader;

/**
 * Image loading View Component.
 */
public class ImageAsyncView extends AppCompatImageView {

    /**
     * Zero means no placeholder; a positive id is also used as the error image.
     */
    private int mPlaceholderResId;
    private int mErrorResId;
    /**
     * Holds a url waiting for options; setAttributeStyleable passes it to loadImage once they
     * exist.
     */
    private String mImageUrl;
    private boolean isCircleImage;
    private ImageOptions mImageOptions;

    public ImageAsyncView(Context context) {
        super(context, null);
        init(context, null);
    }

    public ImageAsyncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageAsyncView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sets the drawable directly, with no Glide request and no options.
     */
    public void loadImageResource(int resId) {
        super.setImageResource(resId);
    }

    public void loadImage(String imageUrl) {
        // A null or empty url starts no request and only shows the placeholder when one is
        // configured.
        if (TextUtils.isEmpty(imageUrl)) {
            if (mPlaceholderResId > 0) {
                setImageResource(mPlaceholderResId);
            }
            return;
        }
        if (mImageOptions == null) {
            mImageUrl = imageUrl;
        } else {
            GlideLoader.with().loadImage(getContext(), imageUrl, mImageOptions).into(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled after reading, which setAttributeStyleable leaves to
            // this caller.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageAsyncView, 0, 0);
            setAttributeStyleable(attributes);
            attributes.recycle();
        } else {
            // Views made in code have no attributes; they load with the default crop.
            mImageOptions = new ImageOptions.Builder().centerCrop().priorityHeight().build();
        }
    }

    private void setAttributeStyleable(TypedArray attributes) {

        ImageOptions.Builder loaderOptions = new ImageOptions.Builder();
        try {
            if (attributes.hasValue(R.styleable.ImageAsyncView_imageCircleMode)) {
                isCircleImage = attributes.getBoolean(R.styleable.ImageAsyncView_imageCircleMode, false);
            }

            if (attributes.hasValue(R.styleable.ImageAsyncView_imagePlaceholder)) {
                mPlaceholderResId = attributes.getResourceId(R.styleable.ImageAsyncView_imagePlaceholder, 0);
            }

            if (attributes.hasValue(R.styleable.ImageAsyncView_imagePlaceholder)) {
                mPlaceholderResId = attributes.getResourceId(R.styleable.ImageAsyncView_imagePlaceholder, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Circle and center crop are exclusive; without the circle attribute, center crop is used.
        if (isCircleImage) {
            loaderOptions.circle();
        } else {
            loaderOptions.centerCrop();
        }

        // The placeholder doubles as the error image unless a positive error id overrides it
        // below.
        if (mPlaceholderResId > 0) {
            loaderOptions.placeholder(mPlaceholderResId)
                .error(mPlaceholderResId);
        }

        if (mErrorResId > 0) {
            loaderOptions.error(mErrorResId);
        }

        loaderOptions.priorityHeight();

        mImageOptions = loaderOptions.build();
        // During construction mImageUrl is still null, so this call only shows the placeholder, if
        // there is one.
        loadImage(mImageUrl);
    }
}
