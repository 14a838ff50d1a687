// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.ListenerRemover.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
