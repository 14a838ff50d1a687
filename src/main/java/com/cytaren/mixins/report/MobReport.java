/*
 * Static entry point for analytics events, backed by one lazily created instance that owns a
 * MobReportScheduled. Callers build MobReportData items through the create helpers, and report or
 * exposure hands each item to the matching queue. reportEvent does the same for a map that holds
 * the item under a data key. timelyReport forces an immediate send of the report queue, and
 * killsReport cancels pending sends.
 */
package com.cytaren.mixins.report;

import com.google.gson.Gson;

import java.util.Map;

public class MobReport {

    private static MobReport sInstance;
    private final MobReportScheduled mReportScheduled;

    private MobReport() {
        this.mReportScheduled = new MobReportScheduled();
        // The scheduler must be configured before any item is queued; with its zero defaults a
        // send would take no items.
        mReportScheduled.init(MobReportConstant.REPORT_INTERVAL, MobReportConstant.REPORT_MAX_SIZE, MobReportConstant.EXPOSURE_MAX_SIZE);
    }

    /**
     * Optional early creation: report, exposure, timelyReport and killsReport all go through
     * ensureMobReport, which creates the instance on first use anyway.
     */
    public static void init() {
        if (sInstance == null) {
            sInstance = new MobReport();
        }
    }

    /**
     * Get MobReport Instance
     *
     * @return MobReport instance
     */
    private static synchronized MobReport ensureMobReport() {
        if (sInstance == null) {
            sInstance = new MobReport();
        }
        return sInstance;
    }

    /**
     * on Resume while Page OnEnter
     *
     * @param page_content such as book_id Integer/object(id)/url(Sting)
     */
    public static void onResume(String page_name, Map<String, Object> page_content) {
        // A null page name skips the event; the given map object itself becomes the item's
        // content.
        if (page_name != null) {
            MobReportData.obtain(page_name, MobReportConstant.ACTION_PAGE).setContent(page_content).report();
        }
    }

    public static MobReportData createEvent(String eventId) {
        return MobReportData.obtain(eventId, MobReportConstant.ACTION_PAGE);
    }

    public static MobReportData createExposure(String resource) {
        return MobReportData.obtain(resource, MobReportConstant.ACTION_PAGE);
    }

    public static MobReportData createClick(String resource, String page_name) {
        return MobReportData.obtain(resource, MobReportConstant.ACTION_CLICK);
    }

    public static MobReportData createClick(String event_id) {
        return MobReportData.obtain(event_id, MobReportConstant.ACTION_CLICK);
    }

    public static void reportClick(String event_id) {
        MobReportData.obtain(event_id, MobReportConstant.ACTION_CLICK).report();
    }

    public static void reportClick(String resource, String page_name, String target) {
        MobReportData.obtain(resource, MobReportConstant.ACTION_CLICK).report();
    }

    /**
     * Report events.
     *
     * @param args event args
     */
    public static void reportEvent(Map<String, Object> args) {
        // Basic Item.
        if (!args.containsKey("data")) {
            return;
        }

        // The data value is turned into JSON and read back as MobReportData, so a map with
        // matching keys works. For example, {data: {event_id, action_type, action_time}, timely:
        // true} queues one report item and then sends at once. The three-name check below only
        // searches this JSON text.
        String dataItem = new Gson().toJson(args.get("data"));
        // At least the item contains: event_id/action_type/action_time
        if (dataItem != null && dataItem.contains("event_id") && dataItem.contains("action_type") && dataItem.contains("action_time")) {
            MobReportData reportItem = new Gson().fromJson(dataItem, MobReportData.class);

            // Decide to exposure ?
            if (args.containsKey("exposure") && (boolean) args.get("exposure")) {
                // Only an exposure value of true routes here; false or a missing key sends the
                // item to the report queue.
                MobReport.exposure(reportItem);
            } else {
                MobReport.report(reportItem);
            }
        }

        // Do timelyReport?
        if (args.containsKey("timely") && (boolean) args.get("timely")) {
            // timely flushes only the report queue, even for an exposure item, and runs even when
            // the data failed the field check.
            MobReport.timelyReport();
        }
    }

    public static void timelyReport() {
        ensureMobReport()._timelyReport();
    }

    public static void killsReport() {
        ensureMobReport()._killsReport();
    }

    /**
     * Report the data to the Backend
     *
     * @param data The data to be reported
     */
    protected static void report(MobReportData data) {
        ensureMobReport()._report(data);
    }

    /**
     * Exposure the data to the Backend
     *
     * @param data The data to be exposure
     */
    protected static void exposure(MobReportData data) {
        ensureMobReport()._exposure(data);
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
        // Removes pending sends but leaves the queues filled; the next queued item schedules a new
        // delayed send.
        mReportScheduled.removeCallbacksAndMessages(null);
    }
}
