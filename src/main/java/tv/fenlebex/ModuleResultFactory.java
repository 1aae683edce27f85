/*
 * Supplies an AvailabilityService by passing the SystemApi from its provider to
 * DataModule.provideSystemRepository on each get(). The static provideResult holds the module call
 * and turns a null return into a NullPointerException with the fixed message; create builds the
 * factory from a module and a provider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class ModuleResultFactory implements Provider<AvailabilityService> {

    private final DataModule module;
    private final Provider<SystemApi> apiProvider;

    public ModuleResultFactory(DataModule module, Provider<SystemApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public AvailabilityService get() {
        return provideResult(module, apiProvider.get());
    }

    public static ModuleResultFactory create(DataModule module, Provider<SystemApi> apiProvider) {
        return new ModuleResultFactory(module, apiProvider);
    }

    public static AvailabilityService provideResult(DataModule module, SystemApi api) {
        return Objects.requireNonNull(module.provideSystemRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
