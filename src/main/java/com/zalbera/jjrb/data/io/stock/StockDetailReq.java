/*
 * Declares an empty request type in the stock package with no members.
 */
package com.zalbera.jjrb.data.io.stock;

public class StockDetailReq {
}
