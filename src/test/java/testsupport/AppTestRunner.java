package testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Robolectric runner that starts the backend stand-in before the app's Application is created,
 * and keeps the backend's classes outside the sandbox so that tests and server share one instance.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestBackend.get();
    }

    /**
     * Process-wide singletons of the app that keep per-process state (current user, parked books,
     * Activity stack, tab fragments). Each test is a fresh process, so they are dropped before the
     * test's Application is created.
     */
    private static final String[] PROCESS_SINGLETONS = {
            "com.cytaren.mixins.user.GlobalUserManager",
            "com.cytaren.mixins.common.ASupplier",
            "com.cytaren.base.utils.ActivityStackAgent",
            "com.obderen.business.launcher.pages.main.TabSpecProvider",
            "com.obderen.business.user.pages.teen.TeenModeManager",
            "com.cytaren.mobile.MobLib",
            "com.idlefish.flutterboost.FlutterBoost",
            "io.flutter.embedding.engine.FlutterEngineCache",
    };

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (String name : PROCESS_SINGLETONS) {
            Class<?> type = Class.forName(name, false, sandbox.getRobolectricClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // AppCompat's night mode and live screens are process state too: a night-mode change would re-create the
        // screens of earlier tests, whose windows belong to a main looper that has since been reset.
        Class<?> appCompat = Class.forName("androidx.appcompat.app.AppCompatDelegate", false, sandbox.getRobolectricClassLoader());
        Field delegates = appCompat.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        Field nightMode = appCompat.getDeclaredField("sDefaultNightMode");
        nightMode.setAccessible(true);
        nightMode.setInt(null, appCompat.getField("MODE_NIGHT_UNSPECIFIED").getInt(null));
        Class.forName("testsupport.Flow", true, sandbox.getRobolectricClassLoader()); // counts the app's background work
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The calls a test left running end before the next test's Application exists, as a process would end. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class.forName("testsupport.Flow", true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("awaitBackground", long.class).invoke(null, 5000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("testsupport.TestBackend")
                .build();
    }
}
