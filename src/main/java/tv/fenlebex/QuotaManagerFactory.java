/*
 * Produces a RecordingService by handing a RecordingsApi, a DeviceLocalRepository, a
 * RemoteRequester and a quota EntityMapper (QuotaDto, Object, RecordingQuotas) to
 * DataModule.provideRecordingRepository. get() resolves the four providers on each call, in the
 * order the module method takes them, then routes the result through a null check. Its static
 * constructor is named newInstance rather than create.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.QuotaDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas;

public final class QuotaManagerFactory implements Provider {
  private final DataModule module;

  /**
   * Each provider's generic type, not the field's name, fixes which argument slot of
   * provideRecordingRepository it fills.
   */
  private final Provider<RecordingsApi> cacheProvider;

  private final Provider<DeviceLocalRepository> clientProvider;

  private final Provider<RemoteRequester> policyProvider;

  private final Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> apiCallProvider;

  public QuotaManagerFactory(DataModule module, Provider<RecordingsApi> cacheProvider,
      Provider<DeviceLocalRepository> clientProvider, Provider<RemoteRequester> policyProvider,
      Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> apiCallProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.policyProvider = policyProvider;
    this.apiCallProvider = apiCallProvider;
  }

  @Override
  public RecordingService get() {
    return provideQuotaManager(module, cacheProvider.get(), clientProvider.get(), policyProvider.get(), apiCallProvider.get());
  }

  public static QuotaManagerFactory newInstance(DataModule module,
      Provider<RecordingsApi> cacheProvider, Provider<DeviceLocalRepository> clientProvider,
      Provider<RemoteRequester> policyProvider,
      Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> apiCallProvider) {
    return new QuotaManagerFactory(module, cacheProvider, clientProvider, policyProvider, apiCallProvider);
  }

  /**
   * Returns what the module builds; a null from provideRecordingRepository raises
   * NullPointerException with the fixed message.
   */
  public static RecordingService provideQuotaManager(DataModule module,
      RecordingsApi cache, DeviceLocalRepository client, RemoteRequester policy,
      EntityMapper<QuotaDto, Object, RecordingQuotas> apiCall) {
    return Objects.requireNonNull(module.provideRecordingRepository(cache, client, policy, apiCall), "Cannot return null from a non-@Nullable @Provides method");
  }
}
