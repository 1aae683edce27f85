/*
 * Supplies an OAuthInterceptor by resolving a UserLocalRepository, a MessageDispatcher and a
 * String, then asking the module's provideSigningInterceptor to build it from them. The module
 * object is held directly and reused across calls, while the three providers are resolved again on
 * every get().
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor;

public final class InterceptorFactory implements Provider<OAuthInterceptor> {
	private final NetworkModule module;

  private final Provider<UserLocalRepository> userLocalRepositoryProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  /**
   * Typed only as String, so any String binding wired here is accepted. Its value becomes the
   * third argument, named watchSerial in provideInterceptor.
   */
  private final Provider<String> stringProvider;

	public InterceptorFactory(NetworkModule module, Provider<UserLocalRepository> userLocalRepositoryProvider,
			Provider<MessageDispatcher> messageDispatcherProvider, Provider<String> stringProvider) {
		this.module = module;
		this.userLocalRepositoryProvider = userLocalRepositoryProvider;
		this.messageDispatcherProvider = messageDispatcherProvider;
		this.stringProvider = stringProvider;
	}

	@Override
	public OAuthInterceptor get() {
		return provideInterceptor(module, userLocalRepositoryProvider.get(), messageDispatcherProvider.get(), stringProvider.get());
	}

	public static InterceptorFactory create(NetworkModule module, Provider<UserLocalRepository> userLocalRepositoryProvider,
			Provider<MessageDispatcher> messageDispatcherProvider, Provider<String> stringProvider) {
		return new InterceptorFactory(module, userLocalRepositoryProvider, messageDispatcherProvider, stringProvider);
	}

	public static OAuthInterceptor provideInterceptor(NetworkModule module,
			UserLocalRepository userLocalRepository, MessageDispatcher messageDispatcher,
			String watchSerial) {
		// A null interceptor from the module fails here with NullPointerException carrying this
		// message.
		return Objects.requireNonNull(module.provideSigningInterceptor(userLocalRepository, messageDispatcher, watchSerial), "Cannot return null from a non-@Nullable @Provides method");
	}
}
