/*
 * The four dependencies are held as Providers and only resolved when get() runs. get() then passes
 * them in declaration order to the static newQuotaManager, which calls the RecordingRepository
 * constructor. Because a constructor is used, no null check is applied to the result.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.QuotaDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas;

/**
 * Builds RecordingRepository from the recordings API, DeviceLocalRepository, RemoteRequester and the quota
 * mapper.
 */
public final class QuotaManagerFactory2 implements Provider<RecordingRepository> {
  private final Provider<RecordingsApi> recordingsApiProvider;

  private final Provider<DeviceLocalRepository> deviceInfoProvider;

  private final Provider<RemoteRequester> remoteRequesterProvider;

  /**
   * The mapper's middle type is Object, so only the QuotaDto and RecordingQuotas types are fixed.
   */
  private final Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> quotaProvider;

  public QuotaManagerFactory2(Provider<RecordingsApi> recordingsApiProvider,
      Provider<DeviceLocalRepository> deviceInfoProvider, Provider<RemoteRequester> remoteRequesterProvider,
      Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> quotaProvider) {
    this.recordingsApiProvider = recordingsApiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.remoteRequesterProvider = remoteRequesterProvider;
    this.quotaProvider = quotaProvider;
  }

  @Override
  public RecordingRepository get() {
    // Arguments are evaluated left to right: recordings API, device repository, remote requester,
    // quota mapper. A failure in one stops the rest.
    return newQuotaManager(recordingsApiProvider.get(), deviceInfoProvider.get(), remoteRequesterProvider.get(), quotaProvider.get());
  }

  public static QuotaManagerFactory2 create(Provider<RecordingsApi> recordingsApiProvider,
      Provider<DeviceLocalRepository> deviceInfoProvider, Provider<RemoteRequester> remoteRequesterProvider,
      Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> quotaProvider) {
    return new QuotaManagerFactory2(recordingsApiProvider, deviceInfoProvider, remoteRequesterProvider, quotaProvider);
  }

  public static RecordingRepository newQuotaManager(RecordingsApi recordingsApi, DeviceLocalRepository deviceInfo,
      RemoteRequester remoteRequester, EntityMapper<QuotaDto, Object, RecordingQuotas> quota) {
    return new RecordingRepository(recordingsApi,deviceInfo,remoteRequester,quota);
  }
}
