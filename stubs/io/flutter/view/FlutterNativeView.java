// Stand-in for io.flutter.view.FlutterNativeView (Flutter v1 embedding): the native side of a
// v1 Flutter view, handed to PluginRegistry.ViewDestroyListener.
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    private final Context context;

    public FlutterNativeView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
