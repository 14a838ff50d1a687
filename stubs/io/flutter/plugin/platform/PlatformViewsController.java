// Stand-in for io.flutter.plugin.platform.PlatformViewsController (Flutter embedding).
// create() does what the engine does when a Flutter page asks for a platform view.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final PlatformViewRegistryImpl registry = new PlatformViewRegistryImpl();
    private final Map<Integer, PlatformView> platformViews = new HashMap<>();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /** Creates the view of a registered type; throws for an unknown type or a used id. */
    public PlatformView create(Context context, String viewType, int viewId, Object args) {
        PlatformViewFactory factory = registry.getFactory(viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        if (platformViews.containsKey(viewId)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + viewId);
        }
        PlatformView view = factory.create(context, viewId, args);
        platformViews.put(viewId, view);
        return view;
    }

    public void dispose(int viewId) {
        PlatformView view = platformViews.remove(viewId);
        if (view != null) {
            view.dispose();
        }
    }

    public void onDetachedFromJNI() {
        for (PlatformView view : platformViews.values()) {
            view.dispose();
        }
        platformViews.clear();
    }
}
