/*
 * A FlutterBoost activity that fades in and out with alpha animations and refuses to run unless it
 * was launched with a transparent background.
 */
package com.cytaren.mixins.route.mixins;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cytaren.mixins.R;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterRouteTransparencyActivity extends FlutterBoostActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // 自定义 Activity 转场动画
        super.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        super.onCreate(savedInstanceState);

    }

    /**
     * 设置为透明背景
     */
    @Override
    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        // Fails fast with an AssertionError when the launch did not ask for transparent mode,
        // instead of showing an opaque background.
        if (super.getBackgroundMode() != FlutterActivityLaunchConfigs.BackgroundMode.transparent) {
            throw new AssertionError("You *MUST* set FlutterActivity#backgroundMode correctly.");
        }
        return super.getBackgroundMode();
    }
}
