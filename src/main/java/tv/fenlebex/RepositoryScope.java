package tv.fenlebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of AppComponent3 and RepositoryModule: one instance per AppComponent3, which depends on
 * AppComponent2 and so may not share its scopes.
 */
@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface RepositoryScope {}
