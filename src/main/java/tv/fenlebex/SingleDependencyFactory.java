package tv.fenlebex;

import javax.inject.Provider;

/**
 * Each get() returns a new ServiceAvailabilityChecker built from the AvailabilityService resolved
 * at that call.
 */
public final class SingleDependencyFactory implements Provider<ServiceAvailabilityChecker> {
  private final Provider<AvailabilityService> availabilityServiceProvider;

  public SingleDependencyFactory(Provider<AvailabilityService> availabilityServiceProvider) {
    this.availabilityServiceProvider = availabilityServiceProvider;
  }

  @Override
  public ServiceAvailabilityChecker get() {
    return newInstance(availabilityServiceProvider.get());
  }

  public static SingleDependencyFactory create(
      Provider<AvailabilityService> availabilityServiceProvider) {
    return new SingleDependencyFactory(availabilityServiceProvider);
  }

  public static ServiceAvailabilityChecker newInstance(AvailabilityService remoteServer) {
    return new ServiceAvailabilityChecker(remoteServer);
  }
}
