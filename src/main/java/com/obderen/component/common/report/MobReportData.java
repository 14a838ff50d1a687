/*
 * One analytics event in the shape Gson serializes for upload: an event id, an action type, the
 * formatted creation time and an optional params map. obtain() creates it, the fluent add methods
 * fill the map, and report() or exposure() hands it to MobReport's queues.
 */
package com.obderen.component.common.report;

import android.util.ArrayMap;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MobReportData implements Serializable {
	/**
	 * SimpleDateFormat is not thread-safe, so the constructor formats under a lock on this shared
	 * instance; being static, it is not part of the serialized event.
	 */
	private static final SimpleDateFormat DEFAULT_FORMAT =
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	/**
	 * 事件ID
	 */
	private String event_id;
	/**
	 * 事件类型（VIEW-PV页面，CLICK-点击事件）
	 */
	private String action_type;
	/**
	 * 事件时间
	 */
	private String action_time;
	/**
	 * Created as an ArrayMap by the first addParams. setContent replaces it, so params added
	 * before setContent are lost.
	 */
	private Map<String, Object> content;

	/**
	 * The time is taken when the event is created, not when it is uploaded, so a queued event
	 * keeps the moment it happened.
	 */
	protected MobReportData() {
		synchronized (DEFAULT_FORMAT) {
			action_time = DEFAULT_FORMAT.format(new Date());
		}
	}

	public static MobReportData obtain(String id, String type) {
		MobReportData request = new MobReportData();
		request.event_id = id;
		request.action_type = type;
		return request;
	}

	public MobReportData addParams(String key, Object value) {
		if (content == null) {
			content = new ArrayMap<>();
		}
		content.put(key, value);
		return this;
	}

	/**
	 * Skips null values so they never become null entries in the map.
	 */
	public MobReportData addNullableParams(String key, Object value) {
		if (value != null) {
			addParams(key, value);
		}
		return this;
	}

	public MobReportData setContent(Map<String, Object> content) {
		this.content = content;
		return this;
	}

	public void report() {
		MobReport.report(this);
	}

	public void exposure() {
		MobReport.exposure(this);
	}
}
