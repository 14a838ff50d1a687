/*
 * Wraps a RunBall view, built once per platform view instance, so Flutter can embed it. dispose
 * releases nothing.
 */
package com.cytaren.mixins.route.mixins;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.flutter.plugin.platform.PlatformView;

class RunBallView implements PlatformView {

    @NonNull
    private final RunBall view;

    RunBallView(Context context) {

        view = new RunBall(context);

    }

    @NonNull
    @Override
    public View getView() {

        return  view;

    }

    @Override
    public void dispose() {

    }

}
