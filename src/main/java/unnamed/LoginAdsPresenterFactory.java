/*
 * javax.inject Provider that builds a new LoginAdsPresenter on every get call from a view, an ad
 * presenter and an auth provider, then attaches an ErrorMessageHandler as its logger.
 */
package unnamed;

import javax.inject.Provider;

import tv.fenlebex.libs.api.authenticate.AuthProvider;

public final class LoginAdsPresenterFactory implements Provider {
    public final Provider<LoginAdsView> profileRepositoryProvider;
    public final Provider<AdPresenter2> adPresenterProvider;
    public final Provider<AuthProvider> authProvider;
    public final Provider<ErrorMessageHandler> errorMessageHandlerProvider;

    public LoginAdsPresenterFactory(Provider<LoginAdsView> repo, Provider<AdPresenter2> errorHandler, Provider<AuthProvider> auth, Provider<ErrorMessageHandler> msgHandler) {
        this.profileRepositoryProvider = repo;
        this.adPresenterProvider = errorHandler;
        this.authProvider = auth;
        this.errorMessageHandlerProvider = msgHandler;
    }

    @Override
    public Object get() {
        // Each provider is asked again on every call, so whether instances are shared depends on
        // how those providers were made.
        LoginAdsPresenter ret = new LoginAdsPresenter(profileRepositoryProvider.get(), adPresenterProvider.get(), authProvider.get());
        // The logger is set after construction, so the constructor body runs without it.
        ret.logger = errorMessageHandlerProvider.get();
        return ret;
    }
}
