/*
 * A javax.inject scope annotation kept at runtime; SearchPresenter is marked with it.
 */
package app.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
