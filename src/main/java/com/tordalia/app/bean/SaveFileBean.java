/*
 * Holds the HTTP address of a saved file under detail.fileUrl.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class SaveFileBean extends OFBaseBean{

	public Detail detail;
	
	public static class Detail{
		public String fileUrl;// 文件http地址
	}
}
