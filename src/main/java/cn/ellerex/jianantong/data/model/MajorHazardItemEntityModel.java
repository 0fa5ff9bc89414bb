/*
 * Holds one record of fifteen String fields with plain getters and setters. The only constructor
 * sets seven of them; the other eight start null and are filled through setters. A freshly built
 * instance therefore reports null for those eight until a setter runs.
 */
package cn.ellerex.jianantong.data.model;

public class MajorHazardItemEntityModel {
    private String BelongedTo;
    private String DangerSourceUpdateStatus;
    private String ID;
    private String MasterClass;
    private String RecordNumber;
    private String Remark;
    private String Version;
    private String XuHao;
    private String ZhiLiaoLeiBie;
    private String ZhiLiaoLeiBieID;
    private String ZhiLiaoMingCheng;
    /**
     * beginDateTime and endDateTime are plain text, and nothing checks that the begin value
     * precedes the end one.
     */
    private String beginDateTime;
    private String danNote;
    /**
     * DataID is a field separate from ID. The constructor sets ID only, so DataID stays null until
     * setDataID.
     */
    private String DataID;
    private String endDateTime;

    /**
     * The lower-case field danNote still gets a capitalised accessor pair, getDanNote and
     * setDanNote.
     */
    public String getDanNote() {
        return danNote;
    }

    public String getDataID() {
        return DataID;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setDanNote(String danNote) {
        this.danNote = danNote;
    }

    public void setDataID(String dataID) {
        DataID = dataID;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Parameter order is belongedTo, ID, recordNumber, masterClass, dangerSourceUpdateStatus,
     * zhiLiaoLeiBieID, remark, matching neither the field order nor the assignment order below.
     * All seven are Strings, so positional mistakes compile. Version, XuHao, ZhiLiaoLeiBie,
     * ZhiLiaoMingCheng, beginDateTime, danNote, DataID and endDateTime are not set here.
     */
    public MajorHazardItemEntityModel(String belongedTo, String ID, String recordNumber, String masterClass, String dangerSourceUpdateStatus, String zhiLiaoLeiBieID, String remark) {
        BelongedTo = belongedTo;
        DangerSourceUpdateStatus = dangerSourceUpdateStatus;
        this.ID = ID;
        RecordNumber = recordNumber;
        MasterClass = masterClass;
        ZhiLiaoLeiBieID = zhiLiaoLeiBieID;
        Remark = remark;
    }

    public String getBeginDateTime() {
        return beginDateTime;
    }

    public String getBelongedTo() {
        return BelongedTo;
    }

    public String getDangerSourceUpdateStatus() {
        return DangerSourceUpdateStatus;
    }

    public String getID() {
        return ID;
    }

    public String getMasterClass() {
        return MasterClass;
    }

    public String getRecordNumber() {
        return RecordNumber;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Version is text set only through setVersion.
     */
    public String getVersion() {
        return Version;
    }

    public String getXuHao() {
        return XuHao;
    }

    public String getZhiLiaoLeiBie() {
        return ZhiLiaoLeiBie;
    }

    public String getZhiLiaoLeiBieID() {
        return ZhiLiaoLeiBieID;
    }

    public String getZhiLiaoMingCheng() {
        return ZhiLiaoMingCheng;
    }

    public void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public void setBelongedTo(String belongedTo) {
        BelongedTo = belongedTo;
    }

    public void setDangerSourceUpdateStatus(String dangerSourceUpdateStatus) {
        DangerSourceUpdateStatus = dangerSourceUpdateStatus;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMasterClass(String masterClass) {
        MasterClass = masterClass;
    }

    public void setRecordNumber(String recordNumber) {
        RecordNumber = recordNumber;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setXuHao(String xuHao) {
        XuHao = xuHao;
    }

    public void setZhiLiaoLeiBie(String zhiLiaoLeiBie) {
        ZhiLiaoLeiBie = zhiLiaoLeiBie;
    }

    public void setZhiLiaoLeiBieID(String zhiLiaoLeiBieID) {
        ZhiLiaoLeiBieID = zhiLiaoLeiBieID;
    }

    public void setZhiLiaoMingCheng(String zhiLiaoMingCheng) {
        ZhiLiaoMingCheng = zhiLiaoMingCheng;
    }
}
