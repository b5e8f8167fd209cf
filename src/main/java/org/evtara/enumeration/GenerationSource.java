/*
 * The two sources, AUTO and FOREIGN_CONSTRAINT, that GeneratedValue.source takes.
 */
package org.evtara.enumeration;

public enum GenerationSource {

    AUTO,
    FOREIGN_CONSTRAINT
}
