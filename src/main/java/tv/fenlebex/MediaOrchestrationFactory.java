/*
 * Builds a MediaOrchestrationRulesRepositoryImpl directly from its constructor, with an
 * AppDatabase and a rules mapper. That mapper's three type arguments are
 * MediaOrchestrationRulesDto, OrchestrationSettings and OrchestrationRules. No module method takes
 * part, so there is no null check. get() resolves both providers and calls the static
 * createMediaOrchestration.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules;

public final class MediaOrchestrationFactory implements Provider<MediaOrchestrationRulesRepositoryImpl> {
  private final Provider<AppDatabase> databaseProvider;

  /**
   * The mapper's middle type is OrchestrationSettings rather than Object, unlike the dashboard
   * mappers elsewhere in this package.
   */
  private final Provider<EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>> rulesProvider;

  public MediaOrchestrationFactory(Provider<AppDatabase> databaseProvider,
      Provider<EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>> rulesProvider) {
    this.databaseProvider = databaseProvider;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public MediaOrchestrationRulesRepositoryImpl get() {
    // The database provider is asked before the rules provider, and every call builds a fresh
    // repository.
    return createMediaOrchestration(databaseProvider.get(), rulesProvider.get());
  }

  public static MediaOrchestrationFactory create(Provider<AppDatabase> databaseProvider,
      Provider<EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>> rulesProvider) {
    return new MediaOrchestrationFactory(databaseProvider, rulesProvider);
  }

  public static MediaOrchestrationRulesRepositoryImpl createMediaOrchestration(
      AppDatabase db,
      EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules> rules) {
    // Both values are passed through unchanged, database first.
    return new MediaOrchestrationRulesRepositoryImpl(db,rules);
  }
}
