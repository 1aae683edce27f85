/*
 * Exposes the application Context from ApplicationModule through the Provider interface; get() and
 * the static provideContext share one code path, so both apply the same non-null check.
 */
package tv.fenlebex;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Hands out the Context held by ApplicationModule. A null from provideContext throws NullPointerException.
 */
public final class ContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ContextFactory(ApplicationModule module) {
    super();
    this.module = module;
  }

  public static Context provideContext(ApplicationModule module) {
    return Objects.requireNonNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return ContextFactory.provideContext(this.module);
  }

  /**
   * Only stores the module; provideContext is not called until get().
   */
  public static ContextFactory create(ApplicationModule module) {
    return new ContextFactory(module);
  }
}
