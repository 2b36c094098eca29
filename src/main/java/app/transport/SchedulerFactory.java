/*
 * Builds a DefaultEventScheduler from five providers, one for each of its dependencies.
 */
package app.transport;

import java.util.concurrent.Executor;

import app.backends.BackendRegistry;
import app.inject.Provider;
import app.scheduling.AttemptStore;
import app.work.WorkInitializer;

public final class SchedulerFactory implements Provider {
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final Provider<AttemptStore> eventStoreProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<app.eventstore.EventStore> synchronizerProvider;
    public final Provider<WorkInitializer> workInitializerProvider;

    public SchedulerFactory(Provider<Executor> executorProvider2, Provider<BackendRegistry> backendRegistryProvider2, Provider<AttemptStore> eventStoreProvider2, Provider<app.eventstore.EventStore> synchronizerProvider2, Provider<WorkInitializer> workInitializerProvider2) {
        this.executorProvider = executorProvider2;
        this.backendRegistryProvider = backendRegistryProvider2;
        this.eventStoreProvider = eventStoreProvider2;
        this.synchronizerProvider = synchronizerProvider2;
        this.workInitializerProvider = workInitializerProvider2;
    }

    @Override
    public final Object get() {
        // Every get() reads all five providers anew and returns a new scheduler, so instances
        // share objects only if the providers return shared ones. The arguments follow the
        // scheduler's constructor order: executor, backend registry, attempt store, event store,
        // work initializer.
        return new DefaultEventScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (AttemptStore) this.eventStoreProvider.get(), (app.eventstore.EventStore) this.synchronizerProvider.get(), (WorkInitializer) this.workInitializerProvider.get());
    }
}
