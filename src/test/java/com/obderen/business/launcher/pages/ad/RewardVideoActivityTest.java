package com.obderen.business.launcher.pages.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.msdk.api.AdError;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import testsupport.AppTestRunner;
import testsupport.Flow;

@RunWith(AppTestRunner.class)
public class RewardVideoActivityTest {

    @Test
    public void rewardVideoWithNoFillClosesWithItsFailureResult() {
        FlutterBoostActivity host = Flow.launch(new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .url("/UserTaskPage").build(Flow.app()));
        ARoute.getInstance().gotoRewardVideo(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RewardVideoActivity.class.getName(), started.intent.getComponent().getClassName());

        RewardVideoActivity video = Flow.launch(started.intent);
        Flow.waitFor("no fill", video::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(video).getResultCode());
        Map<String, Object> result = ARouteMixins.parseResultExtras(shadowOf(video).getResultIntent());
        assertEquals(false, result.get("reward"));
        assertEquals(AdError.ERROR_CODE_NO_AD, ((Number) result.get("code")).intValue());
    }
}
