/*
 * Carries one entry of MechanicalName, PropertyNumber and five date fields, all as strings. It is
 * Serializable and has only the seven-argument constructor, so every instance starts with all
 * seven fields supplied by the caller, possibly as null.
 */
package cn.ellerex.jianantong.data.model;

import java.io.Serializable;

public class MachinenfoItemEntity implements Serializable {
    /**
     * Fixed stream identifier; changing it stops earlier serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = 6170683573653876363L;



    private String MechanicalName;

    private String PropertyNumber;

    /**
     * The five date fields hold text as given. No parsing, ordering or validation happens here, so
     * an empty or malformed date is stored unchanged.
     */
    private String InstallInformDate;

    private String DetectionDate;

    private String UseRegistrationDate;

    private String RemovalInformDate;

    private String UseLogoutDate;

    /**
     * Arguments follow the field declaration order, MechanicalName first and UseLogoutDate last.
     * They are positional Strings, so two swapped dates compile without complaint.
     */
    public MachinenfoItemEntity(String mechanicalName, String propertyNumber, String installInformDate, String detectionDate, String useRegistrationDate, String removalInformDate, String useLogoutDate) {
        MechanicalName = mechanicalName;
        PropertyNumber = propertyNumber;
        InstallInformDate = installInformDate;
        DetectionDate = detectionDate;
        UseRegistrationDate = useRegistrationDate;
        RemovalInformDate = removalInformDate;
        UseLogoutDate = useLogoutDate;
    }

    public String getDetectionDate() {
        return DetectionDate;
    }

    public String getInstallInformDate() {
        return InstallInformDate;
    }

    public String getMechanicalName() {
        return MechanicalName;
    }

    public String getPropertyNumber() {
        return PropertyNumber;
    }

    public String getRemovalInformDate() {
        return RemovalInformDate;
    }

    public String getUseLogoutDate() {
        return UseLogoutDate;
    }

    public String getUseRegistrationDate() {
        return UseRegistrationDate;
    }

    public void setDetectionDate(String detectionDate) {
        DetectionDate = detectionDate;
    }

    public void setInstallInformDate(String installInformDate) {
        InstallInformDate = installInformDate;
    }

    public void setMechanicalName(String mechanicalName) {
        MechanicalName = mechanicalName;
    }

    public void setPropertyNumber(String propertyNumber) {
        PropertyNumber = propertyNumber;
    }

    public void setRemovalInformDate(String removalInformDate) {
        RemovalInformDate = removalInformDate;
    }

    public void setUseLogoutDate(String useLogoutDate) {
        UseLogoutDate = useLogoutDate;
    }

    public void setUseRegistrationDate(String useRegistrationDate) {
        UseRegistrationDate = useRegistrationDate;
    }
}
