/*
 * Supplies a ServiceAvailabilityChecker2 by resolving an AvailabilityService and passing it to
 * RepositoryModule.provideConnectivityRepository. The static provideRepository makes that call and
 * throws NullPointerException with a fixed message when the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class RepositoryFactory2 implements Provider {
  private final RepositoryModule module;

  private final Provider<AvailabilityService> paramsProvider;

  public RepositoryFactory2(RepositoryModule module,
      Provider<AvailabilityService> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public ServiceAvailabilityChecker2 get() {
    // The AvailabilityService provider is queried on every get() call; this factory never caches
    // the result.
    return provideRepository(module, paramsProvider.get());
  }

  public static RepositoryFactory2 create(RepositoryModule module,
      Provider<AvailabilityService> paramsProvider) {
    return new RepositoryFactory2(module, paramsProvider);
  }

  public static ServiceAvailabilityChecker2 provideRepository(RepositoryModule module,
      AvailabilityService params) {
    return Objects.requireNonNull(module.provideConnectivityRepository(params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
