/*
 * Flutter plugin entry that opens the `io.company.component.fetch` method channel when attached to
 * an engine and closes it on detach. Calls arriving on the channel go to a `MethodCallHandlerImpl`
 * built with the application context.
 */
package com.company.component.fetch;

import android.content.Context;

import com.company.component.fetch.method_call.MethodCallHandlerImpl;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class FetchPlugin implements FlutterPlugin {
    /**
     * Set in `onAttachedToEngine` and null after detach. `tearDownChannel` relies on attach having
     * run first.
     */
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        setupMethodChannel(flutterPluginBinding.getBinaryMessenger(), flutterPluginBinding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        tearDownChannel();
    }

    private void setupMethodChannel(BinaryMessenger messenger, Context context) {
        channel = new MethodChannel(messenger, "io.company.component.fetch");
        channel.setMethodCallHandler(new MethodCallHandlerImpl(context));
    }

    private void tearDownChannel() {
        // Clearing the handler stops further calls from being dispatched to it before the
        // reference is dropped.
        channel.setMethodCallHandler(null);
        channel = null;
    }
}
