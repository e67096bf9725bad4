/*
 * Mutable result record that a worker thread fills in and passes to its OFNetHandler callbacks.
 */
package com.tordalia.app.net;

public class OFNetMessage {
	public Object object;
	public OFBaseBean responsebean;
	public ResultJson rjson;
	public String results;
	public String errors;
	public String threadName;
	public Class<?> beanType;
}
