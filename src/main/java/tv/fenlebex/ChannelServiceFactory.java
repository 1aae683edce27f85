/*
 * Supplies a PlaybackRepositoryImpl by resolving ten injected providers and passing their results,
 * in the same order, to its constructor. The factory keeps only the providers, so nothing is
 * resolved until get(). Whether each dependency is shared or fresh follows its own provider. One
 * of the inputs is the RecordingRepository3 type that RecordingRepositoryFactory supplies.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

/**
 * Provides a PlaybackRepositoryImpl, constructed directly from ten dependencies; no module is
 * involved.
 */
public final class ChannelServiceFactory implements Provider<PlaybackRepositoryImpl> {
	/**
	 * Fields hold providers rather than instances, so a dependency that cannot be built yet fails
	 * only when get() runs, not when the factory is created. For example, a throwing
	 * recordingRepositoryProvider leaves construction and create untouched and surfaces on the
	 * first get().
	 */
	private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ProgramRepository3> programRepositoryProvider;

  private final Provider<VodApi> vodApiProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<IDeviceRepository> deviceRepositoryProvider;

  private final Provider<ReminderManager> reminderManagerProvider;

  private final Provider<RecordingRepository3> recordingRepositoryProvider;

  private final Provider<LicenseChecker2> licenseCheckerProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

	/**
	 * Only stores the providers. A null one is not rejected here and surfaces as
	 * NullPointerException at the first get().
	 */
	public ChannelServiceFactory(Provider<IChannelRepository> channelRepositoryProvider,
			Provider<ProgramRepository3> programRepositoryProvider, Provider<VodApi> vodApiProvider,
			Provider<PurchaseService> purchaseServiceProvider,
			Provider<IDeviceRepository> deviceRepositoryProvider, Provider<ReminderManager> reminderManagerProvider,
			Provider<RecordingRepository3> recordingRepositoryProvider, Provider<LicenseChecker2> licenseCheckerProvider,
			Provider<SystemPropertyReader> propertiesProvider,
			Provider<ParentalControlManager> parentalControlManagerProvider) {
		this.channelRepositoryProvider = channelRepositoryProvider;
		this.programRepositoryProvider = programRepositoryProvider;
		this.vodApiProvider = vodApiProvider;
		this.purchaseServiceProvider = purchaseServiceProvider;
		this.deviceRepositoryProvider = deviceRepositoryProvider;
		this.reminderManagerProvider = reminderManagerProvider;
		this.recordingRepositoryProvider = recordingRepositoryProvider;
		this.licenseCheckerProvider = licenseCheckerProvider;
		this.propertiesProvider = propertiesProvider;
		this.parentalControlManagerProvider = parentalControlManagerProvider;
	}

	@Override
	public PlaybackRepositoryImpl get() {
		// The ten providers are asked in argument order on each get(). A throw from any one stops
		// the rest, and every call builds a new PlaybackRepositoryImpl.
		return provideChannelService(channelRepositoryProvider.get(), programRepositoryProvider.get(), vodApiProvider.get(), purchaseServiceProvider.get(), deviceRepositoryProvider.get(), reminderManagerProvider.get(), recordingRepositoryProvider.get(), licenseCheckerProvider.get(), propertiesProvider.get(), parentalControlManagerProvider.get());
	}

	/**
	 * Static equivalent of the constructor, with the same parameter order.
	 */
	public static ChannelServiceFactory create(Provider<IChannelRepository> channelRepositoryProvider,
			Provider<ProgramRepository3> programRepositoryProvider, Provider<VodApi> vodApiProvider,
			Provider<PurchaseService> purchaseServiceProvider,
			Provider<IDeviceRepository> deviceRepositoryProvider, Provider<ReminderManager> reminderManagerProvider,
			Provider<RecordingRepository3> recordingRepositoryProvider, Provider<LicenseChecker2> licenseCheckerProvider,
			Provider<SystemPropertyReader> propertiesProvider,
			Provider<ParentalControlManager> parentalControlManagerProvider) {
		return new ChannelServiceFactory(channelRepositoryProvider, programRepositoryProvider, vodApiProvider, purchaseServiceProvider, deviceRepositoryProvider, reminderManagerProvider, recordingRepositoryProvider, licenseCheckerProvider, propertiesProvider, parentalControlManagerProvider);
	}

	/**
	 * Builds the repository directly from resolved instances. The SystemPropertyReader is passed
	 * under the name systemProperties and is ninth of the ten arguments.
	 */
	public static PlaybackRepositoryImpl provideChannelService(
			IChannelRepository channelRepository, ProgramRepository3 programRepository,
			VodApi vodApi, PurchaseService purchaseService, IDeviceRepository deviceRepository,
			ReminderManager reminderManager, RecordingRepository3 recordingRepository,
			LicenseChecker2 licenseChecker, SystemPropertyReader systemProperties,
			ParentalControlManager parentalControlManager) {
		// A constructor call cannot yield null, so unlike the module-backed factories there is no
		// requireNonNull check. An exception from the constructor propagates out of get().
		return new PlaybackRepositoryImpl(channelRepository, programRepository, vodApi, purchaseService, deviceRepository, reminderManager, recordingRepository, licenseChecker, systemProperties, parentalControlManager);
	}
}
