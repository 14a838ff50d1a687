/*
 * Creates a SimpleTextView for each requested platform view. It passes on the view id and the
 * creation arguments, which are decoded by StandardMessageCodec and cast to a string-keyed map.
 */
package com.cytaren.mixins.route.mixins;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

class TextViewFactory extends PlatformViewFactory {

    TextViewFactory() {

        super(StandardMessageCodec.INSTANCE);

    }

    @NonNull
    @Override

    public PlatformView create(@NonNull final Context context, int id, @Nullable final Object args) {

        // Null args stay null after this cast; a value that is not a map would throw
        // ClassCastException when read as one.
        final Map<String, Object> params = (Map<String, Object>) args;

        return new SimpleTextView(context, id, params);

    }

}
