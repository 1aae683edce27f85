/*
 * Builds the application's dagger component from the App through the generated DaggerAppComponent
 * factory.
 */
package unnamed;

import mobile.fenlebex.App;

/**
 * Entry points to the generated graphs.
 */
public final class Factories {

    public static final class AppComponentFactory implements AppComponent.Factory {
        @Override
        public AppComponent create(App app) {
            return DaggerAppComponent.factory().create(app);
        }
    }
}
