/*
 * Supplies a MediaResourceApi2 for injection. get() resolves a KeepAliveApi and hands it, with the
 * DataModule, to the static provideMediaResourceApi, which delegates to the module's
 * provideTokenizationRepository.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class AccountProvider implements Provider {
  private final DataModule module;

  private final Provider<KeepAliveApi> keepAliveApiProvider;

  public AccountProvider(DataModule module, Provider<KeepAliveApi> keepAliveApiProvider) {
    this.module = module;
    this.keepAliveApiProvider = keepAliveApiProvider;
  }

  @Override
  public MediaResourceApi2 get() {
    // The KeepAliveApi is fetched from its provider on every call, and no result is kept here.
    return provideMediaResourceApi(module, keepAliveApiProvider.get());
  }

  public static AccountProvider create(DataModule module,
      Provider<KeepAliveApi> keepAliveApiProvider) {
    return new AccountProvider(module, keepAliveApiProvider);
  }

  public static MediaResourceApi2 provideMediaResourceApi(DataModule instance, KeepAliveApi keepAliveApi) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideTokenizationRepository(keepAliveApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
