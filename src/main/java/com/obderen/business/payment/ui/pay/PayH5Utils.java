/*
 * Helpers for the web payment flow. One wraps an HTML fragment in a page whose payClick function
 * forwards to a JavaScript interface named PayWebJSCallback. The other splits a URL's query string
 * into a key-value map.
 */
package com.obderen.business.payment.ui.pay;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayH5Utils {

    public static String decodePayHtml(String data) {
        // data is inserted as raw markup inside the payEditor div, without escaping.
        String payEditor = "   <div id=\"payEditor\">" + data + "</div>";
        String html = "<!DOCTYPE html><html lang=\"zh-cmn-Hans\"><head>" +
                "   <meta name=\"viewport\" content=\"user-scalable=no\">" +
                "   <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" +
                "   <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\"/>" +
                "   <script src=\"https://cdn.bootcss.com/html5shiv/r29/html5.min.js\"></script></head><body>"
                + payEditor +
                "   <script type='text/javascript'>" +
                "       window.onload = function(){" +
                "       };" +
                "       function payClick(src) {" +
                "           window.PayWebJSCallback.onPay(src);" +
                "       };" +
                "   </script></body></html>";
        return html;
    }

    /**
     * URL must not be null, since TruncateUrlPage trims it; with no query an empty map returns.
     */
    public static Map<String, String> getPayParams(String URL) {
        Map<String, String> map = new HashMap<>();
        URL = TruncateUrlPage(URL);
        if (URL == null) {
            return map;
        }
        String[] arrSplit = URL.split("[&]");
        for (String strSplit : arrSplit) {
            // Example: "a?b=1&c" gives {b=1, c=""}; "k=x=y" keeps only "x", and "k=" maps k to "".
            String[] arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                map.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // Empty pieces, as from "&&", are skipped.
                if (!TextUtils.isEmpty(arrSplitEqual[0])) {
                    map.put(arrSplitEqual[0], "");
                }
            }
        }
        return map;
    }

    /**
     * Returns the text after the last '?', or null when there is none or the trimmed URL is a
     * single character; "a?x?y=2" gives "y=2".
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit;
        strURL = strURL.trim();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                for (int i = 1; i < arrSplit.length; i++) {
                    strAllParam = arrSplit[i];
                }
            }
        }
        return strAllParam;
    }

}
