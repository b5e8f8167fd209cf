package org.evtara.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The JNDI root under which the DTO's remote manager is deployed; BaseMGRClient reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JndiReference {

    String root();
}
