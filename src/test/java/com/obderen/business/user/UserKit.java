package com.obderen.business.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytaren.base.rxbus.RxEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import testsupport.Flow;

/** Shared steps of the user-module tests. */
public final class UserKit {
    private UserKit() {}

    /** Runs a route call from a plain host screen and returns the screen it opens, started as the system would. */
    static <T extends Activity> T open(Consumer<Activity> route) {
        return UserKit.<T>openScreen(route).get();
    }

    /** As {@link #open}, keeping the screen's controller to move it through its lifecycle. */
    static <T extends Activity> ActivityController<T> openScreen(Consumer<Activity> route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        route.accept(host);
        ActivityController<T> screen = Flow.start(Flow.nextStarted("routed screen"));
        Flow.waitFor("shown", () -> true);
        return screen;
    }

    static void type(View view, String text) {
        ((TextView) view).setText(text);
        Flow.waitFor("typed", () -> true);
    }

    static void click(View view) {
        view.performClick();
        Flow.waitFor("click", () -> true);
    }

    /** Every text a TextView shows from now on, in order. */
    static List<String> textsOf(TextView view) {
        List<String> out = new ArrayList<>();
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                out.add(s.toString());
            }
        });
        return out;
    }

    /** Lets time pass, on the wall clock and on the main looper's clock. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static void waitToast(String text) {
        Flow.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The started intent's target class name. */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Records the RxEvent codes posted on the app's EventBus. */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(RxEvent event) {
            codes.add(event.getEventCode());
        }

        void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
