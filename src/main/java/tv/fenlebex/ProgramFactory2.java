/*
 * Produces a SubscriptionRepository through DataModule.provideMediaResourceRepository, feeding it
 * the MrOrchestrationApi fetched from sourceProvider on each get(). The static provideProgram
 * carries the call, so it can be used without an instance.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class ProgramFactory2 implements Provider<SubscriptionRepository> {
  private final DataModule applicationModule;

  private final Provider<MrOrchestrationApi> sourceProvider;

  public ProgramFactory2(DataModule applicationModule, Provider<MrOrchestrationApi> sourceProvider) {
    this.applicationModule = applicationModule;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return provideProgram(applicationModule, sourceProvider.get());
  }

  public static ProgramFactory2 create(DataModule applicationModule,
      Provider<MrOrchestrationApi> sourceProvider) {
    return new ProgramFactory2(applicationModule, sourceProvider);
  }

  public static SubscriptionRepository provideProgram(
      DataModule instance, MrOrchestrationApi source) {
    // The module result is null-checked, so a missing repository fails here with
    // NullPointerException.
    return Objects.requireNonNull(instance.provideMediaResourceRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
