/*
 * Carries one daily inspection record as text fields plus a boolean IsLoad flag. A record is built
 * either from the 19-argument constructor or field by field through setters. It is Serializable,
 * so a whole record can travel as one object. Date and time values such as InspectDateTime,
 * ProposalOverTime and RealOverTime are stored as unparsed strings, so any formatting or
 * comparison happens in callers.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class DailyInspectEntityModel implements Serializable {
    /**
     * Fixed stream identifier: changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException. Any added field must itself be Serializable, as
     * the current String and boolean fields are.
     */
    private static final long serialVersionUID = 4838094518938365828L;


    private String AllInspectUserID;
    private String BelongedTo;
    private String CheckFormNumber;
    private String CheckTheNotes;
    private String DailyInspectMans;
    private String DailyInspectSource;
    private String EntCode;
    private String EntName;
    /**
     * ImgCount is text, not a number. It is not among the constructor arguments, so it stays null
     * until setImgCount is called.
     */
    private String ImgCount;
    private String InspectDateTime;
    private String InspectOpinion;
    private String InspectPart;
    private String InspectUserID;
    /**
     * Defaults to false and is set only by setIsLoad, never by either constructor.
     */
    private boolean IsLoad;
    private String MESSAGE;
    private String OverNote;
    private String ProposalOverTime;
    private String RealOverTime;
    private String RecordNumber;
    /**
     * RectificationNu is likewise absent from the constructor and is filled only by
     * setRectificationNu.
     */
    private String RectificationNu;
    private String SuspensionParts;
    private String TZSNo;

    /**
     * Parameters follow the field declaration order but skip ImgCount, IsLoad and RectificationNu.
     * All arguments are positional Strings, so swapping neighbours such as proposalOverTime and
     * realOverTime compiles and stores each value in the other field.
     */
    public DailyInspectEntityModel(String allInspectUserID, String belongedTo, String checkFormNumber, String checkTheNotes, String dailyInspectMans, String dailyInspectSource, String entCode, String entName, String inspectDateTime, String inspectOpinion, String inspectPart, String inspectUserID, String MESSAGE, String overNote, String proposalOverTime, String realOverTime, String recordNumber, String suspensionParts, String TZSNo) {
        AllInspectUserID = allInspectUserID;
        BelongedTo = belongedTo;
        CheckFormNumber = checkFormNumber;
        CheckTheNotes = checkTheNotes;
        DailyInspectMans = dailyInspectMans;
        DailyInspectSource = dailyInspectSource;
        EntCode = entCode;
        EntName = entName;
        InspectDateTime = inspectDateTime;
        InspectOpinion = inspectOpinion;
        InspectPart = inspectPart;
        InspectUserID = inspectUserID;
        this.MESSAGE = MESSAGE;
        OverNote = overNote;
        ProposalOverTime = proposalOverTime;
        RealOverTime = realOverTime;
        RecordNumber = recordNumber;
        SuspensionParts = suspensionParts;
        this.TZSNo = TZSNo;
    }

    /**
     * Leaves every String field null and IsLoad false, for callers that fill the record through
     * setters.
     */
    public DailyInspectEntityModel() {
    }

    public String getAllInspectUserID() {
        return AllInspectUserID;
    }

    public String getBelongedTo() {
        return BelongedTo;
    }

    public String getCheckFormNumber() {
        return CheckFormNumber;
    }

    public String getCheckTheNotes() {
        return CheckTheNotes;
    }

    public String getDailyInspectMans() {
        return DailyInspectMans;
    }

    public String getDailyInspectSource() {
        return DailyInspectSource;
    }

    public String getEntCode() {
        return EntCode;
    }

    public String getEntName() {
        return EntName;
    }

    public String getImgCount() {
        return ImgCount;
    }

    public String getInspectDateTime() {
        return InspectDateTime;
    }

    public String getInspectOpinion() {
        return InspectOpinion;
    }

    public String getInspectPart() {
        return InspectPart;
    }

    public String getInspectUserID() {
        return InspectUserID;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getOverNote() {
        return OverNote;
    }

    public String getProposalOverTime() {
        return ProposalOverTime;
    }

    public String getRealOverTime() {
        return RealOverTime;
    }

    public String getRecordNumber() {
        return RecordNumber;
    }

    public String getRectificationNu() {
        return RectificationNu;
    }

    public String getSuspensionParts() {
        return SuspensionParts;
    }

    public String getTZSNo() {
        return TZSNo;
    }

    /**
     * The boolean getter takes the is prefix, giving the doubled name isIsLoad, and JavaBeans
     * introspection reports the property as isLoad. getMESSAGE and getTZSNo keep the upper-case
     * property names MESSAGE and TZSNo because each starts with two capitals.
     */
    public boolean isIsLoad() {
        return IsLoad;
    }

    public void setAllInspectUserID(String allInspectUserID) {
        AllInspectUserID = allInspectUserID;
    }

    public void setBelongedTo(String belongedTo) {
        BelongedTo = belongedTo;
    }

    public void setCheckFormNumber(String checkFormNumber) {
        CheckFormNumber = checkFormNumber;
    }

    public void setCheckTheNotes(String checkTheNotes) {
        CheckTheNotes = checkTheNotes;
    }

    public void setDailyInspectMans(String dailyInspectMans) {
        DailyInspectMans = dailyInspectMans;
    }

    public void setDailyInspectSource(String dailyInspectSource) {
        DailyInspectSource = dailyInspectSource;
    }

    public void setEntCode(String entCode) {
        EntCode = entCode;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    /**
     * Accepts any text, including null; nothing checks that it holds digits.
     */
    public void setImgCount(String imgCount) {
        ImgCount = imgCount;
    }

    public void setInspectDateTime(String inspectDateTime) {
        InspectDateTime = inspectDateTime;
    }

    public void setInspectOpinion(String inspectOpinion) {
        InspectOpinion = inspectOpinion;
    }

    public void setInspectPart(String inspectPart) {
        InspectPart = inspectPart;
    }

    public void setInspectUserID(String inspectUserID) {
        InspectUserID = inspectUserID;
    }

    public void setIsLoad(boolean isLoad) {
        IsLoad = isLoad;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public void setOverNote(String overNote) {
        OverNote = overNote;
    }

    public void setProposalOverTime(String proposalOverTime) {
        ProposalOverTime = proposalOverTime;
    }

    public void setRealOverTime(String realOverTime) {
        RealOverTime = realOverTime;
    }

    public void setRecordNumber(String recordNumber) {
        RecordNumber = recordNumber;
    }

    public void setRectificationNu(String rectificationNu) {
        RectificationNu = rectificationNu;
    }

    public void setSuspensionParts(String suspensionParts) {
        SuspensionParts = suspensionParts;
    }

    public void setTZSNo(String TZSNo) {
        this.TZSNo = TZSNo;
    }
}
