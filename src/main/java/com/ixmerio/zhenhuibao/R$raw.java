/*
 * Maps five raw resource names to int IDs, consecutive from beep at 2131099648 upward.
 */
package com.ixmerio.zhenhuibao;

public final class R$raw {
	public static final int beep=2131099648;
	public static final int countdown=2131099649;
	public static final int newcarparam=2131099650;
	public static final int pecc=2131099651;
	public static final int trouble=2131099652;
}
