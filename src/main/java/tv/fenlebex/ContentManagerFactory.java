/*
 * Turns three providers into a ChannelRepository factory. get() pulls a ChannelRestApi, a
 * DeviceLocalRepository and a RemoteRequester, in that order, and forwards them to the static
 * provideContentManager, which does the construction without going through any module.
 */
package tv.fenlebex;

import javax.inject.Provider;

/**
 * Supplies a new ChannelRepository on every get(), built from a ChannelRestApi, DeviceLocalRepository and
 * RemoteRequester.
 */
public final class ContentManagerFactory implements Provider<ChannelRepository> {
  private final Provider<ChannelRestApi> contentRepositoryProvider;

  private final Provider<DeviceLocalRepository> errorReporterProvider;

  private final Provider<RemoteRequester> networkMonitorProvider;

  public ContentManagerFactory(Provider<ChannelRestApi> contentRepositoryProvider,
      Provider<DeviceLocalRepository> errorReporterProvider,
      Provider<RemoteRequester> networkMonitorProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public ChannelRepository get() {
    // Provider order follows constructor parameter order. An exception from any provider stops the
    // build before ChannelRepository is created.
    return provideContentManager(contentRepositoryProvider.get(), errorReporterProvider.get(), networkMonitorProvider.get());
  }

  public static ContentManagerFactory create(Provider<ChannelRestApi> contentRepositoryProvider,
      Provider<DeviceLocalRepository> errorReporterProvider,
      Provider<RemoteRequester> networkMonitorProvider) {
    return new ContentManagerFactory(contentRepositoryProvider, errorReporterProvider, networkMonitorProvider);
  }

  public static ChannelRepository provideContentManager(ChannelRestApi contentRepository,
      DeviceLocalRepository errorReporter, RemoteRequester networkMonitor) {
    // Direct construction means the result needs no null check, unlike the module-backed
    // factories.
    return new ChannelRepository(contentRepository, errorReporter, networkMonitor);
  }
}
