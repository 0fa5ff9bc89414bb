/*
 * Lists the contacts for one project unit: director, leader and manager names, each with a
 * matching phone field, plus the enterprise's name and type. Only the implicit no-argument
 * constructor exists, so every field starts null and is filled through setters. Getters return the
 * stored strings with no formatting or checking of the phone values.
 */
package cn.ellerex.jianantong.data.model;

/**
 * 信息;项目;项目单位
 * 
 */
public class ProjectEntInfoEntityModel{
	
    /**
     * Each role name is stored apart from its phone field. Setting a name neither clears nor
     * checks the matching phone, so the two can fall out of step.
     */
    private String ProjectDirector;
    private String ProjectDirectorPhone;
    private String ProjectLeader;
    private String ProjectLeaderPhone;
    private String ProjectManager;
    private String ProjectManagerPhone;
    /**
     * Kept as free text. No mapping to a numeric type code is done in this class.
     */
    private String EnterpriseType;
    private String EnterpriseName;
    
	public String getEnterpriseName() {
		return EnterpriseName;
	}
	public String getEnterpriseType() {
		return EnterpriseType;
	}
	public String getProjectDirector() {
		return ProjectDirector;
	}
	public String getProjectDirectorPhone() {
		return ProjectDirectorPhone;
	}
	public String getProjectLeader() {
		return ProjectLeader;
	}
	public String getProjectLeaderPhone() {
		return ProjectLeaderPhone;
	}
	public String getProjectManager() {
		return ProjectManager;
	}
	public String getProjectManagerPhone() {
		return ProjectManagerPhone;
	}
	public void setEnterpriseName(String enterpriseName) {
		EnterpriseName = enterpriseName;
	}
	public void setEnterpriseType(String enterpriseType) {
		EnterpriseType = enterpriseType;
	}
	public void setProjectDirector(String projectDirector) {
		ProjectDirector = projectDirector;
	}
	public void setProjectDirectorPhone(String projectDirectorPhone) {
		ProjectDirectorPhone = projectDirectorPhone;
	}
	public void setProjectLeader(String projectLeader) {
		ProjectLeader = projectLeader;
	}
	public void setProjectLeaderPhone(String projectLeaderPhone) {
		ProjectLeaderPhone = projectLeaderPhone;
	}
	public void setProjectManager(String projectManager) {
		ProjectManager = projectManager;
	}
	public void setProjectManagerPhone(String projectManagerPhone) {
		ProjectManagerPhone = projectManagerPhone;
	}
    
}
