/*
 * Resolves every bean definition in the root scope of the Koin container the app started, after
 * signing in a test account, and fails with one message that lists each definition that threw.
 * parametersFor builds the parameters each definition's primary type is resolved with, and
 * defaultOf supplies the values its interface proxies return.
 */
package com.rallavex.pawfit;

import static org.junit.Assert.assertTrue;

import com.rallavex.imap.ILocationRequest;
import com.rallavex.pawfit.mvp.contract.DeletePetContract;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Every definition of the modules App.onCreate starts resolves under the real App, as the app asks for it:
 * with a signed-in user, a presenter with its screen (the contract's view) and what else its screen hands it.
 */
@RunWith(AppTestRunner.class)
public class KoinTest {
    @Test
    public void everyStartedDefinitionResolves() {
        TestAccount.signIn();
        Koin koin = GlobalContext.get().getKoin();
        List<String> failures = new ArrayList<>();
        int count = 0;
        // The loop walks a copy of the registry's definitions, so it never iterates the live
        // collection while resolving runs.
        for (BeanDefinition<?> definition : new ArrayList<>(koin.getRootScope().getBeanRegistry().getAllDefinitions())) {
            count++;
            Object[] parameters = parametersFor(JvmClassMappingKt.getJavaClass(definition.getPrimaryType()));
            try {
                koin.get(definition.getPrimaryType(), definition.getQualifier(), () -> new DefinitionParameters(parameters));
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                // Only the deepest cause and its top frame are kept. Failures are collected rather
                // than thrown, so one run reports all of them.
                failures.add(definition + ": " + root + " at " + root.getStackTrace()[0]);
            }
        }
        // This stops the test from passing vacuously when few or no definitions were registered.
        assertTrue(count > 100);
        assertTrue(failures.size() + " of " + count + " fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A contract's presenter takes the screen, a stand-in for each of the contract's other interfaces. */
    private static Object[] parametersFor(Class<?> type) {
        Class<?> contract = type.getEnclosingClass();
        // Top-level types, and nested types not named Presenter, are resolved with no parameters.
        if (contract == null || !type.getSimpleName().equals("Presenter")) return new Object[0];
        Class<?>[] views = Arrays.stream(contract.getDeclaredClasses())
                .filter(c -> c.isInterface() && c != type).toArray(Class<?>[]::new);
        Object view = Proxy.newProxyInstance(type.getClassLoader(), views, (proxy, method, args) -> defaultOf(method.getReturnType()));
        Object request = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {ILocationRequest.class},
                (proxy, method, args) -> defaultOf(method.getReturnType()));
        // Order matters: the view proxy comes first, then 1L for DeletePetContract.Presenter only,
        // or else the location-request proxy.
        return new Object[] {view, type == DeletePetContract.Presenter.class ? (Object) 1L : request};
    }

    private static Object defaultOf(Class<?> type) {
        // Primitive return types get false or zero, because a null returned from a proxy handler
        // cannot be unboxed. Other return types get null.
        if (type == boolean.class) return false;
        if (type == int.class || type == long.class || type == short.class || type == byte.class) return 0;
        if (type == float.class || type == double.class) return 0.0;
        return null;
    }
}
