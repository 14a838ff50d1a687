package com.company.business.text;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.obderen.business.book.R;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.component.text.pager.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ReaderBackend;
import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class ReaderLeaveTest {

    @Before
    public void setUp() {
        Pages.freshEngine(Flow.app());
    }

    /** Reading time is wall-clock time in the reader. */
    static void readFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        Flow.waitFor("reading", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void leavingABookNotOnTheShelfByTheToolBarArrowOffersToAddIt() {
        ReaderBackend.User user = Session.visitor();
        BookPagerActivity reader = ReaderKit.open("b2", "b2c1");
        ReaderKit.waitChapter(reader, 0);
        readFor(3100);
        Toolbar bar = reader.findViewById(R.id.toolbar);
        Flow.find(bar, ImageButton.class, arrow -> arrow.getDrawable() == bar.getNavigationIcon()).performClick();
        Dialog prompt = Flow.dialog("加入书架，方便下次阅读");
        Flow.click(prompt.getWindow().getDecorView(), "加入书架");
        Flow.waitFor("added and left", () -> user.shelf.contains("b2") && reader.isFinishing());
    }

    @Test
    public void leavingABookOnTheShelfShowsTheQuitRecommendation() {
        Session.visitor(); // the login page is reached as a visitor
        ReaderBackend.User user = Session.member("13800000002");
        user.shelf.add("b3");
        BookPagerActivity reader = ReaderKit.open("b3", "b3c1");
        ReaderKit.waitChapter(reader, 0);
        readFor(10500); // the recommendation is asked for 10 s after opening
        reader.onBackPressed();
        Dialog recommend = Flow.dialog("雨夜渡口");
        assertTrue(!reader.isFinishing());
        recommend.findViewById(com.obderen.business.book.R.id.btn_dialog_exit).performClick();
        Flow.waitFor("left", reader::isFinishing);
    }
}
