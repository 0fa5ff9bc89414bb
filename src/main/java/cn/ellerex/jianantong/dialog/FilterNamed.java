/*
 * Exposes one name string that search filtering can match against.
 */
package cn.ellerex.jianantong.dialog;

/**
 * 提供过滤（搜索）名称的接口
 */
public interface FilterNamed {
    String getFilterName();
}
