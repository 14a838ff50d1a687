package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaren.mixins.route.ARoute;
import com.obderen.business.user.pages.feedback.UserFeedbackActivity;
import com.obderen.business.user.widget.EditTextField;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;
import testsupport.TestBackend;

@RunWith(AppTestRunner.class)
public class UserFeedbackTest {

    /** The stored report (as JSON text) whose content is the given text; the backend's classes live outside the test sandbox. */
    static String feedbackWith(String content) {
        for (Object o : TestBackend.get().feedback) {
            if (o.toString().contains("\"content\":\"" + content + "\"")) return o.toString();
        }
        return null;
    }

    static void write(UserFeedbackActivity page, String text) {
        EditTextField field = page.findViewById(R.id.et_feedback_content);
        field.getText().replace(0, field.getText().length(), text);
    }

    @Test
    public void feedbackWithATagContactAndPictureReachesTheServer() throws Exception {
        Session.member("13700000007");
        shadowOf(Flow.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserFeedbackActivity page = UserKit.open(a -> ARoute.getInstance().gotoFeedback(a));
        assertTrue(Flow.texts(page.getWindow().getDecorView()).contains("意见反馈"));

        UserKit.click(((ViewGroup) page.findViewById(R.id.ui_feedback_tag)).getChildAt(3)); // BUG反馈
        write(page, "翻页时偶尔卡住");
        UserKit.type(page.findViewById(R.id.et_feedback_mobile), "13700000007");
        UserKit.click(page.findViewById(R.id.iv_feedback_add_image));
        Intent picker = Flow.nextStarted("picture picker");
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(UserProfileTest.picture())));
        UserKit.click(page.findViewById(R.id.btn_feedback_commit));

        Flow.waitFor("sent", page::isFinishing);
        String sent = feedbackWith("翻页时偶尔卡住");
        assertTrue(sent, sent.contains("\"kind\":\"platform\""));
        assertTrue(sent, sent.contains("\"type\":\"4\""));
        assertTrue(sent, sent.contains("\"contact\":\"13700000007\""));
        assertTrue(sent, sent.matches(".*\"image\":\"http[^\"]*uploads/.*"));
        assertEquals("提交成功", UserKit.latestToast());
    }

    @Test
    public void chapterReportHidesContactAndPictureRefusesEmptyTextAndNamesTheChapter() {
        Session.member("13700000008");
        UserFeedbackActivity page = UserKit.open(a -> ARoute.getInstance().gotoReport(a, "b1", "书一", "b1c2", "第二章"));
        assertTrue(Flow.texts(page.getWindow().getDecorView()).contains("章节反馈"));
        assertEquals(View.GONE, page.findViewById(R.id.et_feedback_mobile).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_feedback_add_image).getVisibility());

        int before = TestBackend.get().feedback.size();
        UserKit.click(page.findViewById(R.id.btn_feedback_commit));
        assertEquals("请描述您遇到的问题", UserKit.latestToast());
        assertEquals(before, TestBackend.get().feedback.size());

        Editable text = ((EditTextField) page.findViewById(R.id.et_feedback_content)).getText();
        text.append(new String(new char[150]).replace('\0', '乱')); // a long paste keeps the first 100
        assertEquals(100, text.length());
        text.append("码");
        assertEquals(100, text.length());
        write(page, "本章有乱码"); // pasted over the whole text
        UserKit.click(page.findViewById(R.id.btn_feedback_commit));
        Flow.waitFor("sent", page::isFinishing);
        String sent = feedbackWith("本章有乱码");
        assertTrue(sent, sent.contains("\"kind\":\"chapter\""));
        assertTrue(sent, sent.contains("\"type\":\"1\""));
        assertTrue(sent, sent.contains("\"chapter_id\":\"b1c2\""));
        assertTrue(sent, sent.contains("\"chapter_name\":\"第二章\""));
    }
}
