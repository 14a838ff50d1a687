/*
 * Handler holding two in-memory queues, regular events and exposures, that uploads them in batches
 * as JSON to a global report path. Adding an event schedules a send after the configured interval,
 * or an immediate one once the queue reaches its size limit. Each send takes up to the limit from
 * the head and reschedules if events remain. Message codes 98 and 99 keep the two queues' timers
 * apart, and init is expected to set the interval and limits before events arrive.
 */
package com.obderen.component.common.report;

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

	private static final int INTERVAL_REPORT_CODE = 99;
	private static final int INTERVAL_EXPOSURE_CODE = 98;

	/**
	 * FIFO queues kept only in memory, so events still queued are lost if the process ends.
	 */
	private final LinkedList<MobReportData> mReportQueue = new LinkedList<>();
	private final LinkedList<MobReportData> mExposureQueue = new LinkedList<>();
	private int reportInterval = 0;
	private int reportMaxSize = 0;
	private int exposureMaxSize = 0;

	public MobReportScheduled() {

	}

	public void init(int interval, int maxReportSize, int maxExposureSize) {
		reportInterval = interval;
		reportMaxSize = maxReportSize;
		exposureMaxSize = maxExposureSize;
	}

	/**
	 * A failed send is printed and swallowed so the Handler keeps working, and the events already
	 * taken from the queue are not put back.
	 */
	@Override
	public void handleMessage(Message msg) {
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
		// waitReport returns true on both paths. With a limit of 10, the 1st to 9th adds start one
		// 90-second timer. The 10th posts an immediate send, and intervalReport then sees that
		// pending message and adds no timer.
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

	public void executeReport() throws Exception {
		List<MobReportData> repList = new ArrayList<>();
		// Takes at most reportMaxSize events from the head. With 25 queued and a limit of 10, 10
		// are sent and 15 go with the next timed send scheduled below.
		for (int i = 0; i < reportMaxSize; i++) {
			if (mReportQueue.size() > 0) {
				repList.add(mReportQueue.removeFirst());
			}
		}
		// With an empty queue nothing is posted, so an extra immediate or timed message does no
		// harm.
		if (repList.size() > 0) {
			executeData(new Gson().toJson(repList));
		}
		if (mReportQueue.size() > 0) {
			intervalReport();
		}
	}

	/**
	 * Same batching as executeReport with exposureMaxSize: 45 queued exposures with a limit of 30
	 * send 30 now and 15 one interval later.
	 */
	public void executeExposure() throws Exception {
		List<MobReportData> repList = new ArrayList<>();
		for (int i = 0; i < exposureMaxSize; i++) {
			if (mExposureQueue.size() > 0) {
				repList.add(mExposureQueue.removeFirst());
			}
		}
		if (repList.size() > 0) {
			executeData(new Gson().toJson(repList));
		}
		if (mExposureQueue.size() > 0) {
			intervalExposure();
		}
	}


	/**
	 * Posts the JSON array as the "data" param with retryWhen(3, 1000); the success and failure
	 * callbacks do not use the result.
	 */
	protected void executeData(String data) {
		((FetchRetrofitRequest) FetchRetrofitEngine.post("api/v1/global/report").addParams("data", data).retryWhen(3, 1000)).subscribe(new FetchCallback<String>() {
			@Override
			public void onSuccess(String object) {
			}

			@Override
			public boolean onFailure(int code, String message) {
				return true;
			}
		});
	}

	/**
	 * Removing the pending timer first leaves only the immediate send queued for this code.
	 */
	public void timelyReport() {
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
	 * The hasMessages check keeps a running timer from being pushed back, so under a steady stream
	 * of adds a send still happens one interval after the first queued event.
	 */
	private void intervalReport() {
		if (!hasMessages(INTERVAL_REPORT_CODE)) {
			sendEmptyMessageDelayed(INTERVAL_REPORT_CODE, reportInterval);
		}
	}

	private void intervalExposure() {
		if (!hasMessages(INTERVAL_EXPOSURE_CODE)) {
			sendEmptyMessageDelayed(INTERVAL_EXPOSURE_CODE, reportInterval);
		}
	}

	/**
	 * Clears only the report queue. Exposure events stay queued, but their timer is removed with
	 * the other messages.
	 */
	public void destroy() {
		mReportQueue.clear();
		this.removeCallbacksAndMessages(null);
	}
}
