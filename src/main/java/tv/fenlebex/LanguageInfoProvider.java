/*
 * Supplies the EntityMapper typed on LanguageInfoDto, LanguageDetails and LanguageInfo, obtained
 * from MapperModule.provideLanguageInfoMapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.LanguageInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo;

public final class LanguageInfoProvider implements
    Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> {
  public LanguageInfoProvider(MapperModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method with the stored module and asks the module again on every call.
   */
  @Override
  public EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>
      get() {
    return provideLanguageInfo(module);
  }

  /**
   * Equivalent to the constructor; either way the module reference is kept as given.
   */
  public static LanguageInfoProvider create(MapperModule module) {
    return new LanguageInfoProvider(module);
  }

  private final MapperModule module;

  public static EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>
      provideLanguageInfo(MapperModule instance) {
    EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo> mapper =
        instance.provideLanguageInfoMapper();
    // A null mapper from the module stops here as a NullPointerException with this message.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
