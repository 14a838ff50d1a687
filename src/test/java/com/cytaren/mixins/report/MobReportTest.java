package com.cytaren.mixins.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytaren.mixins.report.exposure.MobExposureData;
import com.cytaren.mixins.report.exposure.MobExposureScheduled;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.TestBackend;

/** Events and exposures are queued and sent in batches to POST api/v1/global/report. */
@RunWith(AppTestRunner.class)
public class MobReportTest {

    /** The events of the batch the backend received that mentions this marker (empty when none did). */
    private static List<JsonObject> batchWith(String marker) {
        List<String> batches = new ArrayList<>();
        synchronized (TestBackend.get()) {
            for (Object batch : TestBackend.get().reports) batches.add(batch.toString()); // the backend's Gson is outside the sandbox
        }
        for (String batch : batches) {
            if (!batch.contains(marker)) continue;
            List<JsonObject> events = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(batch).getAsJsonObject().getAsJsonArray("events")) events.add(e.getAsJsonObject());
            return events;
        }
        return Collections.emptyList();
    }

    private static JsonObject event(List<JsonObject> batch, String id) {
        for (JsonObject e : batch) if (e.get("event_id").getAsString().equals(id)) return e;
        throw new AssertionError("no event " + id + " in " + batch);
    }

    @Test
    public void pageViewAndClickReachTheServerInOneBatchWhenTheIntervalEnds() {
        String marker = "page-" + System.nanoTime();
        MobReport.onResume(MobReportConstant.MY_PAGE, Collections.singletonMap("marker", marker));
        MobReport.createClick(MobReportConstant.SEARCH_BUTTON).addParams("marker", marker).report();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertTrue(batchWith(marker).isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Flow.waitFor("report batch", () -> !batchWith(marker).isEmpty());
        List<JsonObject> batch = batchWith(marker);
        assertEquals("VIEW", event(batch, MobReportConstant.MY_PAGE).get("action_type").getAsString());
        assertEquals("CLICK", event(batch, MobReportConstant.SEARCH_BUTTON).get("action_type").getAsString());
        assertTrue(event(batch, MobReportConstant.MY_PAGE).get("action_time").getAsString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void eventsBeyondAFullBatchGoWithTheNextTimedSend() {
        String marker = "full-" + System.nanoTime();
        for (int i = 0; i < 12; i++) MobReport.createClick(MobReportConstant.BANNER).addParams("marker", marker + "-" + i).report();
        Flow.waitFor("full batch", () -> !batchWith(marker + "-0").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Flow.waitFor("the rest", () -> !batchWith(marker + "-11").isEmpty());
    }

    @Test
    public void exposuresAreSentOncePerModuleAndBookOrActivityPerVisitInTheirOwnBatch() {
        String module = "module-" + System.nanoTime();
        MobExposureScheduled exposures = new MobExposureScheduled(MobReportConstant.BOOK_STORE, "1");
        exposures.resetExposureVisit(module);
        for (String book : new String[]{"b1", "b2", "b1"}) {
            MobExposureData data = new MobExposureData();
            data.moduleId = module;
            data.bookId = book;
            exposures.onReceiveExposureEvent(data);
        }
        for (String activity : new String[]{"a1", "a2"}) {
            MobExposureData data = new MobExposureData();
            data.moduleId = module;
            data.activityId = activity;
            exposures.onReceiveExposureEvent(data);
        }
        MobExposureData empty = new MobExposureData();
        empty.moduleId = module;
        exposures.onReceiveExposureEvent(empty);
        String click = "click-" + System.nanoTime();
        MobReport.createClick(MobReportConstant.BANNER).addParams("marker", click).report();
        MobReport.timelyReport(); // flushes the report queue only
        Flow.waitFor("report batch", () -> !batchWith(click).isEmpty());
        assertTrue(batchWith(module).isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Flow.waitFor("exposure batch", () -> !batchWith(module).isEmpty());
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject e : batchWith(module)) if (e.toString().contains(module)) sent.add(e);
        assertEquals(4, sent.size()); // b1, b2, a1 and a2
        assertEquals(sent.get(0).getAsJsonObject("content").get("visit_id"), sent.get(1).getAsJsonObject("content").get("visit_id"));
        assertEquals(MobReportConstant.BOOK_STORE, sent.get(0).get("event_id").getAsString());
    }
}
