/*
 * Action names the web bridge accepts, plus the payload shape for newWebview, whose url and title
 * fields Gson fills from JSON by name.
 */
package com.obderen.business.web;

public class NativeJSMessage {

    public final static String NEW_WEB_VIEW = "newWebview";

    public final static String FINISH = "close";

    public class NewWebAction {
        private String url;

        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
