/*
 * One analytics item holding an event id, an action type, optional content and its creation time,
 * serialized by Gson under these field names. obtain builds it, and the add methods fill content
 * in chained style. report and exposure pass it to MobReport's queues.
 */
package com.cytaren.mixins.report;

import android.util.ArrayMap;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MobReportData implements Serializable {

    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside synchronized blocks.
     */
    private final static SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private String event_id;
    private String action_type;
    private Map<String, Object> content;
    private String action_time;

    /**
     * Gson's fromJson in MobReport.reportEvent also runs this constructor; a parsed action_time
     * then replaces the stamp.
     */
    protected MobReportData() {
        synchronized (DEFAULT_FORMAT) {
            action_time = DEFAULT_FORMAT.format(new Date());
        }
    }

    public static MobReportData obtain(String action_code, String action_type) {
        MobReportData reportItem = new MobReportData();
        reportItem.event_id = action_code;
        reportItem.action_type = action_type;
        return reportItem;
    }

    public MobReportData addParams(String key, Object value) {
        // After setContent, new params are written into the caller's map.
        if (null == content) {
            content = new ArrayMap<>();
        }
        content.put(key, value);
        return this;
    }

    public MobReportData addNullableParams(String key, Object value) {
        if (null != value) {
            addParams(key, value);
        }
        return this;
    }

    public MobReportData setContent(Map<String, Object> value) {
        this.content = value;
        return this;
    }

    public void report() {
        MobReport.report(this);
    }

    public void exposure() {
        MobReport.exposure(this);
    }
}
