/*
 * Supplies the EntityMapper between VerimatrixDrmInfoDto and VerimatrixDrmInfo2, whose middle type
 * is Object, by calling MapperModule.provideVerimatrixDrmInfoMapper.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto;

public final class VerimatrixDrmInfoIdFactory implements Provider {
  private final MapperModule module;

  public VerimatrixDrmInfoIdFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> get() {
    // The return type is the one DrmInfoRepositoryFactory expects from its mapper provider.
    return provideVerimatrixDrmInfoId(module);
  }

  public static VerimatrixDrmInfoIdFactory create(MapperModule module) {
    return new VerimatrixDrmInfoIdFactory(module);
  }

  public static EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> provideVerimatrixDrmInfoId(
      MapperModule instance) {
    // A null mapper from the module throws a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideVerimatrixDrmInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
