/*
 * Builds an IConfigurationService by passing a PropertyStore to
 * ServiceModule.provideConfigurationService. get() and the static method share one path, and the
 * static method can be called directly with a PropertyStore already in hand.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.configuration.IConfigurationService;

/**
 * Supplies IConfigurationService from ServiceModule. The PropertyStore comes from
 * clientProvider and is resolved again on each get().
 */
public final class ConfigurationServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<PropertyStore> clientProvider;

  public ConfigurationServiceFactory(ServiceModule module,
      Provider<PropertyStore> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public IConfigurationService get() {
    return provideConfigurationService(module, clientProvider.get());
  }

  public static ConfigurationServiceFactory create(ServiceModule module,
      Provider<PropertyStore> clientProvider) {
    return new ConfigurationServiceFactory(module, clientProvider);
  }

  public static IConfigurationService provideConfigurationService(ServiceModule instance,
      PropertyStore client) {
    // A null service from the module becomes a NullPointerException here, so injection fails at
    // once instead of later.
    return Objects.requireNonNull(instance.provideConfigurationService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
