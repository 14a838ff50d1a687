/*
 * Batches analytics items in two in-memory queues, report and exposure, and sends them on the
 * Handler's thread. Adding an item schedules a delayed send unless one is pending, or an immediate
 * send once the queue reaches its limit. Each send takes up to the limit from the head of its
 * queue and posts them as one JSON array. It reschedules itself while items remain. init must run
 * before items are added.
 */
package com.cytaren.mixins.report;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MobReportScheduled extends Handler {

    private final LinkedList<MobReportData> mReportQueue;
    private final LinkedList<MobReportData> mExposureQueue;

    private int reportInterval;
    private int reportMaxSize;
    private int exposureMaxSize;

    /**
     * A pending message of a code stands for a planned send of that queue; hasMessages on it
     * decides whether to schedule another.
     */
    private final static int INTERVAL_REPORT_CODE = 99;
    private final static int INTERVAL_EXPOSURE_CODE = 98;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so every
     * send runs there.
     */
    public MobReportScheduled() {
        this.mReportQueue = new LinkedList<>();
        this.mExposureQueue = new LinkedList<>();
    }

    /**
     * Until this runs the limits are zero, so a send takes no items and the delay is zero.
     */
    public void init(int reportInterval, int reportMaxSize, int exposureMaxSize) {
        this.reportInterval = reportInterval;
        this.reportMaxSize = reportMaxSize;
        this.exposureMaxSize = exposureMaxSize;
    }

    @Override
    public void handleMessage(Message msg) {
        // Exceptions are caught so a failed batch does not end the Looper thread.
        try {
            if (msg.what == INTERVAL_REPORT_CODE) {
                executeReport();
            } else if (msg.what == INTERVAL_EXPOSURE_CODE) {
                executeExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportData(MobReportData reportData) {
        Log.w("HttpLog-", "reportData" + new Gson().toJson(reportData));
        mReportQueue.add(reportData);
        // With a limit of 10, the tenth item makes waitReport post an immediate send.
        // intervalReport then finds that message pending and adds no delayed one, while items one
        // to nine only start the 90-second timer.
        if (waitReport()) {
            intervalReport();
        }
    }

    public void exposureData(MobReportData reportData) {
        Log.e("reportItem", "exposureData" + mExposureQueue.size());
        mExposureQueue.add(reportData);
        if (waitExposure()) {
            intervalExposure();
        }
    }

    /**
     * Execute reporting task
     * Take Data from mReportQueue
     * pick up to the [reportMaxSize] number of data
     *
     * @throws Exception you known.
     */
    public void executeReport() throws Exception {
        // Takes up to reportMaxSize items from the head. With 23 queued and a max of 10, it sends
        // 10 and leaves 13. Those are sent by the next timed send scheduled below.
        List<MobReportData> list = new ArrayList<>();
        for (int i = 0; i < reportMaxSize; i++) {
            if (mReportQueue.size() > 0) {
                MobReportData reportItem = mReportQueue.removeFirst();
                list.add(reportItem);
            }
        }
        // Put data to [data] params
        if (list.size() > 0) {
            // Items left the queue before posting, so a batch whose request fails is not queued
            // again.
            executeData(new Gson().toJson(list));
        }
        // Leftovers wait a full interval unless a send is already pending.
        if (mReportQueue.size() > 0) {
            intervalReport();
        }
    }

    /**
     * Execute exposure task
     * Take Data from mExposureQueue
     * pick up to the [exposureMaxSize] number of data
     * <p>
     * Request method to backend to save gather.
     *
     * @throws Exception you known.
     */
    public void executeExposure() throws Exception {
        List<MobReportData> list = new ArrayList<>();
        // With a limit of 30, 45 queued items give a send of 30 and leave 15 for the next timed
        // send.
        for (int i = 0; i < exposureMaxSize; i++) {
            if (mExposureQueue.size() > 0) {
                MobReportData reportItem = mExposureQueue.removeFirst();
                list.add(reportItem);
            }
        }
        // Put data to [data] params
        if (list.size() > 0) {
            executeData(new Gson().toJson(list));
        }
        if (mExposureQueue.size() > 0) {
            intervalExposure();
        }
    }

    /**
     * 请求后端存储数据
     *
     * @param data working params ? have to post with [data] key.
     */
    protected void executeData(String data) {
        // Each batch becomes one POST with the JSON array string under the data key.
        FetchRetrofitRequest request = (FetchRetrofitRequest) FetchRetrofitEngine.post("api/v1/global/report").addParams("data", data).retryWhen(3, 1000);
        request.subscribe(new FetchCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public boolean onFailure(int code, String errMsg) {
                return true;
            }
        });
    }

    public void timelyReport() {
        // Removing the pending message first leaves one send instead of an immediate one plus a
        // later delayed one.
        removeMessages(INTERVAL_REPORT_CODE);
        sendEmptyMessage(INTERVAL_REPORT_CODE);
    }

    public void timelyExposure() {
        removeMessages(INTERVAL_EXPOSURE_CODE);
        sendEmptyMessage(INTERVAL_EXPOSURE_CODE);
    }

    private boolean waitReport() {
        if (mReportQueue.size() < reportMaxSize) {
            return true;
        }
        timelyReport();
        return true;
    }

    private boolean waitExposure() {
        if (mExposureQueue.size() < exposureMaxSize) {
            return true;
        }
        timelyExposure();
        return true;
    }

    /**
     * Schedules only when no send is waiting, so new items never push back an already planned
     * send.
     */
    private void intervalReport() {
        if (!hasMessages(INTERVAL_REPORT_CODE)) {
            sendEmptyMessageDelayed(INTERVAL_REPORT_CODE, reportInterval);
        }
    }

    private void intervalExposure() {
        if (!hasMessages(INTERVAL_EXPOSURE_CODE)) {
            // The exposure queue waits the same reportInterval as the report queue.
            sendEmptyMessageDelayed(INTERVAL_EXPOSURE_CODE, reportInterval);
        }
    }

    public void destroy() {
        mReportQueue.clear();
        // Pending sends of both queues are dropped too.
        removeCallbacksAndMessages(null);
    }
}
