/*
 * Checked exception that carries a detail message together with the throwable that caused it.
 */
package com.tordalia.client.error;

public class ChainedClientException extends Exception {
	
	public ChainedClientException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
	
	

}
