/*
 * Supplies an IParentalControlService that ServiceModule.provideParentalControlService builds from
 * a ParentalControlManager resolved at each get().
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.parental.IParentalControlService;

public final class ParentalControlServiceProvider
    implements Provider<IParentalControlService> {
  /**
   * Held unresolved, so creating this provider does not call it.
   */
  private final Provider<ParentalControlManager> settings;

  public ParentalControlServiceProvider(
      ServiceModule module, Provider<ParentalControlManager> settings) {
    this.module = module;
    this.settings = settings;
  }

  @Override
  public IParentalControlService get() {
    // Each call resolves the manager again; whether callers share one service depends on the
    // module.
    return provideParentalControlService(module, settings.get());
  }

  public static ParentalControlServiceProvider create(
      ServiceModule module, Provider<ParentalControlManager> settings) {
    return new ParentalControlServiceProvider(module, settings);
  }

  private final ServiceModule module;

  public static IParentalControlService provideParentalControlService(
      ServiceModule instance, ParentalControlManager settings) {
    IParentalControlService service = instance.provideParentalControlService(settings);
    // A null service from the module fails here with this message.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
