/*
 * Holds one int constant, main, equal to 2131558400, and nothing else.
 */
package cn.ellerex.jianantong;

public final class MainIdRes {
    
    public static final int main = 2131558400;
}
