/*
 * Plain holder with public fields and no logic: a command string, a version, a query time, a
 * result code with two notes, and paging counters.
 */
package com.tordalia.app.net;

public class OFBaseBean {

	public String cmd;
	public int ver;
	public String queryTime;
	public int result;
	public String resultNote;
	public String note;
	public int pageNo;
	public int pages;
	public int totalRecordNum;
}
