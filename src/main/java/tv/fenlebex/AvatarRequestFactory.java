/*
 * Supplies the mapper between AvatarDto and UserAvatar by asking MapperModule for it, with no
 * other inputs.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AvatarDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar;

public final class AvatarRequestFactory implements Provider {
   private final MapperModule module;

   public AvatarRequestFactory(MapperModule module) {
      this.module = module;
   }

   /**
    * Throws NullPointerException with the fixed message if the module returns null, so get never
    * hands out null.
    */
   public static EntityMapper<AvatarDto, Object, UserAvatar> provideAvatarRequest(MapperModule module) {
      return Objects.requireNonNull(
         module.provideAvatarMapper(), "Cannot return null from a non-@Nullable @Provides method"
      );
   }

   @Override
   public EntityMapper<AvatarDto, Object, UserAvatar> get() {
      // Asks the module again on each call.
      return provideAvatarRequest(this.module);
   }

   public static AvatarRequestFactory create(MapperModule module) {
      return new AvatarRequestFactory(module);
   }
}
