/*
 * Declares a custom injection scope annotation, kept at runtime for reflection.
 */
package tv.fenlebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {}
