// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.containers.FlutterActivityLaunchConfigs
// (the extra names of its container intents and fragment arguments).
package com.idlefish.flutterboost.containers;

public class FlutterActivityLaunchConfigs {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";

    private FlutterActivityLaunchConfigs() {
    }
}
