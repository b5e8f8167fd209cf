/*
 * Annotation carrying a single required permission name string.
 */
package org.evtara.annotation;

public @interface Permission {

    String name();
}
