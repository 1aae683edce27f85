/*
 * Turns a Retrofit instance into a ChannelRestApi by calling NetworkModule.provideChannelApi, and
 * rejects a null result with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Yields the ChannelRestApi that NetworkModule builds for the Retrofit, and the key is fetched
 * anew on each get().
 */
public final class ContentModelFactory implements Provider<ChannelRestApi> {
  private final NetworkModule format;
  private final Provider<Retrofit> getter;

  public ContentModelFactory(NetworkModule format, Provider<Retrofit> getter) {
    super();
    this.format = format;
    this.getter = getter;
  }

  @Override
  public ChannelRestApi get() {
    return ContentModelFactory.provideContentModel(this.format, this.getter.get());
  }

  public static ContentModelFactory create(NetworkModule format, Provider<Retrofit> getter) {
    return new ContentModelFactory(format, getter);
  }

  /**
   * Here store is the NetworkModule and key the Retrofit instance; the names differ from the
   * fields format and getter, but the roles match by position.
   */
  public static ChannelRestApi provideContentModel(NetworkModule store, Retrofit key) {
    return Objects.requireNonNull(store.provideChannelApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
