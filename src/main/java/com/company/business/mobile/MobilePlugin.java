/*
 * Attaches MobileHandlerImpl to Flutter under both plugin embeddings. The v1 registerWith and the
 * v2 onAttachedToEngine each build a new handler, give it the activity (none under v2) and the
 * application context, then start its channels. Activity lifecycle callbacks only swap the
 * handler's activity. onDetachedFromEngine stops the channels before clearing both references. The
 * config-change callbacks reuse the plain attach and detach paths.
 */
package com.company.business.mobile;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public class MobilePlugin implements FlutterPlugin, ActivityAware {

    //版本v1
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // The v1 registrar already has the activity, so it is passed straight in.
        new MobilePlugin().onAttachedToEngine(registrar.activity(),
                registrar.context(), registrar.messenger());
    }

    //版本v2
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // Under v2 no activity exists yet at engine attach; onAttachedToActivity supplies it
        // later.
        onAttachedToEngine(null, binding.getApplicationContext(), binding.getBinaryMessenger());
    }

    private void onAttachedToEngine(Activity activity, Context context, BinaryMessenger messenger) {
        // The context must be set before startListening, because startListening registers the
        // receiver with it.
        channelImpl = new MobileHandlerImpl();
        channelImpl.setActivity(activity);
        channelImpl.setApplicationContext(context);
        channelImpl.startListening(messenger);
    }

    private MobileHandlerImpl channelImpl;

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        if (channelImpl != null) {
            // Stops first, while the context that unregisters the receiver is still set.
            channelImpl.stopListening();
            channelImpl.setActivity(null);
            channelImpl.setApplicationContext(null);
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        if (channelImpl != null) {
            channelImpl.setActivity(binding.getActivity());
        }
    }

    @Override
    public void onDetachedFromActivity() {
        if (channelImpl != null) {
            channelImpl.setActivity(null);
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }
}
