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
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("testsupport.TestBackend")
                .build();
    }
}
