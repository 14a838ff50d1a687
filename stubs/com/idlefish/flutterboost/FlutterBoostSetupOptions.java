// Stand-in for FlutterBoost 3.0's com.idlefish.flutterboost.FlutterBoostSetupOptions.
package com.idlefish.flutterboost;

public class FlutterBoostSetupOptions {
    private final String initialRoute;
    private final String[] shellArgs;

    private FlutterBoostSetupOptions(Builder builder) {
        this.initialRoute = builder.initialRoute;
        this.shellArgs = builder.shellArgs;
    }

    public static FlutterBoostSetupOptions createDefault() {
        return new Builder().build();
    }

    public String initialRoute() {
        return initialRoute;
    }

    public String[] shellArgs() {
        return shellArgs;
    }

    public static class Builder {
        private String initialRoute = "/";
        private String[] shellArgs;

        public Builder() {
        }

        public Builder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Builder shellArgs(String[] shellArgs) {
            this.shellArgs = shellArgs;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
