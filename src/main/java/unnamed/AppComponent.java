package unnamed;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import javax.inject.Singleton;
import mobile.fenlebex.App;
import tv.fenlebex.libs.api.ApiModule;
import tv.fenlebex.libs.api.DataProviderManager;
import tv.fenlebex.libs.model.di.SdkMapperModule;

/**
 * The app's graph (the SDK keeps its own, tv.fenlebex.AppComponent): the SDK facade and its
 * providers, the app's managers, and the injectors of the activities, their fragments and the
 * service. dagger-compiler generates DaggerAppComponent from it in the build.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ServiceModule.class, ApiModule.class,
        DataProviderManager.class, SdkMapperModule.class, AndroidBindingModule.class})
public interface AppComponent extends AndroidInjector<App> {

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance App app);
    }
}
