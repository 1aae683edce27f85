/*
 * Produces an IUserService from a ServiceModule fixed at construction and three collaborators
 * resolved on every get(). The fields are declared in a different order from the constructor
 * parameters, but get() reads them in the module's order: user manager, channel repository, event
 * handler. A null result from the module becomes a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;
import tv.fenlebex.api.domain.service.user.IUserService;

/**
 * Gets IUserService from ServiceModule.provideUserService using the user manager, channel repository
 * and event handler.
 */
public final class UserServiceFactory implements Provider<IUserService> {
  private final Provider<IChannelRepository> channelRepositoryProvider;
  /**
   * Named eventRepositoryProvider, but it supplies the EventHandler, which goes to the module as
   * its third argument.
   */
  private final Provider<EventHandler> eventRepositoryProvider;
  private final Provider<UserManager> userManagerProvider;
  private final ServiceModule module;

  public UserServiceFactory(ServiceModule module, Provider<UserManager> userManagerProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<EventHandler> eventRepositoryProvider) {
    super();
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public IUserService get() {
    return UserServiceFactory.provideUserService(this.module, this.userManagerProvider.get(), this.channelRepositoryProvider.get(), this.eventRepositoryProvider.get());
  }

  public static UserServiceFactory create(ServiceModule module, Provider<UserManager> userManagerProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<EventHandler> eventRepositoryProvider) {
    return new UserServiceFactory(module, userManagerProvider, channelRepositoryProvider, eventRepositoryProvider);
  }

  /**
   * Static form of get(): callers holding the three instances get the same null-checked service
   * without providers.
   */
  public static IUserService provideUserService(ServiceModule module, UserManager userManager, IChannelRepository channelRepository, EventHandler eventHandler) {
    return Objects.requireNonNull(module.provideUserService(userManager, channelRepository, eventHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
