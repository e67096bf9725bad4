/*
 * Holds a list of insurance companies, each with a name and a page URL. Every class is
 * Serializable, so the whole bean can be serialized.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.io.Serializable;
import java.util.List;

public class InsuranceBean extends OFBaseBean implements Serializable{
	private static final long serialVersionUID = -1011809123043722893L;
public DifferentInsurance detail;

/**
 * Inner, not static, so serializing one also serializes its enclosing InsuranceBean.
 */
public class DifferentInsurance implements Serializable{
	public List<Insurance> dataList;
}

public class Insurance implements Serializable{
	public String insuranceName;//保险公司名字
	public String insuranceUrl;//保险公司的url(根据这个url加载h5界面，h5中不用判断是否登陆)
}
}
