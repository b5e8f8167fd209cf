/*
 * Annotation with one required flag, isNotFoundAllowed, and nothing else.
 */
package org.evtara.annotation;

public @interface ReferenceDTO {

    boolean isNotFoundAllowed();
}
