/*
 * Holds one int constant, beep, equal to 2131099648, and nothing else.
 */
package cn.ellerex.jianantong;

public final class RawIds {
    
    public static final int beep = 2131099648;
}
