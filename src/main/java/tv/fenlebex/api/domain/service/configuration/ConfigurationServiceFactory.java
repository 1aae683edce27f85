/*
 * Supplies DefaultConfigurationService instances backed by a PropertyStore. The configurationApi
 * provider is asked on each get and its result is wrapped in a new service, so this factory never
 * reuses a service between calls.
 */
package tv.fenlebex.api.domain.service.configuration;

import javax.inject.Provider;

import tv.fenlebex.PropertyStore;

public final class ConfigurationServiceFactory implements Provider {
    private final Provider<PropertyStore> configurationApi;

    public ConfigurationServiceFactory(Provider<PropertyStore> provider) {
        this.configurationApi = provider;
    }

    @Override
    public DefaultConfigurationService get() {
        return newInstance(this.configurationApi.get());
    }

    public static ConfigurationServiceFactory create(Provider<PropertyStore> provider) {
        return new ConfigurationServiceFactory(provider);
    }

    public static DefaultConfigurationService newInstance(PropertyStore propertyStore) {
        return new DefaultConfigurationService(propertyStore);
    }
}
