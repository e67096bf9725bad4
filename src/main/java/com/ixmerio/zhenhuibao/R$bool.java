/*
 * IDs of the six boolean resources, sharing package byte 0x7f and type byte 0x0e, with entry
 * indices 0 to 5 each used once.
 */
package com.ixmerio.zhenhuibao;

public final class R$bool {
    public static final int default_circle_indicator_centered=0x7f0e0001;
    public static final int default_circle_indicator_snap=0x7f0e0002;
    public static final int default_line_indicator_centered=0x7f0e0003;
    public static final int default_pref_show_shadow=0x7f0e0000;
    public static final int default_title_indicator_selected_bold=0x7f0e0004;
    public static final int default_underline_indicator_fades=0x7f0e0005;
}
