package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderen.business.launcher.pages.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/** Drives the app under Robolectric: runs the main looper while real network threads work. */
public final class Flow {
    private Flow() {}

    /** The app's background work: tasks given to the RxJava io scheduler (its network calls) not yet finished. */
    private static final Set<Task> BACKGROUND = ConcurrentHashMap.newKeySet();

    static { // loaded by AppTestRunner before the Application, once per sandbox
        RxJavaPlugins.setIoSchedulerHandler(io -> new Tracked(io));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (advancing its clock) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
        // The condition may hold before the app has seen it happen (the backend stand-in stores a change while
        // its reply is on the way): let the app's calls in flight finish and deliver their results.
        shadowOf(Looper.getMainLooper()).idle();
        while (backgroundBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app's calls after " + what);
            sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits (at most the given time) until the app's background work has ended; run between tests. */
    public static void awaitBackground(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (backgroundBusy() && System.currentTimeMillis() < end) sleep(5);
    }

    private static boolean backgroundBusy() {
        BACKGROUND.removeIf(task -> !task.started && task.worker.isDisposed()); // never to run
        return !BACKGROUND.isEmpty();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The io scheduler, keeping count of the tasks due now (delayed and periodic ones are timers, not calls). */
    private static final class Tracked extends Scheduler {
        private final Scheduler io;

        Tracked(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            Worker worker = io.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (delay > 0) return worker.schedule(run, delay, unit);
                    Task task = new Task(run, worker);
                    BACKGROUND.add(task);
                    Disposable scheduled = worker.schedule(task);
                    return new Disposable() {
                        @Override
                        public void dispose() {
                            scheduled.dispose();
                            if (!task.started) BACKGROUND.remove(task);
                        }

                        @Override
                        public boolean isDisposed() {
                            return scheduled.isDisposed();
                        }
                    };
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    private static final class Task implements Runnable {
        final Runnable run;
        final Scheduler.Worker worker;
        volatile boolean started;

        Task(Runnable run, Scheduler.Worker worker) {
            this.run = run;
            this.worker = worker;
        }

        @Override
        public void run() {
            started = true;
            try {
                run.run();
            } finally {
                BACKGROUND.remove(this);
            }
        }
    }

    /** Waits for the next Activity the app starts, and returns its intent. */
    public static Intent nextStarted(String what) {
        Intent[] found = new Intent[1];
        waitFor(what, () -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The next started Activity of the given class (others started meanwhile are skipped). */
    public static Intent started(Class<?> type) {
        while (true) {
            Intent intent = nextStarted(type.getSimpleName());
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
    }

    /** Creates, starts and resumes the Activity an intent names, as the system would. */
    public static <T extends Activity> T launch(Intent intent) {
        return Flow.<T>start(intent).get();
    }

    /** As {@link #launch}, keeping the screen's controller to move it through its lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the main screen as the splash does. */
    public static MainActivity startMain() {
        return launch(new Intent(app(), MainActivity.class));
    }

    /** The dialog on screen, once one shows. */
    public static Dialog dialog() {
        return dialog("");
    }

    /** The dialog on screen, once one shows with this text among its visible texts. */
    public static Dialog dialog(String text) {
        waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** The visible view under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first visible view of a type under root that passes the test. */
    public static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text under root, then clicks it (or the nearest ancestor that takes clicks). */
    public static void click(View root, String text) {
        waitFor("'" + text + "' shown", () -> text(root, text) != null);
        View v = text(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("click " + text, () -> true);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
