/*
 * Declares one custom permission name string in a nested permission class.
 */
package com.dravator.edpaper;

public final class Manifest {
    public static final class permission {
        public static final String jjrb = "getui.permission.GetuiService.com.zalbera.jjrb";
    }
}
