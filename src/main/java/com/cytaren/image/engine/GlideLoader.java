/*
 * Adapts the ImageEngine calls to Glide: each loadImage variant funnels into loadResource, which
 * picks a bitmap or drawable request from the options and hands it to loadGlideOption to turn each
 * ImageOptions flag into RequestOptions. The built request is kept in mRequestBuilder, the one
 * piece of state shared across calls. A chain must therefore call a loadImage method first, then
 * optionally listener, then one into method to start it. When the load is skipped, the builder
 * stays null on a fresh loader, and listener and into do nothing.
 */
package com.cytaren.image.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cytaren.image.common.ImageEngine;
import com.cytaren.image.common.ImageOptions;
import com.cytaren.image.common.ImageRequestListener;
import com.cytaren.image.common.ImageSimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide Image Loading Engine.
 */
public class GlideLoader implements ImageEngine {

  /**
   * Holds either a Bitmap or a Drawable request, left raw so listener and into can serve both; it
   * is assigned only in loadGlideOption and stays null on a fresh loader whose load was skipped.
   */
  private RequestBuilder mRequestBuilder;

  /**
   * Built once and shared by every loader; the plain loadImage overloads use it.
   */
  private final static ImageOptions DEFAULT_OPTIONS = new ImageOptions.Builder().build();

  /**
   * Same as the default but with circle set, so loadCircleImage gets an optional circle crop.
   */
  private final static ImageOptions CIRCLE_OPTIONS = new ImageOptions.Builder().circle().build();

  /**
   * Returns a new loader per call, so each chain keeps its own request builder rather than sharing
   * one.
   */
  public static GlideLoader with() {
    return new GlideLoader();
  }

  @Override
  public ImageEngine loadImage(Context context, int resId) {
    return loadImage(context, resId, DEFAULT_OPTIONS);
  }

  @Override
  public ImageEngine loadImage(Context context, String imageUrl) {
    return loadImage(context, imageUrl, DEFAULT_OPTIONS);
  }

  @Override
  public ImageEngine loadCircleImage(Context context, int resId) {
    return loadImage(context, resId, CIRCLE_OPTIONS);
  }

  @Override
  public ImageEngine loadCircleImage(Context context, String imageUrl) {
    return loadImage(context, imageUrl, CIRCLE_OPTIONS);
  }

  @Override
  public ImageEngine loadImage(Context context, int resId, ImageOptions loaderOptions) {
    loadResource(context, resId, loaderOptions);
    return this;
  }

  @Override
  public ImageEngine loadImage(Context context, String url, ImageOptions loaderOptions) {
    loadResource(context, url, loaderOptions);
    return this;
  }

