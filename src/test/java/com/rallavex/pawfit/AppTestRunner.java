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
 * App.onCreate starts for each test, and the app's RxJava threads are stopped after it; the
 * EventBus is new for each test.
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
            // The app's RxJava work outlives its test, as no test destroys its screens: the main map's
            // 500 ms pet-card ticker kept posting to the main thread in later tests, and a tick posted
            // after Robolectric's looper reset ran in the next test's set-up, before it had an
            // ActivityThread, and laid out the old screen there. The app's Rx threads end with the test,
            // as with its process, and are waited for before the reset; new ones serve the next test.
            // (Threads of this test's sandbox alone: another sandbox's RxJava has threads of the same names.)
            java.util.List<Thread> rx = new java.util.ArrayList<>();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().matches("Rx(Computation|Cached|Single|SchedulerPurge).*")
                        && thread.getContextClassLoader() == Thread.currentThread().getContextClassLoader()) rx.add(thread);
            }
            io.reactivex.schedulers.Schedulers.shutdown();
            try {
                for (Thread thread : rx) thread.join(30_000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            io.reactivex.schedulers.Schedulers.start();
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
            // FileProvider keeps the folders it read for its authority in a static cache, while each test's
            // files live in a new temporary folder: a picture shared in a later test lay outside the first
            // test's folders ("Failed to find configured root") and its share screen never opened. Each test
            // reads them anew, as a new process of the app would.
            try {
                java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((java.util.Map<?, ?>) roots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Glide, a singleton too, keeps the components it made with the first test's app: the file
            // store's loader read that test's folder. Each test's app makes its own, as a new process would.
            com.bumptech.glide.Glide.tearDown();
        }
    }
}
