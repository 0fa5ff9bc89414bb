/*
 * Mutable holder for the four bounds of a rectangle search, read and written through plain getters
 * and setters.
 */
package com.hikvision.vmsnetsdk.netLayer.msp.gisPoint.local;

/**
 * 矩形范围搜索概要实体信息
 */
public class InRectangleGisSearchParam {

    /**
     * Bounds are kept as Strings, so no numeric parsing or min-not-above-max check happens here,
     * and all four start null.
     */
    private String yMax;
    private String yMin;
    private String xMax;
    private String xMin;
    public String getxMax() {
        return xMax;
    }
    public String getxMin() {
        return xMin;
    }
    public String getyMax() {
        return yMax;
    }
    public String getyMin() {
        return yMin;
    }
    public void setxMax(String xMax) {
        this.xMax = xMax;
    }
    public void setxMin(String xMin) {
        this.xMin = xMin;
    }
    public void setyMax(String yMax) {
        this.yMax = yMax;
    }
    public void setyMin(String yMin) {
        this.yMin = yMin;
    }


}
