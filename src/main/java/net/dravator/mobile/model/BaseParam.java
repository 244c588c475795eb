/*
 * Declares an empty abstract base type that BaseCommParam extends.
 */
package net.dravator.mobile.model;

public abstract class BaseParam
{
}
