package testsupport;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program: the backend stand-in on a loopback port, then the app from its launcher under
 * Robolectric, walked to the main screen by {@link StartWalk}.
 * Run after test-compile: mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=testsupport.AppStart
 */
public final class AppStart {
    private AppStart() {}

    public static void main(String[] args) {
        // As the surefire set-up does: instrument the Android jars here rather than use pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartWalk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTestHeader());
            System.out.println(failure.getTrace());
        }
        // The backend's server threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
