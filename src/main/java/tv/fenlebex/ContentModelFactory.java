package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Yields the ChannelRestApi that PropertyStore builds for the SettingsKey, and the key is fetched
 * anew on each get().
 */
public final class ContentModelFactory implements Provider<ChannelRestApi> {
  private final PropertyStore format;
  private final Provider<SettingsKey> getter;

  public ContentModelFactory(PropertyStore format, Provider<SettingsKey> getter) {
    super();
    this.format = format;
    this.getter = getter;
  }

  @Override
  public ChannelRestApi get() {
    return ContentModelFactory.provideContentModel(this.format, this.getter.get());
  }

  public static ContentModelFactory create(PropertyStore format, Provider<SettingsKey> getter) {
    return new ContentModelFactory(format, getter);
  }

  /**
   * A null API from the store fails at once with NullPointerException.
   */
  public static ChannelRestApi provideContentModel(PropertyStore store, SettingsKey key) {
    return Objects.requireNonNull(store.provideChannelApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
