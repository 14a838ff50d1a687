package com.cytaren.fetch.callback;

import java.io.File;

/**
 * Progress and result of a file download.
 */
public interface FetchDownloadCallback {

    void onStart();

    /**
     * @param progress percent 0..100
     * @param speed    bytes per second
     */
    void onProgress(int progress, long speed);

    void onDone(File file);

    void onFailure();
}
