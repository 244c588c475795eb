/*
 * Declares an empty abstract base class that NoahConfigManager extends.
 */
package com.zalbera.jjrb.app;

public abstract class BaseConfigManager {
}
