package di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dependency injection scope annotation.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterScope {
}
