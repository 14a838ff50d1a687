/*
 * Receives updates carrying a progress value, a speed and a completion flag.
 */
package com.cytaren.fetch.view;

public interface FetchProgressImpl {

    /**
     * 更新进度
     */
    void updateProgress(int progress, long speed, boolean done);

}
