/*
 * Static front end for analytics events: callers build MobReportData events (page views or clicks)
 * and queue them into one shared MobReportScheduled, which batches and uploads them. One lazily
 * created instance owns that scheduler. init() can create it early, and report, exposure,
 * timelyReport and killsReport all reach it through ensureMobReport(). reportEvent takes a generic
 * map, rebuilds an event from its "data" entry, sends it to the exposure or report queue, and can
 * force an immediate send.
 */
package com.obderen.component.common.report;

import com.google.gson.Gson;

import java.util.Map;

public class MobReport {
	private static MobReport sInstance;

	private final MobReportScheduled mReportScheduled;

	/**
	 * The scheduler is a Handler built with no Looper argument, so its messages run on the thread
	 * that first creates MobReport, and that thread needs a Looper.
	 */
	private MobReport() {
		mReportScheduled = new MobReportScheduled();
		mReportScheduled.init(MobReportConstant.REPORT_INTERVAL, MobReportConstant.REPORT_MAX_SIZE, MobReportConstant.EXPOSURE_MAX_SIZE);
	}

	/**
	 * Calling this early from the thread that should run uploads fixes which Looper the scheduler
	 * uses.
	 */
	public static void init() {
		if (sInstance == null) {
			sInstance = new MobReport();
		}
	}

	private static synchronized MobReport ensureMobReport() {
		if (sInstance == null) {
			sInstance = new MobReport();
		}
		return sInstance;
	}

	/**
	 * A null key drops the event. The content map replaces any params as a whole and may be null.
	 */
	public static void onResume(String key, Map<String, Object> content) {
		if (key != null) {
			MobReportData.obtain(key, MobReportConstant.ACTION_PAGE)
					.setContent(content)
					.report();

		}
	}

	/**
	 * 创建页面事件，
	 * 需手动调用report()上报事件
	 *
	 * @return 上报对象
	 */
	public static MobReportData createEvent(String key) {
		return MobReportData.obtain(key, MobReportConstant.ACTION_PAGE);
	}

	/**
	 * 创建曝光事件，
	 * 需手动调用exposure()上报曝光事件
	 *
	 * @return 上报对象
	 */
	public static MobReportData createExposure(String key) {
		return MobReportData.obtain(key, MobReportConstant.ACTION_PAGE);
	}


	/**
	 * 创建点击事件，
	 * 需手动上报事件
	 *
	 * @return 上报对象
	 */
	public static MobReportData createClick(String key, String value) {
		return MobReportData.obtain(key, MobReportConstant.ACTION_CLICK);
	}

	/**
	 * 创建点击事件，
	 * 需手动上报事件
	 *
	 * @return 上报对象
	 */
	public static MobReportData createClick(String key) {
		return MobReportData.obtain(key, MobReportConstant.ACTION_CLICK);
	}


	/**
	 * 创建点击事件并加入上报队列
	 */
	public static void reportClick(String key) {
		MobReportData.obtain(key, MobReportConstant.ACTION_CLICK).report();
	}


	/**
	 * 创建点击事件并加入上报队列
	 */
	public static void reportClick(String key, String target, String content) {
		MobReportData.obtain(key, MobReportConstant.ACTION_CLICK).report();
	}

	/**
	 * params must be non-null. The "data" value goes through Gson twice: it is serialized, checked
	 * by substring for the three field names, then parsed into MobReportData. The check reads raw
	 * text, so those names appearing anywhere, even inside values, pass. "exposure" and "timely"
	 * must be Boolean if present; a null or other type throws.
	 */
	public static void reportEvent(Map<String, Object> params) {
		if (!params.containsKey("data")) {
			return;
		}

		String dataJsonString = new Gson().toJson(params.get("data"));
		if (dataJsonString != null && dataJsonString.contains("event_id")
				&& dataJsonString.contains("action_type")
				&& dataJsonString.contains("action_time")) {
			MobReportData dataReportRequest = new Gson().fromJson(dataJsonString, MobReportData.class);
			if (params.containsKey("exposure") && (boolean) params.get("exposure")) {
				exposure(dataReportRequest);
			} else {
				report(dataReportRequest);
			}
		}
		// The timely flag sends the report queue at once even when the data above was rejected.
		if (params.containsKey("timely") && (boolean) params.get("timely")) {
			timelyReport();
		}
	}

	/**
	 * 立即上报队列中等待的事件
	 */
	public static void timelyReport() {
		ensureMobReport()._timelyReport();
	}

	/**
	 * 销毁上报
	 */
	public static void killsReport() {
		ensureMobReport()._killsReport();
	}

	/**
	 * 加入上报队列
	 * 满足[MobReportConstant#REPORT_MAX_SIZE] 时上报
	 * 不满足[MobReportConstant#REPORT_MAX_SIZE] 时，
	 * 等待[MobReportConstant#REPORT_INTERVAL] 时间后上报
	 *
	 * @param reportData 事件对象
	 */
	protected static void report(MobReportData reportData) {
		ensureMobReport()._report(reportData);
	}

	/**
	 * 加入曝光队列
	 * 满足[MobReportConstant#EXPOSURE_MAX_SIZE] 时上报
	 * 不满足[MobReportConstant#EXPOSURE_MAX_SIZE] 时，
	 * 等待[MobReportConstant#REPORT_INTERVAL] 时间后上报
	 *
	 * @param dataReportRequest 事件对象
	 */
	protected static void exposure(MobReportData dataReportRequest) {
		ensureMobReport()._exposure(dataReportRequest);
	}


	private void _report(MobReportData reportData) {
		mReportScheduled.reportData(reportData);
	}

	private void _exposure(MobReportData reportData) {
		mReportScheduled.exposureData(reportData);
	}

	private void _timelyReport() {
		mReportScheduled.timelyReport();
	}

	private void _killsReport() {
		// Only pending sends are dropped. Queued events stay and go out once a later report or
		// exposure call schedules a send.
		mReportScheduled.removeCallbacksAndMessages(null);
	}
}
