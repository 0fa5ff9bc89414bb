/*
 * Holds five int constants whose values run consecutively, from 2130903040 for ic_help up to
 * 2130903044 for icon_warning.
 */
package cn.ellerex.jianantong;

public final class DrawableIds {
    
    public static final int ic_help = 2130903040;
    
    public static final int ic_info = 2130903041;
    
    public static final int ic_success = 2130903042;
    
    public static final int ic_wrong = 2130903043;
    
    public static final int icon_warning = 2130903044;
}
