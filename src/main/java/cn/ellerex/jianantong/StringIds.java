/*
 * Holds 35 int constants, one per string name, which together use every value from 2131296256 to
 * 2131296290 exactly once. Unlike the layout constants, these values do not follow declaration
 * order. The names are listed in character order with capitalised names first, while the values
 * follow a separate order, so neighbours in the file are often not neighbours in value.
 */
package cn.ellerex.jianantong;

public final class StringIds {
    
    public static final int CenterTitle = 2131296270;
    
    public static final int DeleteFailed = 2131296274;
    
    /**
     * DeleteSuccessed is declared after DeleteFailed yet holds the lower value, 2131296273 against
     * 2131296274.
     */
    public static final int DeleteSuccessed = 2131296273;
    
    public static final int LeftTitle = 2131296269;
    
    public static final int LxState = 2131296264;
    
    public static final int MakeSuretoDelete = 2131296272;
    
    public static final int about = 2131296261;
    
    public static final int action_settings = 2131296257;
    
    public static final int app_name = 2131296256;
    
    public static final int back = 2131296276;
    
    public static final int dateText = 2131296278;
    
    public static final int disconnectInternet = 2131296266;
    
    public static final int exit = 2131296265;
    
    public static final int hello_world = 2131296258;
    
    public static final int is_no_data = 2131296283;
    
    public static final int listView = 2131296275;
    
    public static final int main_title = 2131296259;
    
    public static final int negativeButton = 2131296282;
    
    public static final int not_updated_yet = 2131296287;
    
    public static final int positiveButton = 2131296281;
    
    public static final int product_tzsno_title = 2131296268;
    
    /**
     * pull_to_refresh, release_to_refresh, refreshing, not_updated_yet, updated_at and
     * updated_just_now hold the consecutive values 2131296284 through 2131296289, though they are
     * scattered through the file.
     */
    public static final int pull_to_refresh = 2131296284;
    
    public static final int refreshing = 2131296286;
    
    public static final int refrush = 2131296260;
    
    public static final int release_to_refresh = 2131296285;
    
    public static final int request_failed = 2131296267;
    
    public static final int scan_tips = 2131296271;
    
    public static final int search_hint = 2131296279;
    
    public static final int search_label = 2131296280;
    
    public static final int timeSet = 2131296277;
    
    public static final int time_error = 2131296290;
    
    public static final int updated_at = 2131296288;
    
    public static final int updated_just_now = 2131296289;
    
    public static final int weatherinfo = 2131296262;
    
    public static final int weatherinfotitle = 2131296263;
}
