/*
 * Holds 144 int constants, one per layout name, and no methods. The values are consecutive, each
 * constant exactly one above the one declared before it. The declaration order is the character
 * order of the names, so the lowest value goes to aboutjianandhelpfragment and the highest to
 * welcome. Some names also appear in StringIds with different values, so a bare name only means
 * something together with its class.
 */
package cn.ellerex.jianantong;

/**
 * Every member is a public static final int, so callers read values straight off the class and
 * need no instance.
 */
public final class LayoutIds {
    
    /**
     * The run starts at 2130968576 and steps by one, so the constant at zero-based position n
     * holds 2130968576 plus n; for example activity_main, at position 5, is 2130968576 + 5 =
     * 2130968581.
     */
    public static final int aboutjianandhelpfragment = 2130968576;
    
    public static final int aboutusfragment = 2130968577;
    
    /**
     * act_image_choose, act_publish and act_zoom come before activity_main because the underscore
     * sorts below the letter i in character order; the same rule puts public_pop_choose_layout
     * ahead of publicwebviewfragment.
     */
    public static final int act_image_choose = 2130968578;
    
    public static final int act_publish = 2130968579;
    
    public static final int act_zoom = 2130968580;
    
    public static final int activity_main = 2130968581;
    
    public static final int activity_main_init = 2130968582;
    
    public static final int activity_main_redrect = 2130968583;
    
    public static final int activity_photopreview = 2130968584;
    
    public static final int activity_photoselector = 2130968585;
    
    public static final int add_file_item_menu = 2130968586;
    
    public static final int associatedmembersadapter_item = 2130968587;
    
    public static final int big_machinery_fragment = 2130968588;
    
    public static final int big_machinerys_item = 2130968589;
    
    public static final int capture_imagefragment = 2130968590;
    
    public static final int choosecity_popupwindow = 2130968591;
    
    public static final int choosefilefromstorageview = 2130968592;
    
    public static final int chooseimgviewlayout = 2130968593;
    
    /**
     * chooseofficeviewayout and choosezipviewayout are referenced by exactly this spelling; their
     * values 2130968594 and 2130968595 follow chooseimgviewlayout at 2130968593, in name order.
     */
    public static final int chooseofficeviewayout = 2130968594;
    
    public static final int choosezipviewayout = 2130968595;
    
    public static final int clocklayout = 2130968596;
    
    public static final int danger_source_fragment = 2130968597;
    
    public static final int danger_source_item = 2130968598;
    
    public static final int dragimageview = 2130968599;
    
    public static final int drawline = 2130968600;
    
    public static final int drawline_blue = 2130968601;
    
    public static final int feedbackfragment = 2130968602;
    
    public static final int filenotice_listviewitem = 2130968603;
    
    public static final int filenoticefragment = 2130968604;
    
    public static final int filter_dialog = 2130968605;
    
    public static final int guide = 2130968606;
    
    public static final int header_titlebar = 2130968607;
    
    public static final int homepagefuncitem = 2130968608;
    
    public static final int homepagefuncview = 2130968609;
    
    public static final int homepagelayout = 2130968610;
    
    public static final int imageview_layout = 2130968611;
    
    public static final int include_project_selfcheck_detail = 2130968612;
    
    /**
     * item, 2130968613, precedes item_image_list, item_popupwindow and item_publish because a name
     * that is a prefix of another sorts first; drawline before drawline_blue and left_menu before
     * left_menu_frame follow the same rule.
     */
    public static final int item = 2130968613;
    
    public static final int item_image_list = 2130968614;
    
    public static final int item_popupwindow = 2130968615;
    
    public static final int item_publish = 2130968616;
    
    public static final int js_alertdialog = 2130968617;
    
    public static final int js_progress_dialog = 2130968618;
    
    public static final int layout_album = 2130968619;
    
    public static final int layout_colordialog = 2130968620;
    
    public static final int layout_notice = 2130968621;
    
    public static final int layout_photoitem = 2130968622;
    
    public static final int layout_promptdialog = 2130968623;
    
    public static final int left_menu = 2130968624;
    
    public static final int left_menu_frame = 2130968625;
    
    public static final int linearly_color = 2130968626;
    
    public static final int loginin = 2130968627;
    
    public static final int main_menu_fragment = 2130968628;
    
    public static final int memorandum_listview_item = 2130968629;
    
    public static final int memorandumaddfragment = 2130968630;
    
    public static final int memorandumalarmlayout = 2130968631;
    
    public static final int memorandumdetailfragment = 2130968632;
    
    public static final int memorandumfragment = 2130968633;
    
    public static final int menu_bottom = 2130968634;
    
    public static final int msg_project = 2130968635;
    
    public static final int msg_project_listview = 2130968636;
    
    public static final int msg_system = 2130968637;
    
    public static final int msg_system_listview = 2130968638;
    
    public static final int mytoastlayout = 2130968639;
    
    public static final int newmsgchoosering_item = 2130968640;
    
    public static final int newmsgnoticesettingchooseringfragment = 2130968641;
    
    public static final int newmsgnoticesettingfragment = 2130968642;
    
    public static final int notice_item = 2130968643;
    
    public static final int notused_facetoregister = 2130968644;
    
    /**
     * one, three and two are ordered by spelling, not by the numbers they name: one is 2130968645,
     * three 2130968706 and two 2130968709, so their values must not be read as a count or rank.
     */
    public static final int one = 2130968645;
    
    public static final int pendingrectify_completedlistview = 2130968646;
    
    public static final int pendingrectify_pendinglistview = 2130968647;
    
