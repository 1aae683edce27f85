/*
 * Resolves a database and a token mapper from providers and forwards them with DataModule to
 * provideTokenRepository. A null result throws NullPointerException with the fixed message, so get
 * never returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.RequestTokenDto;
import tv.fenlebex.api.data.local.database.AppDatabase;

/**
 * Supplies AuthenticationLocalRepository from DataModule. It needs the AppDatabase and the mapper between
 * RequestTokenDto and AuthSession.
 */
public final class TokenRepositoryFactory implements Provider {
   private final DataModule module;

   private final Provider<AppDatabase> database;

   /**
    * The mapper's second type argument is AuthSession and its third is Object, the same type as
    * the tokenMapper parameter of provide.
    */
   private final Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> tokenRequest;

   public TokenRepositoryFactory(
      DataModule module, Provider<AppDatabase> database, Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> tokenRequest
   ) {
      this.module = module;
      this.database = database;
      this.tokenRequest = tokenRequest;
   }

   @Override
   public AuthenticationLocalRepository get() {
      // The database is resolved before the mapper; if that provider throws, the mapper provider
      // is not called.
      return provide(this.module, this.database.get(), this.tokenRequest.get());
   }

   public static TokenRepositoryFactory create(
      DataModule module, Provider<AppDatabase> database, Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> tokenRequest
   ) {
      return new TokenRepositoryFactory(module, database, tokenRequest);
   }

   public static AuthenticationLocalRepository provide(DataModule module, AppDatabase database, EntityMapper<RequestTokenDto, AuthSession, Object> tokenMapper) {
      return Objects.requireNonNull(
         module.provideTokenRepository(database, tokenMapper), "Cannot return null from a non-@Nullable @Provides method"
      );
   }
}
