/*
 * Supplies an IMessagingService built by ServiceModule.provideMessagingService from a
 * MessagingClient2, which get() resolves from its provider on every call.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.messaging.IMessagingService;

public final class MessagingServiceProvider
    implements Provider<IMessagingService> {
  private final Provider<MessagingClient2> client;

  public MessagingServiceProvider(
      ServiceModule module, Provider<MessagingClient2> client) {
    this.module = module;
    this.client = client;
  }

  /**
   * Resolves the client first, then delegates to the static method with the stored module.
   */
  @Override
  public IMessagingService get() {
    return provideMessagingService(module, client.get());
  }

  public static MessagingServiceProvider create(
      ServiceModule module, Provider<MessagingClient2> client) {
    return new MessagingServiceProvider(module, client);
  }

  private final ServiceModule module;

  public static IMessagingService provideMessagingService(
      ServiceModule instance, MessagingClient2 client) {
    IMessagingService service = instance.provideMessagingService(client);
    // Turns a null service from the module into a NullPointerException carrying this message.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
