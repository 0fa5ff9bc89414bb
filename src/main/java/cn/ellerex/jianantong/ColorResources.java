/*
 * Gives each color name, including dialog, chat, video and sc_-prefixed ones, its own fixed int
 * constant. The final class has no methods or state, and every field is a compile-time constant,
 * so code that reads one gets the value copied in at compile time and must be rebuilt after a
 * change here. Taken together, the values cover every integer from 2131165184 to 2131165315
 * exactly once. Declaration order often differs from value order, so the next free value cannot be
 * read off the last line.
 */
package cn.ellerex.jianantong;

public final class ColorResources {

    /**
     * This is the lowest value in the class. The three dialog colors that follow take the next
     * three values in order.
     */
    public static final int color_dialog_gray = 2131165184;
    // 对话框 内容主体 文本颜色
    public static final int color_dialog_content = 2131165185;
    // 对话框 标题 文本颜色
    public static final int color_dialog_title = 2131165186;
    // 对话框 提示 文本颜色
    public static final int color_dialog_content_prompt = 2131165187;
    /**
     * color_type_help sits one above color_type_info even though it is declared first. In the same
     * way, color_type_warning sits one above color_type_wrong.
     */
    public static final int color_type_help = 2131165189;
    // 对话框，Info提示，文本颜色
    public static final int color_type_info = 2131165188;
    public static final int color_type_warning = 2131165191;
    // 对话框，错误提示，文本颜色
    public static final int color_type_wrong = 2131165190;
    // 对话框，成功提示，文本颜色
    public static final int color_type_success = 2131165192;

    // 栅格 背景颜色
    public static final int griditems_bg = 2131165193;
    // 通用 文字颜色
    public static final int commo_text_color = 2131165194;

    /**
     * line, returnbutton_selected, gray_light, theme_color and black continue the run in
     * declaration order up to 2131165199.
     */
    public static final int line = 2131165195;
    public static final int returnbutton_selected = 2131165196;
    public static final int gray_light = 2131165197;
    // 主题颜色
    public static final int theme_color = 2131165198;
    public static final int black = 2131165199;
    /**
     * lightblue jumps ahead to 2131165208. The values between black and lightblue belong to names
     * declared further down, such as light_gray, border_gray and glass_gall.
     */
    public static final int lightblue = 2131165208;
    public static final int deep_gray = 2131165201;
    public static final int light_gray = 2131165200;
    public static final int grey = 2131165211;

    /**
     * light_blue and lightblue are separate constants with different values, so swapping one name
     * for the other changes the value passed.
     */
    public static final int light_blue = 2131165206;
    public static final int province_line_border = 2131165207;
    public static final int blue_soft = 2131165210;
    public static final int blue = 2131165209;
    public static final int grey_deep = 2131165212;
    public static final int grey_forspace = 2131165213;

    /**
     * realyblack has its own value, distinct from both black and sc_black.
     */
    public static final int realyblack = 2131165214;
    public static final int gray = 2131165215;
    // 绿色
    public static final int green = 2131165216;

    /**
     * qianse and shense take 2131165218 and 2131165219. The value between green and qianse belongs
     * to red, which is declared much later.
     */
    public static final int qianse = 2131165218;

    public static final int shense = 2131165219;
    public static final int shape_line = 2131165220;

    /**
     * glass_gall fills the slot just below light_blue, not the slot after shape_line.
     */
    public static final int glass_gall = 2131165205;
    public static final int title_bg = 2131165222;

    public static final int login_background = 2131165223;

    /**
     * nonchat_contact sits one below chat_contact, while the sc_ pair further down has the
     * opposite order.
     */
    public static final int nonchat_contact = 2131165224;
    public static final int chat_contact = 2131165225;
    /**
     * bg_gray, border_gray and btn_gray hold the three values just above deep_gray, with
     * border_gray the lowest. They are declared among much higher values.
     */
    public static final int bg_gray = 2131165203;

    public static final int border_gray = 2131165202;

    public static final int btn_gray = 2131165204;

    /**
     * button_selected, button_unselected and textfield_unselected count down by one in declaration
     * order, from 2131165228 to 2131165226.
     */
    public static final int button_selected = 2131165228;

    public static final int button_unselected = 2131165227;

    public static final int textfield_unselected = 2131165226;

    // 窗口 背景颜色
    public static final int window_bg = 2131165221;

    /**
     * From transparent through color_divider, the values rise by exactly one per declaration.
     */
    public static final int transparent = 2131165229;

    public static final int scrollbar_tbumb_bg = 2131165230;

    public static final int chat_background = 2131165231;

    public static final int chat_title_bg = 2131165232;

    public static final int chat_win_title_bg = 2131165233;

    public static final int chat_title_name = 2131165234;

    public static final int traffic_bg = 2131165235;

    public static final int traffic_txt = 2131165236;

