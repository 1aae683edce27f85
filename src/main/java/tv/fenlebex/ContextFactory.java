package tv.fenlebex;
import unnamed.AppModule;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Hands out the Context held by AppModule. A null from provideContext throws NullPointerException.
 */
public final class ContextFactory implements Provider<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    super();
    this.module = module;
  }

  public static Context provideContext(AppModule module) {
    return Objects.requireNonNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return ContextFactory.provideContext(this.module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}
