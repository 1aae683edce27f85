/*
 * Creates a new SystemServiceAvailability from the SystemApi its provider returns, once per get()
 * call.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class PlaybackSessionFactory implements Provider {
  private final Provider<SystemApi> systemApiProvider;

  public PlaybackSessionFactory(Provider<SystemApi> systemApiProvider) {
    this.systemApiProvider = systemApiProvider;
  }

  @Override
  public SystemServiceAvailability get() {
    return newPlaybackSession(systemApiProvider.get());
  }

  public static PlaybackSessionFactory create(Provider<SystemApi> systemApiProvider) {
    return new PlaybackSessionFactory(systemApiProvider);
  }

  /**
   * Passes the api straight to the constructor, with no null check.
   */
  public static SystemServiceAvailability newPlaybackSession(SystemApi api) {
    return new SystemServiceAvailability(api);
  }
}
