// Stand-in for FlutterBoost 3.0's pigeon-generated com.idlefish.flutterboost.Messages
// (only CommonParams, the message Dart and the host exchange for routes and events).
package com.idlefish.flutterboost;

import java.util.Map;

public class Messages {

    public static class CommonParams {
        private Boolean opaque;
        private String key;
        private String pageName;
        private String uniqueId;
        private Map<Object, Object> arguments;

        public Boolean getOpaque() {
            return opaque;
        }

        public void setOpaque(Boolean opaque) {
            this.opaque = opaque;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public Map<Object, Object> getArguments() {
            return arguments;
        }

        public void setArguments(Map<Object, Object> arguments) {
            this.arguments = arguments;
        }
    }
}
