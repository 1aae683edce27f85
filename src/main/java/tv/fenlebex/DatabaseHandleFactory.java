/*
 * Creates an AnalyticsEventRepository around the AppDatabase supplied by its provider.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class DatabaseHandleFactory implements Provider {
    private final Provider<AppDatabase> databaseProvider;

    public DatabaseHandleFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AnalyticsEventRepository get() {
        // Asks the provider for the database on every call and wraps it in a new repository each
        // time.
        return newInstance(databaseProvider.get());
    }

    public static DatabaseHandleFactory create(Provider<AppDatabase> databaseProvider) {
        return new DatabaseHandleFactory(databaseProvider);
    }

    public static AnalyticsEventRepository newInstance(AppDatabase appDatabase) {
        // No null check here; a null database goes straight to the constructor.
        return new AnalyticsEventRepository(appDatabase);
    }
}
