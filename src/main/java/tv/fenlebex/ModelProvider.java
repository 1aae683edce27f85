/*
 * Supplies a MrOrchestrationApi from NetworkModule.provideMediaResourceApi, given a Retrofit
 * instance. Each get() passes a freshly resolved Retrofit to the static provideModel, which throws
 * a NullPointerException if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MrOrchestrationApi through the module's provideMediaResourceApi, keyed by Retrofit.
 */
public final class ModelProvider implements Provider {
    private final NetworkModule module;

    /**
     * Despite the name settingsKeyProvider, this field holds a Provider of Retrofit. Its value is
     * the module's only input.
     */
    private final Provider<Retrofit> settingsKeyProvider;

    public ModelProvider(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
        this.module = module;
        this.settingsKeyProvider = settingsKeyProvider;
    }

    @Override
    public MrOrchestrationApi get() {
        // Retrofit is fetched anew on each call; nothing is cached.
        return provideModel(module, settingsKeyProvider.get());
    }

    public static ModelProvider create(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
        return new ModelProvider(module, settingsKeyProvider);
    }

    /**
     * The Retrofit instance is the only argument passed to provideMediaResourceApi. A null API
     * from the module fails here with the given message.
     */
    public static MrOrchestrationApi provideModel(NetworkModule instance, Retrofit settingsKey) {
        return Objects.requireNonNull(instance.provideMediaResourceApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
    }
}
