/*
 * Assigns fixed int constants to dimension names for margins, item heights, spacing and widths.
 * The final class has no methods, and each value is a compile-time constant compiled into its
 * callers.
 */
package cn.ellerex.jianantong;

public final class DimenResources {

    /**
     * The seventeen values run from 2131230720 to 2131230736, one higher per declaration, so none
     * repeats.
     */
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int albumitem_height = 2131230722;
    public static final int albumitem_content_height = 2131230723;
    public static final int albumitem_image_height = 2131230724;
    public static final int checkbox_height = 2131230725;
    public static final int layout_title_heigh = 2131230726;
    public static final int layout_title_content_heigh = 2131230727;
    public static final int layout_title_mini_textsize = 2131230728;
    public static final int sticky_item_horizontalSpacing = 2131230729;
    public static final int sticky_item_verticalSpacing = 2131230730;
    public static final int collection_photo_toolbar_height = 2131230731;
    public static final int slidingmenu_offset = 2131230732;
    public static final int shadow_width = 2131230733;
    public static final int margin_12 = 2131230734;
    public static final int vi_margin = 2131230735;
    public static final int margin_8 = 2131230736;

}
