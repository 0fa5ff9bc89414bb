/*
 * Holds one image record: text fields for title, URL, site, OrderID, remarks and upload date, plus
 * an IsLoad flag. The full constructor sets all eleven fields, and the empty one leaves Strings
 * null and IsLoad false for filling by setters. Unlike DailyInspectEntityModel, it does not
 * implement Serializable.
 */
package cn.ellerex.jianantong.data.model;

public class ImageOfProgressEntityModel {
    private String BelongedTo;
    private String ERROR_MESGE;
    private String ID;
    private String ImgSite;
    private String ImgTitle;
    private String ImgUrl;
    private boolean IsLoad;
    /**
     * OrderID is text, so if it is compared as a String, 10 sorts before 9.
     */
    private String OrderID;
    private String RecordNumber;
    private String Remarks;
    /**
     * UpLoadDate is kept as an unparsed string.
     */
    private String UpLoadDate;

    /**
     * Parameters match the field declaration order. Ten of them are positional Strings that the
     * compiler cannot tell apart if swapped; isLoad is the only boolean.
     */
    public ImageOfProgressEntityModel(String belongedTo, String ERROR_MESGE, String ID, String imgSite, String imgTitle, String imgUrl, boolean isLoad, String orderID, String recordNumber, String remarks, String upLoadDate) {
        BelongedTo = belongedTo;
        this.ERROR_MESGE = ERROR_MESGE;
        this.ID = ID;
        ImgSite = imgSite;
        ImgTitle = imgTitle;
        ImgUrl = imgUrl;
        IsLoad = isLoad;
        OrderID = orderID;
        RecordNumber = recordNumber;
        Remarks = remarks;
        UpLoadDate = upLoadDate;
    }

    public ImageOfProgressEntityModel() {
    }

    public String getBelongedTo() {
        return BelongedTo;
    }

    public String getERROR_MESGE() {
        return ERROR_MESGE;
    }

    public String getID() {
        return ID;
    }

    public String getImgSite() {
        return ImgSite;
    }

    public String getImgTitle() {
        return ImgTitle;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getRecordNumber() {
        return RecordNumber;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getUpLoadDate() {
        return UpLoadDate;
    }

    /**
     * Named isIsLoad because the field itself is IsLoad, and a JavaBeans introspector sees the
     * property as isLoad.
     */
    public boolean isIsLoad() {
        return IsLoad;
    }

    public void setBelongedTo(String belongedTo) {
        BelongedTo = belongedTo;
    }

    public void setERROR_MESGE(String ERROR_MESGE) {
        this.ERROR_MESGE = ERROR_MESGE;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImgSite(String imgSite) {
        ImgSite = imgSite;
    }

    public void setImgTitle(String imgTitle) {
        ImgTitle = imgTitle;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setIsLoad(boolean isLoad) {
        IsLoad = isLoad;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setRecordNumber(String recordNumber) {
        RecordNumber = recordNumber;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setUpLoadDate(String upLoadDate) {
        UpLoadDate = upLoadDate;
    }
}
