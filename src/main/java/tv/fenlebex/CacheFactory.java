/*
 * Supplies an OkHttp Cache by passing the Context from contextProvider to
 * NetworkModule.provideHttpCache on each get(); nothing is stored between calls.
 */
package tv.fenlebex;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public CacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache(module, contextProvider.get());
  }

  public static CacheFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static Cache provideCache(NetworkModule instance, Context context) {
    // A null from provideHttpCache raises a NullPointerException with the given message rather
    // than reaching the caller.
    return Objects.requireNonNull(instance.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
