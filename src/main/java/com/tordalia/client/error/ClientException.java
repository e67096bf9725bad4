/*
 * Checked exception for client errors, built from a message alone or from a message plus its
 * cause.
 */
package com.tordalia.client.error;

public class ClientException extends Exception{

	public ClientException(String detailMessage) {
		super(detailMessage);
	}
	
	public ClientException(String detailMessage, Throwable cause){
		super(detailMessage, cause);
	}

}
