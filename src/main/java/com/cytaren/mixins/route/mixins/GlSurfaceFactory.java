/*
 * Creates a new GlSurface for each platform view request. Only the context is used; the view id
 * and the creation arguments, decoded by StandardMessageCodec, are not.
 */
package com.cytaren.mixins.route.mixins;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

class GlSurfaceFactory extends PlatformViewFactory {

    GlSurfaceFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new GlSurface(context);
    }
}
