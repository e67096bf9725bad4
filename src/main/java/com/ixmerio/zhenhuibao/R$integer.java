/*
 * IDs of the eight integer resources under package byte 0x7f and type byte 0x0d; entry indices 0
 * to 7 each appear once, with default_wheelview_items taking index 0 though it is listed last.
 */
package com.ixmerio.zhenhuibao;

public final class R$integer {
    public static final int default_actionscontentview_fade_max_value=0x7f0d0001;
    public static final int default_actionscontentview_fling_duration=0x7f0d0002;
    public static final int default_circle_indicator_orientation=0x7f0d0003;
    public static final int default_title_indicator_footer_indicator_style=0x7f0d0004;
    public static final int default_title_indicator_line_position=0x7f0d0005;
    public static final int default_underline_indicator_fade_delay=0x7f0d0006;
    public static final int default_underline_indicator_fade_length=0x7f0d0007;
    public static final int default_wheelview_items=0x7f0d0000;
}
