/*
 * Checked message-only exception; BaseMGRClient rethrows it unchanged from the remote bean.
 */
package org.evtara.exceptions;

public class AuthenticationException extends Exception {

    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message) {
        super(message);
    }
}