    public static final int pendingrectify_pendinglistview_detail_item = 2130968648;
    
    public static final int pendingrectify_pendinglistview_item = 2130968649;
    
    /**
     * The four pendingrectify_ names take 2130968646 to 2130968649, and only then does
     * pendingrectifycdetailfragment get 2130968650, because an underscore sorts below the letter
     * c.
     */
    public static final int pendingrectifycdetailfragment = 2130968650;
    
    public static final int pendingrectifycmodifyfragment = 2130968651;
    
    public static final int pendingrectifyfragment = 2130968652;
    
    public static final int photo_big_fragemnt = 2130968653;
    
    public static final int photo_fragment = 2130968654;
    
    public static final int photo_item = 2130968655;
    
    public static final int picture_item = 2130968656;
    
    public static final int popupwindow = 2130968657;
    
    public static final int popview_szjk = 2130968658;
    
    public static final int project_detail_function = 2130968659;
    
    public static final int project_detail_information = 2130968660;
    
    public static final int projectimageprogressadddescriptionfragment = 2130968661;
    
    public static final int projectimageprogressfragment = 2130968662;
    
    public static final int projectinfo_detailfragment = 2130968663;
    
    public static final int projectinfo_items = 2130968664;
    
    public static final int projectinfo_search = 2130968665;
    
    public static final int projectinfofragment = 2130968666;
    
    public static final int projectselfcheck_mainview_listview_item = 2130968667;
    
    public static final int projectselfcheck_popclick_view_listview_item = 2130968668;
    
    public static final int projectselfcheck_project_click_view = 2130968669;
    
    public static final int projectselfcheckaddfragment = 2130968670;
    
    public static final int projectselfcheckdetailfragment = 2130968671;
    
    public static final int projectselfcheckfragment = 2130968672;
    
    public static final int public_pop_choose_layout = 2130968673;
    
    public static final int public_pop_choose_listview_item = 2130968674;
    
    public static final int publicwebviewfragment = 2130968675;
    
    /**
     * pull_to_refresh here is 2130968676, while StringIds.pull_to_refresh is 2131296284; if both
     * classes' members are imported statically the bare name becomes ambiguous, so qualify it with
     * the class.
     */
    public static final int pull_to_refresh = 2130968676;
    
    public static final int quitdialoglayout = 2130968677;
    
    public static final int resetpwfragment = 2130968678;
    
    public static final int right_menu = 2130968679;
    
    public static final int right_menu_frame = 2130968680;
    
    public static final int rightmenu_addcontacts_listview_item = 2130968681;
    
    public static final int rightmenu_contacts_listview_item = 2130968682;
    
    public static final int scanqrcodefragment = 2130968683;
    
    public static final int setheaderiamgelayout = 2130968684;
    
    public static final int settingfragment = 2130968685;
    
    public static final int slidingmenumain = 2130968686;
    
    public static final int systemmessagefragment = 2130968687;
    
    public static final int takephotofragment = 2130968688;
    
    public static final int taskcenter_search_dialog = 2130968689;
    
    public static final int taskcenteraddfile_list_child = 2130968690;
    
    public static final int taskcenteraddofficeandzip_item = 2130968691;
    
    public static final int taskcenteraddtaskaddfilefragment = 2130968692;
    
    /**
     * taskcenteraddtaskaddfilefragment2 sits directly after taskcenteraddtaskaddfilefragment,
     * 2130968692 then 2130968693, because the unsuffixed name is its prefix; the two are separate
     * constants with separate values.
     */
    public static final int taskcenteraddtaskaddfilefragment2 = 2130968693;
    
    public static final int taskcenteraddtaskfragment = 2130968694;
    
    public static final int taskcentercurrent_listview_item = 2130968695;
    
    public static final int taskcenterdetail_commentlayout = 2130968696;
    
    public static final int taskcenterdetail_commentlistview_item = 2130968697;
    
    public static final int taskcenterdetail_filelayout = 2130968698;
    
    public static final int taskcenterdetail_filelistview_item = 2130968699;
    
    public static final int taskcenterdetail_taskloglayout = 2130968700;
    
    public static final int taskcenterdetail_taskloglistview_item = 2130968701;
    
    public static final int taskcenterdetailcommentpop = 2130968702;
    
    public static final int taskcenterdetailfragment = 2130968703;
    
    public static final int taskcenterfragment = 2130968704;
    
    public static final int taskcentertakepartinfragment = 2130968705;
    
    public static final int three = 2130968706;
    
    public static final int timeset_view = 2130968707;
    
    public static final int title_bar_view = 2130968708;
    
    public static final int two = 2130968709;
    
    public static final int usercentepwd_fragment = 2130968710;
    
    public static final int usercenterinfofragment = 2130968711;
    
    public static final int view_camera = 2130968712;
    
    public static final int view_photopreview = 2130968713;
    
    public static final int weather_listview_item = 2130968714;
    
    public static final int weatherchoosefragment = 2130968715;
    
    public static final int weatherfragmentchooselocalhotitem = 2130968716;
    
    public static final int weatherfragmentchooselocalitem = 2130968717;
    
    /**
     * weatherinfo is 2130968718 here and 2131296262 in StringIds, so the same simple name stands
     * for two different ints depending on the class used.
     */
    public static final int weatherinfo = 2130968718;
    
    /**
     * welcome closes the run at 2130968719; 2130968719 minus 2130968576 is 143, which with the
     * first entry gives 144 constants and no skipped value in between.
     */
    public static final int welcome = 2130968719;
}
