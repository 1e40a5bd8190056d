package com.rallavex.pawfit;

import com.rallavex.stub.backend.BackendStub;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs a test in Robolectric as the app runs on a phone: the backend stand-in serves on this
 * machine (one for the JVM, shared with the tests through {@link #backend}) and the app's
 * `app.backend` setting points at it; Koin, which
 * App.onCreate starts for each test, is stopped after it, and the EventBus is new for each test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static BackendStub backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    public static synchronized BackendStub startBackend() {
        if (backend == null) {
            try {
                backend = new BackendStub(BackendStub.defaultConfig());
                System.setProperty("app.backend", backend.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class.getName())
                .doNotAcquirePackage("com.rallavex.stub.backend").build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            org.koin.core.context.GlobalContextKt.stopKoin();
            // Robolectric drops the main looper's messages after each test; an EventBus event still on
            // its way to the main thread then leaves the bus's main-thread poster busy for good, and no
            // later event posted off the main thread reaches a screen. Each test gets a new bus, as a
            // new process of the app would.
            try {
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
