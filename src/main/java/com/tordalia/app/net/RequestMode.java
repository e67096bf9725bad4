/*
 * Selects the HTTP method OFNetWorkThread uses and how it handles the response.
 */
package com.tordalia.app.net;

enum RequestMode
{
	POST,
	GET;
}
