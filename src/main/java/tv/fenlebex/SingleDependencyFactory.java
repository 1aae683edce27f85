/*
 * Needs no module object and applies no null check, because the result comes straight from the
 * ConnectivityRepositoryImpl constructor.
 */
package tv.fenlebex;

import javax.inject.Provider;

/**
 * Each get() returns a new ConnectivityRepositoryImpl built from the AvailabilityService resolved
 * at that call.
 */
public final class SingleDependencyFactory implements Provider<ConnectivityRepositoryImpl> {
  private final Provider<AvailabilityService> availabilityServiceProvider;

  public SingleDependencyFactory(Provider<AvailabilityService> availabilityServiceProvider) {
    this.availabilityServiceProvider = availabilityServiceProvider;
  }

  @Override
  public ConnectivityRepositoryImpl get() {
    return newInstance(availabilityServiceProvider.get());
  }

  public static SingleDependencyFactory create(
      Provider<AvailabilityService> availabilityServiceProvider) {
    return new SingleDependencyFactory(availabilityServiceProvider);
  }

  /**
   * Static path for callers that already hold an AvailabilityService. The argument is passed to
   * the constructor unchanged, and no Provider is consulted.
   */
  public static ConnectivityRepositoryImpl newInstance(AvailabilityService remoteServer) {
    return new ConnectivityRepositoryImpl(remoteServer);
  }
}
