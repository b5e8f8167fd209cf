/*
 * Checked exception with message and cause; BaseMGRClient wraps naming and reflection failures in
 * it.
 */
package org.evtara.exceptions;

public class MtsException extends Exception {

    private static final long serialVersionUID = 1L;

    public MtsException(String message, Throwable cause) {
        super(message, cause);
    }
}
