/*
 * Holds 328 public static final int constants, one per name, with no methods and no state that
 * changes at run time. Names run in Java string order, where an underscore sorts below lower-case
 * letters and a name that is a prefix of another comes first. Values climb by exactly one down
 * that list, from 2130837504 to 2130837831, so any constant's position in the list is its value
 * minus 2130837504. Each field is a compile-time constant, so its number is copied into a calling
 * class when that class is compiled; a changed value here reaches other classes only after they
 * are recompiled too.
 */
package cn.ellerex.jianantong;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers read the fields
 * through the class name, for example DrawableResources.add, without creating an instance.
 */
public final class DrawableResources {
	/**
	 * Base of the run at offset 0. In hexadecimal this is 0x7F020000, whose low 16 bits are zero,
	 * so value & 0xFFFF gives the offset directly; for zan, 2130837831 & 0xFFFF is 0x147, which is
	 * 327.
	 */
	public static final int add = 2130837504;
	/**
	 * The seventeen add_file_ names sit together at offsets 1 through 17, values 2130837505 to
	 * 2130837521, because sorting gathers every name with a shared prefix into one block; a loop
	 * over that value range visits exactly these.
	 */
	public static final int add_file_apk = 2130837505;
	public static final int add_file_audio = 2130837506;
	public static final int add_file_back_to_root = 2130837507;
	public static final int add_file_back_to_up = 2130837508;
	public static final int add_file_folder = 2130837509;
	public static final int add_file_image = 2130837510;
	public static final int add_file_menu_background = 2130837511;
	public static final int add_file_menu_cancle = 2130837512;
	public static final int add_file_menu_item_selected = 2130837513;
	public static final int add_file_menu_phone = 2130837514;
	public static final int add_file_menu_sdcard = 2130837515;
	public static final int add_file_menu_search = 2130837516;
	public static final int add_file_others = 2130837517;
	public static final int add_file_txt = 2130837518;
	public static final int add_file_video = 2130837519;
	public static final int add_file_web_browser = 2130837520;
	public static final int add_file_zip_icon = 2130837521;
	/**
	 * add_photo, add_selector and add_shapenor take offsets 18 to 20. They come before addcontacts
	 * at offset 21 because '_' (95) sorts below 'c' (99).
	 */
	public static final int add_photo = 2130837522;
	public static final int add_selector = 2130837523;
	public static final int add_shapenor = 2130837524;
	public static final int addcontacts = 2130837525;
	public static final int appicon_homepage = 2130837526;
	/**
	 * arrow is at offset 23 and arrow_right at 27. arrow_left_click2 follows arrow_left_click
	 * because a string that is a prefix of another always sorts first.
	 */
	public static final int arrow = 2130837527;
	public static final int arrow_left = 2130837528;
	public static final int arrow_left_click = 2130837529;
	public static final int arrow_left_click2 = 2130837530;
	public static final int arrow_right = 2130837531;
	/**
	 * The eleven bg_ names fill offsets 28 through 38. big_hary follows at 39 because the second
	 * characters compare as 'g' before 'i'.
	 */
	public static final int bg_album_border = 2130837532;
	public static final int bg_back_arrow_white_selector = 2130837533;
	public static final int bg_dark = 2130837534;
	public static final int bg_dark_selector = 2130837535;
	public static final int bg_dark_translucent = 2130837536;
	public static final int bg_grey_dark = 2130837537;
	public static final int bg_holo_dark = 2130837538;
	public static final int bg_img = 2130837539;
	public static final int bg_title = 2130837540;
	public static final int bg_title_normal = 2130837541;
	public static final int bg_title_pressed = 2130837542;
	public static final int big_hary = 2130837543;
	public static final int biglogo = 2130837544;
	public static final int bottom_menu_studycenter = 2130837545;
	/**
	 * The ten btn names, from btn itself through btn_press_color, hold offsets 42 through 51.
	 * buttom_menu comes next at 52 because 't' sorts after 'n'.
	 */
	public static final int btn = 2130837546;
	public static final int btn_add_pic = 2130837547;
	public static final int btn_back_selector = 2130837548;
	public static final int btn_black_textcolor_selector = 2130837549;
	public static final int btn_camera_selector = 2130837550;
	public static final int btn_checkbox_selector = 2130837551;
	public static final int btn_confirm = 2130837552;
	public static final int btn_del = 2130837553;
	public static final int btn_green_selector_rectangle = 2130837554;
	public static final int btn_press_color = 2130837555;
	public static final int buttom_menu = 2130837556;
	public static final int button_save = 2130837557;
	public static final int button_selector = 2130837558;
	/**
	 * call, call_pressed and call_selector land side by side at offsets 55, 56 and 57 because ""
	 * sorts before "_p" and "_p" before "_s". The same three-way pattern repeats for checkbox at
	 * 59 to 61 and msg at 161 to 163.
	 */
	public static final int call = 2130837559;
	public static final int call_pressed = 2130837560;
	public static final int call_selector = 2130837561;
	public static final int capture = 2130837562;
	/**
	 * checkbox_normal and checkbox_pressed are far from ic_checkbox_normal and ic_checkbox_pressed
	 * at offsets 101 and 102, since the order uses the whole name from its first character, not
	 * the shared tail.
	 */
	public static final int checkbox_normal = 2130837563;
	public static final int checkbox_pressed = 2130837564;
	public static final int checkbox_selector = 2130837565;
	public static final int choose_album = 2130837566;
	public static final int choose_camera = 2130837567;
	public static final int choosering = 2130837568;
	public static final int chooseringselector = 2130837569;
	public static final int click_textview_selector = 2130837570;
	public static final int clock = 2130837571;
	/**
	 * Offset 68, value 2130837504 + 68 = 2130837572. It sorts after clock because 'd' follows 'c'.
	 */
	public static final int d = 2130837572;
	public static final int del_login = 2130837573;
	public static final int del_login2 = 2130837574;
	public static final int delet = 2130837575;
	public static final int delete = 2130837576;
	public static final int down_arrow = 2130837577;
	public static final int dustbin = 2130837578;
	public static final int dustbin_selector = 2130837579;
	public static final int face2reg_btnchoose1 = 2130837580;
	public static final int face2reg_btnchoose2 = 2130837581;
	public static final int face2reg_btnsaveresult = 2130837582;
	public static final int face2reg_imagechoose = 2130837583;
	public static final int fangdajing = 2130837584;
	public static final int fresh_title = 2130837585;
	public static final int gohomepage = 2130837586;
	public static final int gridview_itembg = 2130837587;
	public static final int guanlian = 2130837588;
	/**
	 * guide_1 to guide_3 hold offsets 85 to 87. Digits compare as characters, so a name such as
	 * guide_10 would sort between guide_1 and guide_2 rather than after guide_3.
	 */
	public static final int guide_1 = 2130837589;
	public static final int guide_2 = 2130837590;
	public static final int guide_3 = 2130837591;
	public static final int home_opennewservice = 2130837592;
	public static final int home_takephoto = 2130837593;
	public static final int homepage_leftmenu = 2130837594;
	public static final int homepage_listviewbackground = 2130837595;
	public static final int homepage_righttmenu = 2130837596;
	public static final int homepageitem_scancode = 2130837597;
	public static final int homepageitem_systemmsg = 2130837598;
	public static final int homepageitem_takephoto = 2130837599;
	public static final int homepageitem_weather = 2130837600;
	/**
	 * The fifteen ic_ names take offsets 97 through 111. The icon_ names at 112 to 117 follow them
	 * because '_' sorts below 'o'.
	 */
	public static final int ic_back_arrow_white_normal = 2130837601;
	public static final int ic_back_arrow_white_pressed = 2130837602;
	public static final int ic_camera_normal = 2130837603;
	public static final int ic_camera_pressed = 2130837604;
	public static final int ic_checkbox_normal = 2130837605;
	public static final int ic_checkbox_pressed = 2130837606;
	public static final int ic_choice_green = 2130837607;
	public static final int ic_launcher = 2130837608;
	public static final int ic_loading_white = 2130837609;
	public static final int ic_menu_search_holo_light = 2130837610;
	public static final int ic_notification_clear_all = 2130837611;
	public static final int ic_picture_loadfailed = 2130837612;
	public static final int ic_picture_loading = 2130837613;
	public static final int ic_spinner_white = 2130837614;
	public static final int ic_title_btn_back = 2130837615;
	public static final int icon_addpic_focused = 2130837616;
	public static final int icon_addpic_unfocused = 2130837617;
	public static final int icon_confirm_focused = 2130837618;
	public static final int icon_confirm_unfocused = 2130837619;
	public static final int icon_del_focused = 2130837620;
	public static final int icon_del_unfocused = 2130837621;
	public static final int image_selected = 2130837622;
	public static final int kakalib_scan_ray = 2130837623;
	public static final int laba = 2130837624;
	/**
	 * last_pager, last_pager_haslast and last_pager_nolast take offsets 121 to 123. The next_pager
	 * trio at 166 to 168 has the same shape.
	 */
	public static final int last_pager = 2130837625;
	public static final int last_pager_haslast = 2130837626;
	public static final int last_pager_nolast = 2130837627;
	public static final int leba_bg_single_selected = 2130837628;
	public static final int leba_bg_single_selector = 2130837629;
	public static final int leba_bg_single_unselected = 2130837630;
	public static final int leba_shape_bg = 2130837631;
	public static final int leba_shape_line = 2130837632;
	public static final int left = 2130837633;
	public static final int linearly_color = 2130837634;
	public static final int linepng = 2130837635;
	/**
	 * loading is at offset 132 and loading_bg at 133. The login_ block starts at 134 because "loa"
	 * sorts before "log".
	 */
	public static final int loading = 2130837636;
	public static final int loading_bg = 2130837637;
	public static final int login_background = 2130837638;
	public static final int login_btn_selector = 2130837639;
	public static final int login_logo_image = 2130837640;
	public static final int login_logo_word = 2130837641;
	public static final int login_point = 2130837642;
	public static final int login_point_selected = 2130837643;
	public static final int login_rzmm_jianbian = 2130837644;
	public static final int login_snimg = 2130837645;
	public static final int login_userimg = 2130837646;
	public static final int logo = 2130837647;
	public static final int logo_small = 2130837648;
	public static final int lookfeedbackphoto = 2130837649;
	/**
	 * memorandum_alarm at offset 146 comes just before the fourteen menu_ names at 147 through
	 * 160, since "mem" sorts before "men".
	 */
	public static final int memorandum_alarm = 2130837650;
	public static final int menu_about = 2130837651;
	public static final int menu_backgroundselector = 2130837652;
	public static final int menu_bgtest = 2130837653;
	public static final int menu_bgtest_pressed = 2130837654;
	public static final int menu_bottom_checkin = 2130837655;
	public static final int menu_bottom_menu = 2130837656;
	public static final int menu_checkinrecord = 2130837657;
	public static final int menu_homepage = 2130837658;
	public static final int menu_imageperson = 2130837659;
	public static final int menu_logout = 2130837660;
	public static final int menu_projectinfo = 2130837661;
	public static final int menu_setting = 2130837662;
	public static final int menu_suggest = 2130837663;
	public static final int menu_version_update = 2130837664;
	public static final int msg = 2130837665;
	public static final int msg_pressed = 2130837666;
	public static final int msg_selector = 2130837667;
	public static final int mytoastbg = 2130837668;
	public static final int newuserhellp = 2130837669;
	/**
	 * Offset 166. It comes right after newuserhellp because "new" sorts before "nex".
	 */
	public static final int next_pager = 2130837670;
	public static final int next_pager_hasnext = 2130837671;
	public static final int next_pager_nonext = 2130837672;
	public static final int notice_icon = 2130837673;
	public static final int ok = 2130837674;
	public static final int pic_delet = 2130837675;
	public static final int popup_bg_mylocal_default = 2130837676;
	public static final int project_bottom_big_machine = 2130837677;
	public static final int project_bottom_danger_source = 2130837678;
	public static final int project_bottom_image_progress = 2130837679;
	public static final int project_bottom_project_trace = 2130837680;
	public static final int public_button_cancel_selector = 2130837681;
	public static final int public_button_ok_selector = 2130837682;
	public static final int publicloading_blue_soft_02 = 2130837683;
	public static final int publicwebview_progressbar_drawable = 2130837684;
	public static final int qdlquit_person = 2130837685;
	public static final int qdlquit_power = 2130837686;
	public static final int refresh = 2130837687;
	/**
	 * return_normal, return_normal2 and return_selector take offsets 184, 185 and 186. The
	 * bare-digit suffix sorts ahead of "_s" because '2' (50) is below '_' (95).
	 */
	public static final int return_normal = 2130837688;
	public static final int return_normal2 = 2130837689;
	public static final int return_selector = 2130837690;
	public static final int right = 2130837691;
	public static final int right_arrow_big = 2130837692;
	public static final int roll_round_oval_blue = 2130837693;
	public static final int roll_round_rectangle_blue = 2130837694;
	/**
	 * Start of the largest shared-prefix block: 26 round_corner_ names at offsets 191 through 216.
	 * A lookup by range for this prefix covers 2130837695 to 2130837720.
	 */
	public static final int round_corner_background_jsalertdialog = 2130837695;
	public static final int round_corner_bluebg = 2130837696;
	public static final int round_corner_bule_lightbg = 2130837697;
	public static final int round_corner_copperybg = 2130837698;
	public static final int round_corner_gray_deep_wjmm = 2130837699;
	public static final int round_corner_graybg = 2130837700;
	public static final int round_corner_greenbg = 2130837701;
	public static final int round_corner_orange_login_rzmm = 2130837702;
	public static final int round_corner_orange_login_rzmm_pressed = 2130837703;
	public static final int round_corner_redbg = 2130837704;
	public static final int round_corner_redbg_loginbtnnotpressed = 2130837705;
	public static final int round_corner_redbg_loginbtnpressed = 2130837706;
	public static final int round_corner_sky_blue_popupwindow = 2130837707;
	public static final int round_corner_sky_blue_publicbtn_cancel = 2130837708;
	public static final int round_corner_sky_blue_publicbtn_cancel_pressed = 2130837709;
	public static final int round_corner_sky_blue_publicbtn_ok = 2130837710;
	public static final int round_corner_sky_blue_publicbtn_ok_pressed = 2130837711;
	public static final int round_corner_toumingbg = 2130837712;
	public static final int round_corner_toumingbgforgridview = 2130837713;
	public static final int round_corner_whitebg = 2130837714;
	public static final int round_corner_whitebg_edittext = 2130837715;
	public static final int round_corner_whitebg_login = 2130837716;
	public static final int round_corner_whitebg_xibian_huise = 2130837717;
	public static final int round_corner_whitebg_xibian_huise_big_r = 2130837718;
	public static final int round_corner_whitebg_xibian_huise_big_r_forchooseweather = 2130837719;
	public static final int round_corner_whitebg_xibian_huise_big_r_forchooseweather_padding = 2130837720;
	/**
	 * Offset 217, the first entry after the round_corner_ block.
	 */
	public static final int rzmm_btn_selector = 2130837721;
	public static final int sao_yisao = 2130837722;
	public static final int savebtn_notpressed = 2130837723;
	public static final int savebtn_pressed = 2130837724;
	public static final int savebtnselector = 2130837725;
	public static final int scan_mask = 2130837726;
	public static final int search = 2130837727;
	public static final int sel_btn = 2130837728;
	public static final int sel_btn_help = 2130837729;
	public static final int sel_btn_info = 2130837730;
	public static final int sel_btn_success = 2130837731;
	public static final int sel_btn_warning = 2130837732;
	public static final int sel_btn_wrong = 2130837733;
	public static final int sel_def_gray = 2130837734;
	public static final int sel_def_gray_left = 2130837735;
	public static final int sel_def_gray_right = 2130837736;
	/**
	 * setting_arrow is at offset 233. shadow follows at 234, then seven shape_ names fill 235 to
	 * 241, because "shad" sorts before "shap".
	 */
	public static final int setting_arrow = 2130837737;
	public static final int shadow = 2130837738;
	public static final int shape_corners_bottom = 2130837739;
	public static final int shape_corners_bottom_normal = 2130837740;
	public static final int shape_left_bottom = 2130837741;
	public static final int shape_left_bottom_normal = 2130837742;
	public static final int shape_right_bottom = 2130837743;
	public static final int shape_right_bottom_normal = 2130837744;
	public static final int shape_top = 2130837745;
	public static final int single_normal = 2130837746;
	public static final int spinner1 = 2130837747;
	public static final int tab_shape = 2130837748;
	public static final int tab_shape2 = 2130837749;
	public static final int tab_shape3 = 2130837750;
	public static final int tab_shape4 = 2130837751;
	public static final int tag_selected = 2130837752;
	public static final int takephoto_inprojectimageprogress = 2130837753;
	public static final int takephotoclick = 2130837754;
	public static final int taskcenter_deadlinetime = 2130837755;
	public static final int taskcenter_discuss_cur = 2130837756;
	public static final int taskcenter_jiondiscuss = 2130837757;
	public static final int taskcenter_newset_handler = 2130837758;
	public static final int taskcenter_takepartin = 2130837759;
	public static final int taskcenter_taskcomplete = 2130837760;
	public static final int taskcenter_tasktrace = 2130837761;
	public static final int text_selector = 2130837762;
	public static final int title_bar_rightmenu = 2130837763;
	public static final int title_bar_rightmenu2 = 2130837764;
	public static final int title_bg = 2130837765;
	public static final int title_bg_gredient = 2130837766;
	/**
	 * togglebutton_off, togglebutton_on and togglebutton_selector take offsets 263 to 265. off
	 * precedes on because 'f' sorts below 'n'.
	 */
	public static final int togglebutton_off = 2130837767;
	public static final int togglebutton_on = 2130837768;
	public static final int togglebutton_selector = 2130837769;
	public static final int topbutton = 2130837770;
	public static final int topbutton_pressed = 2130837771;
	public static final int topbuttonselector = 2130837772;
	public static final int uploadfeedbackphoto = 2130837773;
	public static final int uploadimg = 2130837774;
	public static final int userinfo = 2130837775;
	public static final int userphotot = 2130837776;
	public static final int wbaoyu = 2130837777;
	public static final int wdaxue = 2130837778;
	public static final int wdayu = 2130837779;
	public static final int wduoyun = 2130837780;
	/**
	 * The eight weather_ names take offsets 277 through 284, values 2130837781 to 2130837788.
	 */
	public static final int weather_bg_cloudy = 2130837781;
	public static final int weather_bg_sunny = 2130837782;
	public static final int weather_cloudy = 2130837783;
	public static final int weather_listview_item_bg_duoyun = 2130837784;
	public static final int weather_listview_item_bg_leizhenyu = 2130837785;
	public static final int weather_listview_item_bg_qing = 2130837786;
	public static final int weather_listview_item_bg_yu = 2130837787;
	public static final int weather_sunny = 2130837788;
	/**
	 * The 24 weatherlogo_ names fill offsets 285 through 308. They follow every weather_ name
	 * because '_' sorts below 'l'.
	 */
	public static final int weatherlogo_baoxue = 2130837789;
	public static final int weatherlogo_baoyu = 2130837790;
	public static final int weatherlogo_dabaoyu = 2130837791;
	public static final int weatherlogo_daxue = 2130837792;
	public static final int weatherlogo_dayu = 2130837793;
	public static final int weatherlogo_dongyu = 2130837794;
	public static final int weatherlogo_duoyun = 2130837795;
	public static final int weatherlogo_fuchen = 2130837796;
	public static final int weatherlogo_leizhenyu = 2130837797;
	public static final int weatherlogo_leizhenyubanbingbao = 2130837798;
	public static final int weatherlogo_qingtian = 2130837799;
	public static final int weatherlogo_shachenbao = 2130837800;
	public static final int weatherlogo_shachenbao_qiang = 2130837801;
	public static final int weatherlogo_tedabaoyu = 2130837802;
	public static final int weatherlogo_wu = 2130837803;
	public static final int weatherlogo_xiaoxue = 2130837804;
	public static final int weatherlogo_xiaoyu = 2130837805;
	public static final int weatherlogo_yangsha = 2130837806;
	public static final int weatherlogo_yintian = 2130837807;
	public static final int weatherlogo_yujiaxue = 2130837808;
	public static final int weatherlogo_zhenxue = 2130837809;
	public static final int weatherlogo_zhenyu = 2130837810;
	public static final int weatherlogo_zhongxue = 2130837811;
	public static final int weatherlogo_zhongyu = 2130837812;
	/**
	 * Offset 309. It follows the weatherlogo_ block because "weat" sorts before "web_" on 'a'
	 * versus 'b'.
	 */
	public static final int web_stoploading = 2130837813;
	public static final int webview_goback_selector = 2130837814;
	public static final int wechat = 2130837815;
	public static final int welcome_android = 2130837816;
	public static final int wheel_bg = 2130837817;
	public static final int wheel_val = 2130837818;
	public static final int wleizhenyu = 2130837819;
	public static final int wqing = 2130837820;
	public static final int write = 2130837821;
	public static final int wxiaoxue = 2130837822;
	public static final int wxiaoyu = 2130837823;
	public static final int wyintian = 2130837824;
	public static final int wyujiaxue = 2130837825;
	public static final int wzhenxue = 2130837826;
	public static final int wzhenyu = 2130837827;
	public static final int wzhongxue = 2130837828;
	public static final int wzhongyu = 2130837829;
	public static final int yaoqing = 2130837830;
	/**
	 * Last entry, offset 327, value 2130837831. That leaves 16,645,816 below Integer.MAX_VALUE, so
	 * every value here is a positive int. No two values are equal, so any set of these constants
	 * can serve together as case labels in one switch.
	 */
	public static final int zan = 2130837831;
}
