/*
 * Receives a loaded resource or a failed path, each answering with a boolean.
 */
package com.cytaren.image.common;

/**
 * 设置图片加载回掉
 */
public interface ImageRequestListener<R> {

    boolean onResourceReady(R resource, boolean isFirstResource);

    boolean onLoadFailed(String path, boolean isFirstResource);

}
