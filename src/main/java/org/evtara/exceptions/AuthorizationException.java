/*
 * Checked message-only exception; BaseMGRClient rethrows it unchanged from the remote bean.
 */
package org.evtara.exceptions;

public class AuthorizationException extends Exception {

    private static final long serialVersionUID = 1L;

    public AuthorizationException(String message) {
        super(message);
    }
}
