/*
 * Supplies the mapper between SeasonDto, SeasonEntity and SeasonDetail by calling
 * MapperModule.provideSeasonMapper. That method needs no other dependencies. get() delegates to
 * the static provideSeason, which throws NullPointerException if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;

public final class SeasonFactory implements Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> {
  private final MapperModule remoteModule;

  public SeasonFactory(MapperModule remoteModule) {
    this.remoteModule = remoteModule;
  }

  @Override
  public EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> get() {
    // With no providers to resolve, each call just asks the module again.
    return provideSeason(remoteModule);
  }

  public static SeasonFactory create(MapperModule remoteModule) {
    return new SeasonFactory(remoteModule);
  }

  public static EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> provideSeason(
      MapperModule remoteModule) {
    return Objects.requireNonNull(remoteModule.provideSeasonMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
