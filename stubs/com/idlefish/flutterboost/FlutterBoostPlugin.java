// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.FlutterBoostPlugin.
// Dart's route and event messages (pushNativeRoute, pushFlutterRoute, sendEventToNative) reach
// the delegate and the event listeners; events towards Dart are recorded.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterBoostPlugin implements FlutterPlugin {
    private FlutterBoostDelegate delegate;
    private int requestCode = 1000;
    private final HashMap<Integer, String> pageNames = new HashMap<>();
    private final Map<String, LinkedList<EventListener>> listenersTable = new HashMap<>();
    private final List<Messages.CommonParams> eventsToFlutter = new ArrayList<>();

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    public void setDelegate(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    /** Every native push gets the next request code, so the delegate may start it for a result. */
    @SuppressWarnings("unchecked")
    public void pushNativeRoute(Messages.CommonParams params) {
        if (delegate == null) {
            throw new RuntimeException("FlutterBoostPlugin might *NOT* set delegate!");
        }
        requestCode++;
        pageNames.put(requestCode, params.getPageName());
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(params.getPageName())
                .arguments((Map<String, Object>) (Object) params.getArguments())
                .requestCode(requestCode)
                .build();
        delegate.pushNativeRoute(options);
    }

    @SuppressWarnings("unchecked")
    public void pushFlutterRoute(Messages.CommonParams params) {
        if (delegate == null) {
            throw new RuntimeException("FlutterBoostPlugin might *NOT* set delegate!");
        }
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(params.getPageName())
                .uniqueId(params.getUniqueId())
                .opaque(params.getOpaque() == null || params.getOpaque())
                .arguments((Map<String, Object>) (Object) params.getArguments())
                .build();
        delegate.pushFlutterRoute(options);
    }

    /** The page name pushed with a request code, for matching results. */
    public String getPageName(int requestCode) {
        return pageNames.get(requestCode);
    }

    /** An event from Dart: every listener of its key gets it. */
    public void sendEventToNative(Messages.CommonParams params) {
        String key = params.getKey();
        Map<Object, Object> arguments = params.getArguments();
        if (arguments == null) {
            arguments = new HashMap<>();
        }
        List<EventListener> listeners = listenersTable.get(key);
        if (listeners == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(key, arguments);
        }
    }

    public ListenerRemover addEventListener(final String key, final EventListener listener) {
        LinkedList<EventListener> listeners = listenersTable.get(key);
        if (listeners == null) {
            listeners = new LinkedList<>();
            listenersTable.put(key, listeners);
        }
        listeners.add(listener);
        final LinkedList<EventListener> finalListeners = listeners;
        return () -> finalListeners.remove(listener);
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        Messages.CommonParams params = new Messages.CommonParams();
        params.setKey(key);
        params.setArguments(args == null ? null : new HashMap<Object, Object>(args));
        eventsToFlutter.add(params);
    }

    /** Events sent towards Dart, oldest first. */
    public List<Messages.CommonParams> getEventsSentToFlutter() {
        return Collections.unmodifiableList(new ArrayList<>(eventsToFlutter));
    }
}