  @Override
  public <R> ImageEngine listener(final ImageRequestListener<R> listener) {
    // no request when the load was skipped
    if (mRequestBuilder == null) {
      return this;
    }
    // Returning false from both callbacks lets Glide go on with its usual handling, so the target
    // still shows the image or error drawable while the listener only observes.
    mRequestBuilder.listener(new RequestListener<R>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // Glide may report a failure without an exception, so a fixed text is passed instead of
        // null.
        String msg = e == null ? "no msg" : e.getMessage();
        listener.onLoadFailed(msg, isFirstResource);
        return false;
      }

      @Override
      public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        listener.onResourceReady(resource, isFirstResource);
        return false;
      }
    });
    return this;
  }

  @Override
  public void into(ImageView imageView) {
    if (mRequestBuilder == null) {
      return;
    }
    mRequestBuilder.into(imageView);
  }

  @Override
  public <T> void into(View view, final ImageSimpleTarget<T> loaderTarget) {
    if (mRequestBuilder == null) {
      return;
    }
    // Wraps the caller's target in a Glide view target that forwards each step of the request:
    // loading, failure, ready and cleared.
    mRequestBuilder.into(new CustomViewTarget<View, T>(view) {

      @Override
      protected void onResourceLoading(Drawable placeholder) {
        // The base call is kept so Glide's default loading handling still runs before the
        // callback.
        super.onResourceLoading(placeholder);
        loaderTarget.onLoadStarted();
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        loaderTarget.onLoadFailed(errorDrawable);
      }

      @Override
      public void onResourceReady(T resource, Transition<? super T> transition) {
        loaderTarget.onResourceReady(resource);
      }

      @Override
      protected void onResourceCleared(Drawable placeholder) {
        loaderTarget.onLoadCleared(placeholder);
      }
    });
  }

  @Override
  public void clear(Context context, ImageView imageView) {
    // Clears through a fresh RequestManager for the context, cancelling whatever request is bound
    // to the view; mRequestBuilder is not touched.
    Glide.with(context).clear(imageView);
  }

  /**
   * Load resources.
   * <p>
   * 如果 Activity 已经被销毁，则不发起加载。
   */
  private void loadResource(Context context, Object resource, ImageOptions loaderOptions) {
    RequestManager glideRequest;

    // Glide will not start a load for a destroyed activity, so this returns early and logs
    // instead, leaving mRequestBuilder unset.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        Log.e("ImageLoader", "You cannot start a load for a destroyed activity");
        return;
      }
      glideRequest = Glide.with(activity);
    } else {
      glideRequest = Glide.with(context);
    }

    if (loaderOptions.isAsBitmap()) {
      // The resource is either an Integer from the resId overloads or a String url; any other type
      // would fail the String cast.
      RequestBuilder<Bitmap> requestBuilder = glideRequest.asBitmap().load(resource instanceof Integer ? (Integer) resource : (String) resource);
      if (loaderOptions.isCrossFade()) {
        requestBuilder = requestBuilder.transition(new BitmapTransitionOptions().crossFade());
      }
      loadGlideOption(context, requestBuilder, loaderOptions);

    } else {
      // The default path builds a Drawable request; the cross-fade transition must match the
      // resource type, hence separate Bitmap and Drawable transition options.
      RequestBuilder<Drawable> requestBuilder = glideRequest.load(resource instanceof String ? (String) resource : (Integer) resource);
      if (loaderOptions.isCrossFade()) {
        requestBuilder = requestBuilder.transition(new DrawableTransitionOptions().crossFade());
      }
      loadGlideOption(context, requestBuilder, loaderOptions);
    }
  }

  private <R> void loadGlideOption(Context context, RequestBuilder<R> requestBuilder, ImageOptions loaderOptions) {
    // Stored before the options are built so that the thumbnail call and the final apply below act
    // on the same builder that listener and into use later.
    mRequestBuilder = requestBuilder;

    // Starts from the memory-cache flag; each later step returns RequestOptions that must be
    // reassigned to keep the change.
    RequestOptions options = RequestOptions.skipMemoryCacheOf(loaderOptions.isSkipMemoryCache());

    if (loaderOptions.getPlaceholderDrawable() != null) {
      options = options.placeholder(loaderOptions.getPlaceholderDrawable());
    }

    // Applied after the drawable, so when both are set the resource id placeholder is the one
    // used.
    if (loaderOptions.getPlaceholderResId() > 0) {
      options = options.placeholder(loaderOptions.getPlaceholderResId());
    }

    if (loaderOptions.getErrorResId() > 0) {
      options = options.error(loaderOptions.getErrorResId());
    }

    if (loaderOptions.isCenterCrop()) {
      options = options.centerCrop();
    }

    // optionalCircleCrop applies the crop only to resource types that support it, instead of
    // failing for the others.
    if (loaderOptions.isCircle()) {
      options = options.optionalCircleCrop();
    }

    if (loaderOptions.isPriorityHeight()) {
      options = options.priority(Priority.HIGH);
    }

    //是否禁用磁盘缓存
    if (loaderOptions.isSkipDiskCacheCache()) {
      // Either no disk caching at all or Glide's automatic strategy; there is no third choice.
      options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
    } else {
      options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    //设置缩略图支持
    if (loaderOptions.getThumbnail() != 1f) {
      // A value of 1f means no thumbnail; for example, 0.25f also loads a version at a quarter of
      // the target size, which is shown until the full image arrives.
      mRequestBuilder.thumbnail(loaderOptions.getThumbnail());
    }

    //设置图片尺寸
    Point imageSize = loaderOptions.getOverridePoint();
    // Both sides must be nonzero: 300x200 overrides the size, while 300x0 leaves Glide to size the
    // image from the view.
    if (imageSize.x != 0 && imageSize.y != 0) {
      options = options.override(imageSize.x, imageSize.y);
    }

    if (loaderOptions.getRoundRadius() > 0) {
      // A positive radius rounds all four corners through the custom transformation, which is
      // given the context.
      options = options.transform(new GlideRoundedCornersTransform(context, loaderOptions.getRoundRadius(), GlideRoundedCornersTransform.CornerType.ALL));
    }
    // Merges the accumulated options into the stored builder; the request still does not run until
    // into is called.
    mRequestBuilder.apply(options);
  }
}
