package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Supplies MrOrchestrationApi through the module's provideMediaResourceApi, keyed by SettingsKey.
 */
public final class ModelProvider implements Provider {
    private final NetworkModule module;

    private final Provider<SettingsKey> settingsKeyProvider;

    public ModelProvider(NetworkModule module, Provider<SettingsKey> settingsKeyProvider) {
        this.module = module;
        this.settingsKeyProvider = settingsKeyProvider;
    }

    @Override
    public MrOrchestrationApi get() {
        // SettingsKey is fetched anew on each call; nothing is cached.
        return provideModel(module, settingsKeyProvider.get());
    }

    public static ModelProvider create(NetworkModule module, Provider<SettingsKey> settingsKeyProvider) {
        return new ModelProvider(module, settingsKeyProvider);
    }

    public static MrOrchestrationApi provideModel(NetworkModule instance, SettingsKey settingsKey) {
        return Objects.requireNonNull(instance.provideMediaResourceApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
    }
}
