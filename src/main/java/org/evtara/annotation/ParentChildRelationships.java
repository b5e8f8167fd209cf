/*
 * Holds an array of ParentChildRelationship entries as its value.
 */
package org.evtara.annotation;

public @interface ParentChildRelationships {

    ParentChildRelationship[] value();
}
