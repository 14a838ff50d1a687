package com.obderen.business.launcher.pages.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.cytaren.widget.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Messages;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.business.launcher.pages.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class LinkActivityTest {

    /** The book link as the system delivers it: a VIEW intent resolved through the manifest. */
    static Intent bookLink(String bookId, String chapterId) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("reader://book?book_id=" + bookId + "&chapter_id=" + chapterId));
        ResolveInfo target = Flow.app().getPackageManager().resolveActivity(view, 0);
        assertEquals(LinkActivity.class.getName(), target.activityInfo.name);
        return view.setComponent(new ComponentName(Flow.app(), target.activityInfo.name));
    }

    static void assertReader(Intent reader, String bookId, String chapterId) {
        assertEquals(BookPagerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(bookId, reader.getStringExtra("book_id"));
        assertEquals(chapterId, reader.getStringExtra("chapter_id"));
    }

    @Test
    public void bookLinkColdStartsThroughTheSplashAndTheMainScreenOpensTheReader() {
        LinkActivity link = Flow.launch(bookLink("b3", "b3c2"));
        assertTrue(link.isFinishing());
        Intent splash = Flow.nextStarted("splash");
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        Flow.launch(splash);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Flow.launch(Flow.nextStarted("guide page"));
        Messages.CommonParams main = new Messages.CommonParams();
        main.setPageName("/MainPage");
        main.setArguments(new HashMap<>());
        FlutterBoost.instance().getPlugin().pushNativeRoute(main); // as the Dart guide page does when done
        Flow.launch(Flow.nextStarted("main screen"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertReader(Flow.nextStarted("reader"), "b3", "b3c2");
    }

    @Test
    public void bookLinkWhileTheMainScreenRunsOpensTheReaderAtOnce() {
        Session.visitor();
        Flow.startMain();
        shadowOf(Flow.app()).clearNextStartedActivities();

        LinkActivity link = Flow.launch(bookLink("b2", "b2c1"));
        assertReader(Flow.nextStarted("reader"), "b2", "b2c1");
        assertTrue(link.isFinishing());
    }
}
