/*
 * Runtime-visible annotation choosing a CacheType, HASH_MAP unless set.
 */
package ui.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CacheConfig{
    CacheType cache() default CacheType.HASH_MAP;
}
