/*
 * Declares a meta-annotation for annotation types that carries a severity level, ERROR by default.
 * It is kept in class files but not at runtime. Kotlin sees it as deprecated in favour of
 * RequiresOptIn.
 */
package optin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@Deprecated(
        message = "This annotation has been replaced by `@RequiresOptIn`",
        replaceWith = @ReplaceWith(
                expression = "RequiresOptIn",
                imports = "androidx.annotation.RequiresOptIn"
        )
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
public @interface OptInRequirement {
    /**
     * ERROR unless a use sets WARNING.
     */
    Level level() default Level.ERROR;

    enum Level {
        WARNING,
        ERROR,
    }
}
