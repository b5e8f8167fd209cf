package org.evtara.enumeration;

/**
 * A new DTO starts NEW; a DTO marked UNSET becomes UPDATED when a setter changes a value.
 */
public enum DTOState {

    NEW,
    UNSET,
    UPDATED,
    DELETED
}
