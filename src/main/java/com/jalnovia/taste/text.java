/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnovia.taste;

public class text {
}
