/*
 * A javax.inject scope annotation, retained at runtime so that reflection can read it.
 */
package tv.fenlebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FeatureScope {
}
