/*
 * Two-valued status enumeration: ACTIVE or INACTIVE, with no further data.
 */
package org.evtara.enumeration;

public enum Status {

    ACTIVE,
    INACTIVE
}
