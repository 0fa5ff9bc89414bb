/*
 * Plain data holder for one version record: nine private fields, each with a setter that stores
 * the value as given and a getter that returns it, with no validation or conversion.
 */
package cn.ellerex.jianantong.data.model;

public class VersionEntityModel {

    private String ID;
    private String OPDate;
    private String VersionCode;
    private String AppUrl;
    private String VContext;
    /**
     * The only non-String field; it is false until setIsLoad is called, and its getter is named
     * isIsLoad rather than getIsLoad.
     */
    private boolean IsLoad;
    private String VersionType;
    private String Note;
    private String Version;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setOPDate(String OPDate) {
        this.OPDate = OPDate;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public void setAppUrl(String AppUrl) {
        this.AppUrl = AppUrl;
    }

    public void setVContext(String VContext) {
        this.VContext = VContext;
    }

    public void setIsLoad(boolean IsLoad) {
        this.IsLoad = IsLoad;
    }

    public void setVersionType(String VersionType) {
        this.VersionType = VersionType;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getID() {
        return ID;
    }

    public String getOPDate() {
        return OPDate;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public String getVContext() {
        return VContext;
    }

    public boolean isIsLoad() {
        return IsLoad;
    }

    public String getVersionType() {
        return VersionType;
    }

    public String getNote() {
        return Note;
    }

    public String getVersion() {
        return Version;
    }
}
