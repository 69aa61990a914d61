/*
 * Declares an empty public class with no fields or methods.
 */
package org.prisanex;

public class TestKNN {
}
