/*
 * Declares a javax.inject scope annotation retained at runtime for bindings.
 */
package tv.fenlebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope2 {
}
