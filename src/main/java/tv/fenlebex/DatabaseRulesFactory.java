/*
 * Produces the MediaOrchestrationRepository by passing the AppDatabase and the mapper between
 * MediaOrchestrationRulesDto, OrchestrationSettings and OrchestrationRules to
 * DataModule.provideMediaOrchestrationRulesStore. The DataModule is captured at construction. The
 * database and the mapper are resolved from their Providers at each get(), database first.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto;
import tv.fenlebex.api.data.local.database.AppDatabase;

public final class DatabaseRulesFactory implements Provider<MediaOrchestrationRepository> {
  /**
   * Used as is on every get(); only the two Providers are queried again on each call.
   */
  private final DataModule dataModule;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<
          EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>>
      rulesProvider;

  public DatabaseRulesFactory(
      DataModule dataModule,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<
              EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>>
          rulesProvider) {
    this.dataModule = dataModule;
    this.appDatabaseProvider = appDatabaseProvider;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public MediaOrchestrationRepository get() {
    // If appDatabaseProvider throws, the rules mapper is never resolved and the module is not
    // called.
    return newInstance(dataModule, appDatabaseProvider.get(), rulesProvider.get());
  }

  public static DatabaseRulesFactory create(
      DataModule dataModule,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<
              EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>>
          rulesProvider) {
    return new DatabaseRulesFactory(dataModule, appDatabaseProvider, rulesProvider);
  }

  public static MediaOrchestrationRepository newInstance(
      DataModule instance,
      AppDatabase database,
      EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>
          rulesService) {
    // A null store from the module fails here with a NullPointerException carrying this message,
    // so callers of get() never receive null.
    return Objects.requireNonNull(
        instance.provideMediaOrchestrationRulesStore(database, rulesService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
