package com.company.business.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.company.business.hybrid.view.ImagePickerActivity;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import testsupport.AppTestRunner;
import testsupport.Flow;

/** Calls the hybrid channel that the app's engine registered, as Dart would. */
@RunWith(AppTestRunner.class)
public class HybridHandlerTest {
    private static final String CHANNEL = "io.company.business.hybrid";

    private static Object call(String method, Object args) {
        DartExecutor.PendingReply reply = FlutterBoost.instance().getEngine().getDartExecutor()
                .invokeMethodFromDart(CHANNEL, method, args);
        Flow.waitFor(method + " reply", reply::isReplied);
        assertTrue(method + " " + reply, reply.isSuccess());
        return reply.getResult();
    }

    @Test
    public void appAndDeviceConfigurationDescribeThisAppAndDevice() {
        Map<?, ?> app = (Map<?, ?>) call("getAppConfiguration", null);
        assertEquals(Flow.app().getPackageName(), app.get("appPackage"));
        Map<?, ?> device = (Map<?, ?>) call("getDeviceConfiguration", null);
        assertEquals(android.os.Build.MODEL, device.get("model"));
        assertTrue(((Map<?, ?>) device.get("version")).containsKey("release"));
    }

    @Test
    public void openAppPhotosOpensThePickerWhichAsksForAnImageAndCloses() {
        shadowOf(Flow.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(true, call("openAppPhotos", null));
        Intent picker = Flow.nextStarted("image picker");
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());

        ImagePickerActivity activity = Flow.launch(picker);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsUpgradeAndSettingsLeaveTheAppAsAsked() {
        shadowOf(Flow.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(Arrays.asList(1, 1, 1), call("checkPermissions", null));

        assertEquals(true, call("upgradeApp", Collections.singletonMap("download_url", "http://127.0.0.1/app.apk")));
        Intent view = Flow.nextStarted("download page");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/app.apk"), view.getData());

        assertEquals(true, call("openAppSettings", null));
        assertEquals("package:" + Flow.app().getPackageName(), Flow.nextStarted("settings").getDataString());
    }
}
