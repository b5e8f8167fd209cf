/*
 * Marker annotation with no elements and no run-time retention.
 */
package org.evtara.annotation;

public @interface Id {
}
