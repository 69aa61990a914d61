/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package org.prisanex;

public interface ParsePoint {
	
}
