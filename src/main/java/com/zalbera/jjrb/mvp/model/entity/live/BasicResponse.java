/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

public class BasicResponse {
}
