/*
 * Keeps one process-wide MlKitContext under lock. initialize must run once, before getInstance or
 * getComponent, and a second call fails its state check. Initialization discovers component
 * registrars, registers the context and the MlKitContext itself as components, and builds the
 * ComponentRuntime that getComponent reads from.
 */
package app.core;

import android.content.Context;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import app.events.ResponseDispatcher;

import components.Component;
import components.ComponentProcessors;
import components.ComponentRuntime;

import discovery.ServiceClassReference;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import preconditions.Checks;

import processing.ComponentProcessor;

public final class MlKitContext {

    public static final Object lock = new Object();
    /**
     * Set by initialize; no method here clears it.
     */
    public static MlKitContext instance;
    public ComponentRuntime componentRegistrar;

    public static MlKitContext getInstance() {
        synchronized (lock) {
            Checks.checkState(
                    "MlKitContext has not been initialized",
                    instance != null);

            MlKitContext current = instance;
            Checks.checkNotNull(current);
            return current;
        }
    }

    public static MlKitContext initialize(Context context, Executor executor) {
        synchronized (lock) {
            Checks.checkState(
                    "MlKitContext is already initialized",
                    instance == null);

            MlKitContext mlKitContext = new MlKitContext();
            instance = mlKitContext;
            // Prefers the application context, falling back to the given one when that is null, so
            // the registered components see the longer-lived context.
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }

            ArrayList discoveredComponents = new ResponseDispatcher(27, context, false,
                    new ServiceClassReference(MlKitComponentDiscoveryService.class, 19)).discoverRegistrars();
            ArrayList registrars = new ArrayList<>();
            ArrayList allDependencies = new ArrayList<>();
            ComponentProcessor processor = ComponentProcessors.DEFAULT;
            registrars.addAll(discoveredComponents);
            allDependencies.add(Component.of(context, Context.class));
            allDependencies.add(Component.of(mlKitContext, MlKitContext.class));

            ComponentRuntime runtime = new ComponentRuntime(executor, registrars, allDependencies, processor);
            mlKitContext.componentRegistrar = runtime;
            // Eager components are initialized before the instance is returned, still inside the
            // lock.
            runtime.initializeEagerComponents(true);
            return instance;
        }
    }

    public final Object getComponent(Class cls) {
        // Fails unless this object is still the registered singleton.
        Checks.checkState("MlKitContext has been deleted", instance == this);
        Checks.checkNotNull(this.componentRegistrar);
        return this.componentRegistrar.get(cls);
    }

    /**
     * Returns the context registered in initialize, which is the application context unless that
     * was null.
     */
    public final Context getApplicationContext() {
        return (Context) this.getComponent(Context.class);
    }
}
