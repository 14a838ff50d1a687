// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.FlutterBoostUtils.
package com.idlefish.flutterboost;

import java.util.UUID;

public class FlutterBoostUtils {
    public static String createUniqueId(String name) {
        return UUID.randomUUID().toString() + "_" + name;
    }
}
