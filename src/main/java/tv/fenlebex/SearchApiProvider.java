/*
 * Keeps the NetworkModule and a Retrofit provider and defers both to the static method, which
 * turns a null SearchApi into an exception.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SearchApi through NetworkModule.provideSearchApi, resolving Retrofit at each get()
 * call.
 */
public final class SearchApiProvider
    implements Provider<SearchApi> {
  /**
   * settingsKey supplies the Retrofit instance the module builds SearchApi from.
   */
  private final Provider<Retrofit> settingsKey;

  public SearchApiProvider(NetworkModule module, Provider<Retrofit> settingsKey) {
    this.module = module;
    this.settingsKey = settingsKey;
  }

  @Override
  public SearchApi get() {
    return provideSearchApi(module, settingsKey.get());
  }

  /**
   * Equivalent to the constructor; nothing is resolved here.
   */
  public static SearchApiProvider create(
      NetworkModule module, Provider<Retrofit> settingsKey) {
    return new SearchApiProvider(module, settingsKey);
  }

  private final NetworkModule module;

  public static SearchApi provideSearchApi(
      NetworkModule instance, Retrofit settingsKey) {
    SearchApi api = instance.provideSearchApi(settingsKey);
    // The exception is a NullPointerException with this message.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
