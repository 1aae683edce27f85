/*
 * Wraps a DataModule so a javax.inject Provider can hand out the MessageDispatcher it builds.
 * get() and the static provideAppContext share one path, and create() only calls the constructor.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies MessageDispatcher from DataModule.provideDefaultConfigRepository, which takes no
 * inputs.
 */
public final class AppContextFactory implements Provider<MessageDispatcher> {
  private final DataModule applicationModule;

  public AppContextFactory(DataModule applicationModule) {
    this.applicationModule = applicationModule;
  }

  @Override
  public MessageDispatcher get() {
    return provideAppContext(applicationModule);
  }

  public static AppContextFactory create(DataModule applicationModule) {
    return new AppContextFactory(applicationModule);
  }

  public static MessageDispatcher provideAppContext(DataModule instance) {
    // A null from the module throws NullPointerException here instead of reaching callers.
    return Objects.requireNonNull(instance.provideDefaultConfigRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
