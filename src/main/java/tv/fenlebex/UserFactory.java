/*
 * Provides the user EntityMapper from MapperModule.provideUserMapper, typed UserDto, the local
 * UserProfile and the serialization UserProfile. The two UserProfile types share a name, so the
 * second is written fully qualified.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.UserDto;

public final class UserFactory implements Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> {
  private final MapperModule apiModule;

  public UserFactory(MapperModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile> get() {
    return provideUser(apiModule);
  }

  public static UserFactory create(MapperModule apiModule) {
    return new UserFactory(apiModule);
  }

  public static EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile> provideUser(
      MapperModule instance) {
    // The mapper takes no inputs, and a null mapper from the module throws NullPointerException.
    return Objects.requireNonNull(instance.provideUserMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
