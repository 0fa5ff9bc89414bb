/*
 * Declares a final class with no members, so it holds no constants.
 */
package cn.ellerex.jianantong;

public final class EmptyResources {
}
