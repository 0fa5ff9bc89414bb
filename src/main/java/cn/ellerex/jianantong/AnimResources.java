/*
 * Maps animation names to fixed int constants. The final class has no methods or state, so each
 * field is a compile-time constant: Java copies its value into any class that uses it, and those
 * classes must be recompiled after a value changes here.
 */
package cn.ellerex.jianantong;

public final class AnimResources {

    /**
     * The nineteen values run without a gap from 2131034112 here to 2131034130 at
     * translate_up_current. They follow declaration order, so no two names share a value.
     */
    public static final int activity_alpha_action_in       = 2131034112;
    public static final int fade_ins                      = 2131034113;
    public static final int in_bottomtop                  = 2131034114;
    public static final int in_lefttoright                = 2131034115;
    public static final int in_righttoleft                = 2131034116;
    public static final int in_rotation_righttobottom     = 2131034117;
    public static final int in_topbottom                  = 2131034118;
    public static final int loading_animation             = 2131034119;
    public static final int out_bottomtop                 = 2131034120;
    public static final int out_lefttoright               = 2131034121;
    public static final int out_righttoleft               = 2131034122;
    public static final int out_rotation_bottomtobottom   = 2131034123;
    public static final int out_topbottom                 = 2131034124;
    public static final int pb_default                    = 2131034125;
    public static final int push_bottom_in_2              = 2131034126;
    public static final int translate_down                = 2131034127;
    public static final int translate_down_current        = 2131034128;
    public static final int translate_up                  = 2131034129;
    public static final int translate_up_current          = 2131034130;
}
