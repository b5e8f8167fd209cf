/*
 * Pairs a child DTO class with its query class and an auto-retrieve flag.
 */
package org.evtara.annotation;

public @interface ParentChildRelationship {

    Class<?> childDtoClass();

    Class<?> childQueryClass();

    boolean isAutoRetrieve();
}
