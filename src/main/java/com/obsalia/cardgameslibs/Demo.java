/*
 * Declares an empty public class with no fields or methods.
 */
package com.obsalia.cardgameslibs;

public class Demo {
}
