/*
 * Declares an empty public class with no fields or methods.
 */
package com.ca.dg.util;

public class NetWorkSpeedUtils {
}
