/*
 * Builds a new cast presenter on each get call, creating it from the view provider's value and
 * then adding the media controller from the second provider.
 */
package unnamed;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Provider {
    public final Provider<CastContract.CastView> apiServiceProvider;
    public final Provider<CastMediaController> dataSourceProvider;

    public ProfileRepositoryFactory(Provider<CastContract.CastView> provider, Provider<CastMediaController> provider2) {
        this.apiServiceProvider = provider;
        this.dataSourceProvider = provider2;
    }

    @Override
    public final Object get() {
        CastPresenter castPresenter = new CastPresenter(
                this.apiServiceProvider.get()
        );
        // The controller is set on the field after construction and is not passed to the
        // constructor.
        castPresenter.castManager = this.dataSourceProvider.get();
        return castPresenter;
    }
}
