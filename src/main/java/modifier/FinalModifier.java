/*
 * Runtime-retained annotation for fields, parameters and local variables. It is itself marked with
 * Modifier carrying ModifierType.FINAL and declares no elements.
 */
package modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Modifier(modifier=ModifierType.FINAL)
@Target(value={ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
public @interface FinalModifier {
}
