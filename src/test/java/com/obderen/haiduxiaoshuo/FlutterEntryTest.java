package com.obderen.haiduxiaoshuo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTestRunner;
import testsupport.Flow;

@RunWith(AppTestRunner.class)
public class FlutterEntryTest {

    @Test
    public void plainFlutterEntryStartsAndReadsItsDeepLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("reader://book/open?bookId=3&chapterId=5"))
                .setClass(Flow.app(), MainActivity.class);
        assertTrue(Flow.app().getPackageManager().resolveActivity(link, 0) != null);

        MainActivity activity = Flow.launch(link);
        assertTrue(Flow.texts(activity.getWindow().getDecorView()).get(0).startsWith("Flutter 页面："));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("query: bookId=3&chapterId=5")));
    }
}
