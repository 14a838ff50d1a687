/*
 * Flutter host activity that initializes Umeng analytics on creation and reports resume and pause
 * to MobclickAgent. It also logs the parts of any data Uri that arrives with the launch intent or
 * with a later intent delivered to the running activity.
 */
package com.obderen.haiduxiaoshuo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.company.business.mobile.util.MobileChannelUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umeng_common_sdk.UmengCommonSdkPlugin;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {


    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launch intent is inspected before super.onCreate; intents delivered later to the
        // existing activity go through onNewIntent.
        onPrepareIntent(getIntent());
        super.onCreate(savedInstanceState);
        initUMSDK();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onPrepareIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 友盟
     */
    private void initUMSDK(){
        // The channel comes from the manifest's UMENG_CHANNEL meta-data or from the fallback code.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY",
                MobileChannelUtils.getChannelCode(this));
        //开启sdk log 面板
        UMConfigure.setLogEnabled(true);
        UmengCommonSdkPlugin.setContext(this);
    }

    private void onPrepareIntent(Intent intent) {
        // Nothing to inspect when there is no intent or it carries no data Uri.
        if(intent == null){
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        try {
            String url = uri.toString();
            // Logs at error level through Log directly, so these lines appear regardless of
            // MobileLogger's debug switch.
            Log.e(TAG, "url: " + url);
            Log.e(TAG, "scheme: " + uri.getScheme());
            Log.e(TAG, "host: " + uri.getHost());
            Log.e(TAG, "path: " + uri.getPath());
            Log.e(TAG, "query: " + uri.getQuery());

            //从Uri获取参数 bookId，chapterId
            uri.getQueryParameter("bookId");
            uri.getQueryParameter("chapterId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
