/*
 * Supplies a new FeaturesRepository on every get(). It is built directly from a
 * SystemConfigRestApi, a RemoteRequester and an ILocalCache resolved from three providers; no
 * module is involved.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class FeaturesRepositoryFactory implements Provider<FeaturesRepository> {
	private final Provider<SystemConfigRestApi> systemConfigRestApiProvider;

	private final Provider<RemoteRequester> remoteRequesterProvider;

	private final Provider<ILocalCache> cacheProvider;

	public FeaturesRepositoryFactory(Provider<SystemConfigRestApi> systemConfigRestApiProvider,
			Provider<RemoteRequester> remoteRequesterProvider, Provider<ILocalCache> cacheProvider) {
		this.systemConfigRestApiProvider = systemConfigRestApiProvider;
		this.remoteRequesterProvider = remoteRequesterProvider;
		this.cacheProvider = cacheProvider;
	}

	@Override
	public FeaturesRepository get() {
		// Providers are resolved left to right, so if the remote requester provider throws, the
		// cache provider is never called.
		return provideFeaturesRepository(systemConfigRestApiProvider.get(), remoteRequesterProvider.get(), cacheProvider.get());
	}

	public static FeaturesRepositoryFactory create(Provider<SystemConfigRestApi> systemConfigRestApiProvider,
			Provider<RemoteRequester> remoteRequesterProvider, Provider<ILocalCache> cacheProvider) {
		return new FeaturesRepositoryFactory(systemConfigRestApiProvider, remoteRequesterProvider, cacheProvider);
	}

	public static FeaturesRepository provideFeaturesRepository(SystemConfigRestApi systemConfigRestApi,
			RemoteRequester remoteRequester, ILocalCache localCache) {
		// Constructor arguments keep the order of the factory's fields. There is no null check
		// because new never returns null.
		return new FeaturesRepository(systemConfigRestApi, remoteRequester, localCache);
	}
}
