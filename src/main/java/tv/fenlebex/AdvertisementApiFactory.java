/*
 * Supplies the EntityMapper typed over AdvertisementDto, Object and AdTracking by asking
 * MapperModule.provideAdvertisementMapper on every get(). No instance is cached here, so each call
 * returns whatever the module returns at that moment.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AdvertisementDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking;

public final class AdvertisementApiFactory implements Provider {
  private final MapperModule module;

  public AdvertisementApiFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<AdvertisementDto, Object, AdTracking> get() {
    return provideAdvertisementApi(module);
  }

  public static AdvertisementApiFactory create(MapperModule module) {
    return new AdvertisementApiFactory(module);
  }

  /**
   * A null from the module raises NullPointerException here instead of being returned.
   */
  public static EntityMapper<AdvertisementDto, Object, AdTracking> provideAdvertisementApi(MapperModule module) {
    return Objects.requireNonNull(module.provideAdvertisementMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
