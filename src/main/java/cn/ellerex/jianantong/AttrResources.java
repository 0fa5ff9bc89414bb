/*
 * Assigns fixed int constants to attribute names such as mode, viewAbove, shadowWidth and
 * border_color. The final class has no methods, so every value is a compile-time constant that is
 * copied into its callers when they compile.
 */
package cn.ellerex.jianantong;

public final class AttrResources {

    /**
     * The values rise by one per declaration, from 2130771968 up to 2130771985. That makes
     * eighteen constants, none repeated.
     */
    public static final int mode                = 2130771968;
    public static final int viewAbove           = 2130771969;
    public static final int viewBehind          = 2130771970;
    public static final int behindOffset        = 2130771971;
    public static final int behindWidth         = 2130771972;
    public static final int behindScrollScale   = 2130771973;
    public static final int touchModeAbove      = 2130771974;
    public static final int touchModeBehind     = 2130771975;
    public static final int shadowDrawable      = 2130771976;
    public static final int shadowWidth         = 2130771977;
    public static final int fadeEnabled         = 2130771978;
    public static final int fadeDegree          = 2130771979;
    public static final int selectorEnabled     = 2130771980;
    public static final int selectorDrawable    = 2130771981;
    public static final int shape               = 2130771982;
    public static final int round_radius        = 2130771983;
    public static final int border_size         = 2130771984;
    public static final int border_color        = 2130771985;

}
