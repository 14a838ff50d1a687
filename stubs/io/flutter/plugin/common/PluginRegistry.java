// Stand-in for io.flutter.plugin.common.PluginRegistry (Flutter v1 embedding).
// Only the nested Registrar and ViewDestroyListener types are used by the project.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.view.FlutterNativeView;

public interface PluginRegistry {

    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();

        Registrar addViewDestroyListener(ViewDestroyListener listener);
    }

    interface ViewDestroyListener {
        boolean onViewDestroy(FlutterNativeView view);
    }
}
