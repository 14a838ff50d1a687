/*
 * Holds the action names that the web page bridge dispatches on, and the title and url payload
 * that Gson fills for a new-page request.
 */
package com.obderen.business.web.api;

public class NativeJSMessage {
    public final static String NEW_WEB_VIEW = "newWebview";
    public final static String FINISH = "close";

    public static class NewWebAction {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
