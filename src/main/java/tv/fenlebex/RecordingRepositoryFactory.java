/*
 * Supplies a RecordingRepository3 by resolving twelve providers and passing them, after the
 * module, to the module's provideRecordingRepository; a null result is rejected. The module is
 * held directly and shared across calls, while each provider runs afresh on every get() in field
 * order. ChannelServiceFactory takes the type built here through its recordingRepositoryProvider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;

public final class RecordingRepositoryFactory implements Provider<RecordingRepository3> {
	/**
	 * Kept as a plain reference, so every get() goes to the same module object.
	 */
	private final RepositoryModule module;

  private final Provider<RecordingService> recordingServiceProvider;

  /**
   * This is typed RecordingLocalRepository, although this factory produces RecordingRepository3. Keep
   * the two apart when passing arguments.
   */
  private final Provider<RecordingLocalRepository> localRecordingRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * LicenseChecker2, ProgramRepository3, IChannelRepository and ParentalControlManager are also
   * inputs of ChannelServiceFactory, under the same field names.
   */
  private final Provider<LicenseChecker2> licenseCheckerProvider;

  private final Provider<ProgramRepository3> programRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  /**
   * This is a RemotePropertyReader, whereas ChannelServiceFactory and VodRepositoryFactory take a
   * SystemPropertyReader under the same field name. The static method receives it as
   * systemProperties.
   */
  private final Provider<RemotePropertyReader> propertiesProvider;

  private final Provider<ILocalCache> localCacheProvider;

  /**
   * Maps between BookmarkDto and Bookmark with Object as the middle type. The static method
   * receives it as bookmarkMapper.
   */
  private final Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkIdProvider;

  private final Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider;

  private final Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryProvider;

	/**
	 * Stores the module and the twelve providers without calling any, so nothing is resolved at
	 * construction.
	 */
	public RecordingRepositoryFactory(RepositoryModule module, Provider<RecordingService> recordingServiceProvider,
			Provider<RecordingLocalRepository> localRecordingRepositoryProvider, Provider<UserManager> userManagerProvider,
			Provider<LicenseChecker2> licenseCheckerProvider, Provider<ProgramRepository3> programRepositoryProvider,
			Provider<IChannelRepository> channelRepositoryProvider,
			Provider<ParentalControlManager> parentalControlManagerProvider,
			Provider<RemotePropertyReader> propertiesProvider,
			Provider<ILocalCache> localCacheProvider,
			Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkIdProvider,
			Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider,
			Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryProvider) {
		this.module = module;
		this.recordingServiceProvider = recordingServiceProvider;
		this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
		this.userManagerProvider = userManagerProvider;
		this.licenseCheckerProvider = licenseCheckerProvider;
		this.programRepositoryProvider = programRepositoryProvider;
		this.channelRepositoryProvider = channelRepositoryProvider;
		this.parentalControlManagerProvider = parentalControlManagerProvider;
		this.propertiesProvider = propertiesProvider;
		this.localCacheProvider = localCacheProvider;
		this.bookmarkIdProvider = bookmarkIdProvider;
		this.mediaResourceOrchestratorProvider = mediaResourceOrchestratorProvider;
		this.timeshiftRepositoryProvider = timeshiftRepositoryProvider;
	}

	@Override
	public RecordingRepository3 get() {
		// Example: if programRepositoryProvider, the fifth, throws, the four before it have
		// already run. The seven after it, from channelRepositoryProvider to
		// timeshiftRepositoryProvider, are never called.
		return provideRecordingRepository(module, recordingServiceProvider.get(), localRecordingRepositoryProvider.get(), userManagerProvider.get(), licenseCheckerProvider.get(), programRepositoryProvider.get(), channelRepositoryProvider.get(), parentalControlManagerProvider.get(), propertiesProvider.get(), localCacheProvider.get(), bookmarkIdProvider.get(), mediaResourceOrchestratorProvider.get(), timeshiftRepositoryProvider.get());
	}

	public static RecordingRepositoryFactory create(RepositoryModule module, Provider<RecordingService> recordingServiceProvider,
			Provider<RecordingLocalRepository> localRecordingRepositoryProvider, Provider<UserManager> userManagerProvider,
			Provider<LicenseChecker2> licenseCheckerProvider, Provider<ProgramRepository3> programRepositoryProvider,
			Provider<IChannelRepository> channelRepositoryProvider,
			Provider<ParentalControlManager> parentalControlManagerProvider,
			Provider<RemotePropertyReader> propertiesProvider,
			Provider<ILocalCache> localCacheProvider,
			Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkIdProvider,
			Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider,
			Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryProvider) {
		return new RecordingRepositoryFactory(module, recordingServiceProvider, localRecordingRepositoryProvider, userManagerProvider, licenseCheckerProvider, programRepositoryProvider, channelRepositoryProvider, parentalControlManagerProvider, propertiesProvider, localCacheProvider, bookmarkIdProvider, mediaResourceOrchestratorProvider, timeshiftRepositoryProvider);
	}

	/**
	 * Parameter order matches both the providers in get() and the arguments passed to the module.
	 * Adding a dependency therefore means changing those places together with the constructor and
	 * create.
	 */
	public static RecordingRepository3 provideRecordingRepository(RepositoryModule module,
			RecordingService recordingService, RecordingLocalRepository localRecordingRepository,
			UserManager userManager, LicenseChecker2 licenseChecker,
			ProgramRepository3 programRepository, IChannelRepository channelRepository,
			ParentalControlManager parentalControlManager, RemotePropertyReader systemProperties,
			ILocalCache localCache, EntityMapper<BookmarkDto, Object, Bookmark> bookmarkMapper,
			MediaResourceOrchestrator mediaResourceOrchestrator,
			TimeshiftRepositoryImpl2 timeshiftRepository) {
		// A null repository from the module throws NullPointerException with this message rather
		// than being returned.
		return Objects.requireNonNull(module.provideRecordingRepository(recordingService, localRecordingRepository, userManager, licenseChecker, programRepository, channelRepository, parentalControlManager, systemProperties, localCache, bookmarkMapper, mediaResourceOrchestrator, timeshiftRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
