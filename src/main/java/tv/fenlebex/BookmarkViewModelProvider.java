/*
 * Builds a RecordingRepositoryImpl from twelve dependencies, each held as its own Provider. On
 * every call, get() resolves all twelve in constructor-parameter order and passes them to the
 * static newInstance, which calls the RecordingRepositoryImpl constructor directly, with no module
 * method in between. create() is a static factory equivalent to the constructor, so wiring code
 * can build this provider either way. Nothing is cached, so each get() yields a new
 * RecordingRepositoryImpl holding whatever the dependency providers return at that moment.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;

/**
 * Implements the raw Provider type, so get() can narrow its return type from Object to
 * RecordingRepositoryImpl.
 */
public final class BookmarkViewModelProvider implements Provider {
  private final Provider<RecordingService> recordingServiceProvider;

  private final Provider<RecordingLocalRepository> recordingRepository4Provider;

  private final Provider<UserManager> userRepositoryProvider;

  private final Provider<LicenseChecker2> licenseChecker2Provider;

  private final Provider<ProgramRepository3> programRepository3Provider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  private final Provider<RemotePropertyReader> remotePropertyReaderProvider;

  private final Provider<ILocalCache> localCacheProvider;

  /**
   * Its BookmarkDto, Object and Bookmark type arguments must fit the mapper parameter that
   * newInstance hands to the RecordingRepositoryImpl constructor. Changing them here alone stops
   * newInstance from compiling.
   */
  private final Provider<EntityMapper<BookmarkDto, Object, Bookmark>> entityMapperProvider;

  private final Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider;

  private final Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryImpl2Provider;

  public BookmarkViewModelProvider(Provider<RecordingService> recordingServiceProvider,
      Provider<RecordingLocalRepository> recordingRepository4Provider,
      Provider<UserManager> userRepositoryProvider,
      Provider<LicenseChecker2> licenseChecker2Provider,
      Provider<ProgramRepository3> programRepository3Provider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<RemotePropertyReader> remotePropertyReaderProvider,
      Provider<ILocalCache> localCacheProvider,
      Provider<EntityMapper<BookmarkDto, Object, Bookmark>> entityMapperProvider,
      Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider,
      Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryImpl2Provider) {
    // Only the providers are stored, so no dependency is created until get() runs.
    this.recordingServiceProvider = recordingServiceProvider;
    this.recordingRepository4Provider = recordingRepository4Provider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.licenseChecker2Provider = licenseChecker2Provider;
    this.programRepository3Provider = programRepository3Provider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.remotePropertyReaderProvider = remotePropertyReaderProvider;
    this.localCacheProvider = localCacheProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.mediaResourceOrchestratorProvider = mediaResourceOrchestratorProvider;
    this.timeshiftRepositoryImpl2Provider = timeshiftRepositoryImpl2Provider;
  }

  @Override
  public RecordingRepositoryImpl get() {
    // Every provider's get() is called on each invocation, so each repository receives whatever
    // instances the providers return at that moment.
    return newInstance(recordingServiceProvider.get(), recordingRepository4Provider.get(), userRepositoryProvider.get(), licenseChecker2Provider.get(), programRepository3Provider.get(), channelRepositoryProvider.get(), parentalControlManagerProvider.get(), remotePropertyReaderProvider.get(), localCacheProvider.get(), entityMapperProvider.get(), mediaResourceOrchestratorProvider.get(), timeshiftRepositoryImpl2Provider.get());
  }

  public static BookmarkViewModelProvider create(Provider<RecordingService> recordingServiceProvider,
      Provider<RecordingLocalRepository> recordingRepository4Provider,
      Provider<UserManager> userRepositoryProvider,
      Provider<LicenseChecker2> licenseChecker2Provider,
      Provider<ProgramRepository3> programRepository3Provider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<RemotePropertyReader> remotePropertyReaderProvider,
      Provider<ILocalCache> localCacheProvider,
      Provider<EntityMapper<BookmarkDto, Object, Bookmark>> entityMapperProvider,
      Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider,
      Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryImpl2Provider) {
    // The twelve parameters all have distinct types, so a swapped argument fails to compile
    // instead of miswiring the provider.
    return new BookmarkViewModelProvider(recordingServiceProvider, recordingRepository4Provider, userRepositoryProvider, licenseChecker2Provider, programRepository3Provider, channelRepositoryProvider, parentalControlManagerProvider, remotePropertyReaderProvider, localCacheProvider, entityMapperProvider, mediaResourceOrchestratorProvider, timeshiftRepositoryImpl2Provider);
  }

  /**
   * Static so that code already holding resolved dependencies can build a RecordingRepositoryImpl
   * without a provider instance.
   */
  public static RecordingRepositoryImpl newInstance(RecordingService recordingService,
      RecordingLocalRepository recordingRepository4, UserManager userRepository,
      LicenseChecker2 licenseChecker2, ProgramRepository3 programRepository3,
      IChannelRepository channelRepository, ParentalControlManager parentalControlManager,
      RemotePropertyReader remotePropertyReader, ILocalCache localCache,
      EntityMapper<BookmarkDto, Object, Bookmark> entityMapper,
      MediaResourceOrchestrator mediaResourceOrchestrator,
      TimeshiftRepositoryImpl2 timeshiftRepositoryImpl2) {
    // No Objects.requireNonNull is applied here, because a constructor expression never yields
    // null in Java.
    return new RecordingRepositoryImpl(recordingService, recordingRepository4, userRepository, licenseChecker2, programRepository3, channelRepository, parentalControlManager, remotePropertyReader, localCache, entityMapper, mediaResourceOrchestrator, timeshiftRepositoryImpl2);
  }
}
