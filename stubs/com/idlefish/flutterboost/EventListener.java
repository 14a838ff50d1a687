// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.EventListener.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<Object, Object> args);
}
