/*
 * Supplies a ProgramDao obtained from DatabaseModule.provideProgramDao for the AppDatabase that
 * its provider returns. get() hands that database, with the held module, to the static provide(),
 * which throws NullPointerException if the module yields null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.ProgramDao;

public final class ProgramDaoFactory implements Provider<ProgramDao> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public ProgramDaoFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ProgramDao get() {
        // The database provider is asked on every call, so the DAO comes from whichever
        // AppDatabase instance that provider returns at the time.
        return provide(this.module, this.databaseProvider.get());
    }

    public static ProgramDaoFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new ProgramDaoFactory(databaseModule, databaseProvider);
    }

    public static ProgramDao provide(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Objects.requireNonNull(databaseModule.provideProgramDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
