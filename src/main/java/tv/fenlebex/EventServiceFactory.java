/*
 * Supplies an IEventService by resolving an EventHandler from its provider and passing it to
 * ServiceModule.provideEventService. get() delegates to the static provideEventService. That
 * method throws NullPointerException with a fixed message when the module returns null, so the
 * problem surfaces at the point of injection instead of later.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.event.EventHandler;
import tv.fenlebex.api.domain.service.event.IEventService;

public final class EventServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<EventHandler> repositoryProvider;

  public EventServiceFactory(ServiceModule module,
      Provider<EventHandler> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IEventService get() {
    return provideEventService(module, repositoryProvider.get());
  }

  public static EventServiceFactory create(ServiceModule module,
      Provider<EventHandler> repositoryProvider) {
    return new EventServiceFactory(module, repositoryProvider);
  }

  public static IEventService provideEventService(ServiceModule module,
      EventHandler repository) {
    return Objects.requireNonNull(module.provideEventService(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
