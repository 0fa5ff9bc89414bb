/*
 * Holds one memo for a user: its content, the time it was set and the alert time, all kept as
 * strings. An empty constructor allows filling through setters.
 */
package cn.ellerex.jianantong.data.model;

public class MemorandumModel {
    private String memorandumAlertTime;
    private String memorandumContent;
    private String memorandumSetTime;
    private String memorandumUserID;

    public MemorandumModel() {

    }

    /**
     * Arguments come as user ID, set time, content, alert time, the reverse of the field
     * declaration order. All are Strings, so swapping the two times compiles and silently
     * exchanges them.
     */
    public MemorandumModel(String memorandumUserID, String memorandumSetTime, String memorandumContent, String memorandumAlertTime) {
        this.memorandumUserID = memorandumUserID;
        this.memorandumSetTime = memorandumSetTime;
        this.memorandumContent = memorandumContent;
        this.memorandumAlertTime = memorandumAlertTime;
    }

    public String getMemorandumAlertTime() {
        return memorandumAlertTime;
    }

    public String getMemorandumContent() {
        return memorandumContent;
    }

    public String getMemorandumSetTime() {
        return memorandumSetTime;
    }

    public String getMemorandumUserID() {
        return memorandumUserID;
    }

    public void setMemorandumAlertTime(String memorandumAlertTime) {
        this.memorandumAlertTime = memorandumAlertTime;
    }

    public void setMemorandumContent(String memorandumContent) {
        this.memorandumContent = memorandumContent;
    }

    public void setMemorandumSetTime(String memorandumSetTime) {
        this.memorandumSetTime = memorandumSetTime;
    }

    public void setMemorandumUserID(String memorandumUserID) {
        this.memorandumUserID = memorandumUserID;
    }
}
