package marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation kept at runtime.
 */
@kotlin.DslMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
