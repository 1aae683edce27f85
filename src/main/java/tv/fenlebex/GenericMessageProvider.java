/*
 * Supplies the EntityMapper typed on GenericMessageDto, Object and GenericMessage by delegating to
 * MapperModule.provideGenericMessageMapper; get() and the static method follow the same single
 * path.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.GenericMessageDto;
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage;

public final class GenericMessageProvider
    implements Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> {
  public GenericMessageProvider(MapperModule module) {
    this.module = module;
  }

  /**
   * No mapper is cached in this class; every call goes back to the module.
   */
  @Override
  public EntityMapper<GenericMessageDto, Object, GenericMessage> get() {
    return provideGenericMessage(module);
  }

  public static GenericMessageProvider create(
      MapperModule module) {
    return new GenericMessageProvider(module);
  }

  private final MapperModule module;

  public static EntityMapper<GenericMessageDto, Object, GenericMessage>
      provideGenericMessage(MapperModule instance) {
    EntityMapper<GenericMessageDto, Object, GenericMessage> mapper =
        instance.provideGenericMessageMapper();
    // Turns a null from the module into a NullPointerException with this message.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
