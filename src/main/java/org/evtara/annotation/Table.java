/*
 * Gives a table's database id, name, create-if-missing flag and version.
 */
package org.evtara.annotation;

public @interface Table {

    String databaseId();

    String name();

    boolean createIfMissing();

    int version();
}
