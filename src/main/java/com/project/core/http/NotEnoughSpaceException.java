/*
 * Checked throwable carrying a message, thrown when storage lacks room for a download.
 */
package com.project.core.http;

public class NotEnoughSpaceException extends Throwable {
    private static final long serialVersionUID = 1l;
    
    public NotEnoughSpaceException(String pDetailMessage) {
        super(pDetailMessage);
    }
    
}
