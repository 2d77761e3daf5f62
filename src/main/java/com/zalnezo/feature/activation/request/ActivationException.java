/*
 * Checked exception that carries only the given localized text as its message.
 */
package com.zalnezo.feature.activation.request;

public class ActivationException extends Exception {
    public ActivationException(int code, String localizedMessage) {
        super(localizedMessage);
    }

}
