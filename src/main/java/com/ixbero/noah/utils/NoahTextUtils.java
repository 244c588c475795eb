package com.ixbero.noah.utils;

/**
 * desc: This is NoahTextUtils
 */

public class NoahTextUtils {
}
