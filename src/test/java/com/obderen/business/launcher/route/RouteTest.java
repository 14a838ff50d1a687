package com.obderen.business.launcher.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.company.business.launcher.R;
import com.company.business.mobile.MobilePlugin;
import com.company.component.fetch.FetchPlugin;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.cytaren.mixins.route.mixins.FlutterRouteTransparencyActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.obderen.business.launcher.pages.main.CategoryFragment;
import com.obderen.business.launcher.pages.main.StoreFragment;
import com.obderen.business.user.pages.feedback.UserFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformView;
import testsupport.AppTestRunner;
import testsupport.Flow;

@RunWith(AppTestRunner.class)
public class RouteTest {

    /** A Flutter page on the cached engine, from which Dart (here: the test) pushes routes. */
    static FlutterBoostActivity host() {
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .url("/BookStorePage").build(Flow.app());
        return Flow.launch(intent);
    }

    static String pageText(Activity activity) {
        return String.join("\n", Flow.texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void applicationSetsUpEngineWithPlatformViewsAndChannelPlugins() {
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        assertTrue(engine.getPlugins().has(FetchPlugin.class));
        assertTrue(engine.getPlugins().has(MobilePlugin.class));
        assertTrue(engine.getDartExecutor().hasMessageHandler("io.company.component.fetch"));
        assertTrue(engine.getDartExecutor().hasMessageHandler("mobile_plugin"));
        assertTrue(engine.getDartExecutor().hasMessageHandler("mobile_event"));

        Map<String, Object> args = Collections.singletonMap("text", "原生文字");
        PlatformView text = engine.getPlatformViewsController().create(Flow.app(), "<simple-text-view>", 1, args);
        assertEquals("原生文字", Flow.texts(text.getView()).get(0));
        assertNotNull(engine.getPlatformViewsController().create(Flow.app(), "<runball-surface>", 2, null).getView());
        assertNotNull(engine.getPlatformViewsController().create(Flow.app(), "<color-rectangle>", 3, null).getView());
    }

    @Test
    public void nativeRouteOpensItsActivityForResultWithArgumentsAsExtras() {
        FlutterBoostActivity host = host();
        ARouteMixins.build("/UserFeedbackPage").put("book_id", "7").put("page_action", 2).navigation();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UserFeedbackActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.requestCode > 0);
        assertEquals("7", started.intent.getStringExtra("book_id"));
        assertEquals(2, started.intent.getIntExtra("page_action", 0));
        assertTrue(Flow.launch(started.intent) instanceof UserFeedbackActivity);
    }

    @Test
    public void everyRouteTableEntryStartsAnActivityDeclaredInTheManifest() throws Exception {
        FlutterBoostActivity host = host();
        PackageManager pm = Flow.app().getPackageManager();
        for (Map.Entry<String, Class<? extends Activity>> route : RouteDelegate.routes.entrySet()) {
            ARouteMixins.build(route.getKey()).navigation();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
            assertNotNull(route.getKey(), pm.getActivityInfo(new ComponentName(Flow.app(), route.getValue()), 0));
        }
    }

    @Test
    public void samePagePushedAgainWithin500msIsIgnored() throws InterruptedException {
        FlutterBoostActivity host = host();
        ARouteMixins.build("/AboutPage").navigation();
        ARouteMixins.build("/AboutPage").navigation();
        assertNotNull(shadowOf(host).getNextStartedActivity());
        assertNull(shadowOf(host).getNextStartedActivity());

        Thread.sleep(500); // the delegate reads the wall clock
        ARouteMixins.build("/AboutPage").navigation();
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void unknownNativeNameFallsBackToTheFlutterContainerShowingThatPage() {
        FlutterBoostActivity host = host();
        ARouteMixins.build("/NativePayPage").put("order", "9").navigation();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RouteFlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/NativePayPage", started.getStringExtra("page_url"));
        RouteFlutterActivity container = Flow.launch(started);
        assertTrue(pageText(container).contains("/NativePayPage"));
    }

    @Test
    public void flutterRouteOpensOpaqueOrTransparentContainerWithUrlAndParams() {
        FlutterBoostActivity host = host();
        ARouteMixins.flutter("/BookDetailPage").put("data", "12").navigation();
        Intent opaque = shadowOf(host).getNextStartedActivity();
        assertEquals(FlutterBoostActivity.class.getName(), opaque.getComponent().getClassName());
        FlutterBoostActivity page = Flow.launch(opaque);
        assertEquals("/BookDetailPage", page.getUrl());
        assertTrue(pageText(page).contains("data = 12"));

        ARouteMixins.flutter("/UserBirthdayDialog").setOpaque(false).navigation(5);
        ShadowActivity.IntentForResult transparent = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(5, transparent.requestCode);
        assertEquals(FlutterRouteTransparencyActivity.class.getName(), transparent.intent.getComponent().getClassName());
        assertTrue(pageText(Flow.launch(transparent.intent)).contains("/UserBirthdayDialog"));
    }

    @Test
    public void flutterTabFragmentsShowTheirPages() {
        FragmentActivity activity = Flow.launch(new Intent(Flow.app(), RouteFlutterActivity.class).putExtra("page_url", "/Any"));
        Fragment store = StoreFragment.obtain(2);
        Fragment category = CategoryFragment.obtain();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, store).add(R.id.content_container, category).commitNow();
        String storeText = String.join("\n", Flow.texts(store.getView()));
        assertTrue(storeText, storeText.contains("/BookStorePage") && storeText.contains("sex = 2"));
        assertTrue(Flow.texts(category.getView()).get(0).contains("/BookCategoryPage"));
    }

    @Test
    public void resultOfAFlutterPageIsParsedBackIntoAMap() {
        FlutterBoostActivity host = host();
        ARouteMixins.flutter("/UserBirthdayDialog").setOpaque(false).navigation(7);
        FlutterBoostActivity page = Flow.launch(shadowOf(host).getNextStartedActivityForResult().intent);
        Map<String, Object> result = new HashMap<>();
        result.put("birthday", "2000-01-02");
        page.finishContainer(result);

        Intent data = shadowOf(page).getResultIntent();
        assertEquals("2000-01-02", ARouteMixins.parseResultExtras(data).get("birthday"));
        assertNull(ARouteMixins.parseResultExtras(new Intent()));
    }
}
