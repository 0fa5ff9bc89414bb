/*
 * Declares a final class with no members, so it defines no constants itself.
 */
package cn.ellerex.jianantong;

public final class ResourceTypes {
}
