package com.obderen.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytaren.mixins.route.ARoute;
import com.obderen.business.user.pages.about.AboutActivity;
import com.obderen.business.web.pages.WebPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.AppTestRunner;
import testsupport.Flow;
import testsupport.Session;

@RunWith(AppTestRunner.class)
public class UserAboutTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPrivacyPages() throws Exception {
        Session.visitor();
        AboutActivity page = UserKit.open(a -> ARoute.getInstance().gotoAboutUs(a));
        String version = Flow.app().getPackageManager().getPackageInfo(Flow.app().getPackageName(), 0).versionName;
        assertEquals("V" + version, ((TextView) page.findViewById(R.id.tv_app_info)).getText().toString());

        UserKit.click(page.findViewById(R.id.btn_about_protocol));
        Intent agreement = Flow.nextStarted("agreement page");
        assertEquals(WebPrivacyActivity.class.getName(), UserKit.target(agreement));
        assertEquals("用户协议", agreement.getStringExtra("page_name"));
        assertTrue(agreement.getStringExtra("page_url").endsWith("agreement?type=xieyi"));
        UserKit.pause(600); // the route ignores the same page pushed twice within 500 ms
        UserKit.click(page.findViewById(R.id.btn_about_privacy));
        Intent privacy = Flow.nextStarted("privacy page");
        assertEquals(WebPrivacyActivity.class.getName(), UserKit.target(privacy));
        assertTrue(privacy.getStringExtra("page_url").endsWith("agreement?type=privacy"));
    }
}
