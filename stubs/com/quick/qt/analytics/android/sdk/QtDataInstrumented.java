// Stand-in for the QuickTracking SDK (com.quick.qt, not served): the marker its build plugin puts on methods it
// instrumented. It carries nothing.
package com.quick.qt.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface QtDataInstrumented {
}
