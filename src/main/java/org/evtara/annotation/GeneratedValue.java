/*
 * Declares a GenerationSource element and an optional class that defaults to Object.
 */
package org.evtara.annotation;

import org.evtara.enumeration.GenerationSource;

public @interface GeneratedValue {

    GenerationSource source();

    Class<?> sourceClass() default Object.class;
}
