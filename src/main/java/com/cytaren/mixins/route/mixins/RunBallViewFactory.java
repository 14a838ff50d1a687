/*
 * Builds a RunBallView for each platform view that Flutter creates under this factory's registered
 * id. The view is built from the context alone, so the view id and the creation arguments do not
 * affect it.
 */
package com.cytaren.mixins.route.mixins;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

class RunBallViewFactory extends PlatformViewFactory {

    RunBallViewFactory() {

        super(StandardMessageCodec.INSTANCE);

    }

    @NonNull
    @Override

    public PlatformView create(@NonNull final Context context, int id, @Nullable final Object args) {

        final Map<String, Object> params = (Map<String, Object>) args;

        return new RunBallView(context);

    }

}
