/*
 * Method-only annotation kept at runtime, so reflection can read it; its single flag, required, is
 * true unless set otherwise.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodRequirement {
    boolean required() default true;
}
