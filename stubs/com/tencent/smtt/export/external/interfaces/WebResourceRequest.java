/* Stand-in for the X5 SDK's WebResourceRequest (com.tencent.tbs:tbssdk). */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
