/*
 * Mutable holder for the paging values, key string, point type and session of a GIS point search
 * request. Each field is read and written only through its plain getter and setter, with no
 * validation.
 */
package com.hikvision.vmsnetsdk.netLayer.msp.gisPoint.local;

/**
 * GIS点位搜索请求对象
 */
public class BaseGisSearchParam {

    /**
     * Until a setter runs, curPage and numPerPage stay 0 and the String fields stay null.
     */
    private int curPage;
    private String keyString;
    private int numPerPage;
    private String pointType;
    private String session;
    
    public int getCurPage() {
        return curPage;
    }
    public String getKeyString() {
        return keyString;
    }
    public int getNumPerPage() {
        return numPerPage;
    }
    public String getPointType() {
        return pointType;
    }
    public String getSession() {
        return session;
    }
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }
    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }
    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }
    public void setPointType(String pointType) {
        this.pointType = pointType;
    }
    /**
     * Stores the reference as given, accepting null or empty values.
     */
    public void setSession(String session) {
        this.session = session;
    }

}