    public static final int traffic_data = 2131165237;

    public static final int chat_self_text_bg = 2131165238;

    public static final int chat_friend_text_bg = 2131165239;

    public static final int chat_text = 2131165240;

    public static final int chat_time = 2131165241;

    public static final int chat_close_bg = 2131165242;

    public static final int chat_close_press = 2131165243;

    public static final int chat_send_bg = 2131165244;

    public static final int chat_send_press = 2131165245;

    public static final int chat_edit_bg = 2131165246;

    public static final int chat_edit_bg_press = 2131165247;

    public static final int chat_edit_bg_solid = 2131165248;

    public static final int chat_self_item_bg_stroke = 2131165249;

    public static final int chat_self_item_bg_solid = 2131165250;

    public static final int chat_friend_item_bg_stroke = 2131165251;

    public static final int chat_friend_item_bg_solid = 2131165252;

    public static final int chat_extra_item_bg_solid = 2131165253;

    public static final int chat_list_header_bg = 2131165254;

    public static final int chat_list_header_bg_press = 2131165255;

    public static final int chat_list_header_text = 2131165256;

    public static final int chat_message_tip_bg = 2131165257;

    public static final int chat_message_tip_text = 2131165258;

    public static final int chat_message_tip_num = 2131165259;

    public static final int chat_history_time_text = 2131165260;

    public static final int chat_history_msg_text = 2131165261;

    public static final int chat_emotion_unit_bg_stroke = 2131165262;

    public static final int chat_emotion_unit_bg_solid = 2131165263;

    public static final int chat_emotion_unit_press = 2131165264;

    public static final int headerFore = 2131165265;

    public static final int CustomedTabWidget = 2131165266;

    public static final int screenshot_normal = 2131165267;

    public static final int screenshot_pressed = 2131165268;

    public static final int qq_normal = 2131165269;

    public static final int white = 2131165270;

    public static final int video_bg_color = 2131165271;

    public static final int video_edge_color = 2131165272;

    public static final int video_dlg_cover_color = 2131165273;

    public static final int video_button_press = 2131165274;

    public static final int video_button_release = 2131165275;

    public static final int color_divider = 2131165276;

    /**
     * info_panel_bg skips 2131165277, which is held by extrainfo at the end of the class.
     */
    public static final int info_panel_bg = 2131165278;

    public static final int sqqname = 2131165279;

    public static final int red = 2131165217;
    /**
     * The sc_ colors span 2131165280 to 2131165306 and mostly rise in declaration order. Two
     * exceptions: sc_chat_contact and sc_transparent each sit one above the name declared right
     * after them.
     */
    public static final int sc_transparent_black = 2131165280;

    public static final int sc_window_background = 2131165282;

    public static final int sc_chat_contact = 2131165284;

    public static final int sc_nonchat_contact = 2131165283;

    public static final int sc_black = 2131165285;

    public static final int sc_transparent = 2131165287;

    public static final int sc_white = 2131165286;

    public static final int sc_gray = 2131165288;

    public static final int sc_name = 2131165289;

    public static final int sc_nameselect = 2131165290;

    public static final int sc_loading = 2131165291;

    public static final int sc_transparent_background = 2131165292;

    public static final int sc_chat_background = 2131165293;

    public static final int sc_chat_text = 2131165294;

    public static final int sc_chat_time = 2131165295;

    public static final int sc_msg_list_content = 2131165296;

    public static final int sc_msg_list_time = 2131165297;

    public static final int sc_login_background = 2131165298;

    public static final int sc_login_title_bg = 2131165299;

    public static final int sc_button_unselected = 2131165300;

    public static final int sc_button_selected = 2131165301;

    public static final int sc_info_btn_press = 2131165302;

    public static final int sc_mainactivity_bg = 2131165303;

    public static final int sc_homtlist_bg = 2131165304;

    public static final int sc_hometab_text_s = 2131165305;

    public static final int sc_hometab_text = 2131165306;

    /**
     * sc_red is declared last among the sc_ names but holds the value just after
     * sc_transparent_black.
     */
    public static final int sc_red = 2131165281;

    /**
     * p_bg, p_text1 and p_text2 continue directly from the last sc_ value.
     */
    public static final int p_bg = 2131165307;

    public static final int p_text1 = 2131165308;

    public static final int p_text2 = 2131165309;

    public static final int text_drag_refresh_big = 2131165310;

    public static final int text_drag_refresh_small = 2131165311;

    public static final int text_net_err = 2131165312;

    public static final int blank_color = 2131165313;

    /**
     * click_textview holds the highest value in the class, one above text_net_err_refetch, which
     * is declared after it.
     */
    public static final int click_textview = 2131165315;

    public static final int text_net_err_refetch = 2131165314;

    /**
     * extrainfo fills the single value left open between color_divider and info_panel_bg.
     */
    public static final int extrainfo = 2131165277;

}
