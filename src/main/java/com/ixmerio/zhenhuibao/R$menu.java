/*
 * Holds constants naming five menu resources, with consecutive values from 2131689472 to
 * 2131689476.
 */
package com.ixmerio.zhenhuibao;

public final class R$menu {
	public static final int capture=2131689472;
	public static final int encode=2131689473;
	public static final int history=2131689474;
	public static final int rosters_option=2131689475;
	public static final int timechat_option=2131689476;
}
