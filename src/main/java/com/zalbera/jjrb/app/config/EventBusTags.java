/*
 * Declares no members, so referencing it supplies no event bus tag constants.
 */
package com.zalbera.jjrb.app.config;

public interface EventBusTags {
}
