/*
 * Carries the listing attributes of one file as strings: name, path, date, size, type, owner and a
 * remark. Size and date therefore keep whatever text form the caller passed in. It implements
 * Serializable so a record can be written out and read back.
 */
package cn.ellerex.jianantong.data.adapter;

import java.io.Serializable;

public class FileRecord implements Serializable {
	
	/**
	 * Keep this value fixed while the fields stay compatible; changing it makes records serialized
	 * earlier fail to load.
	 */
	private static final long serialVersionUID = 6170683573653876363L;
	
	private String name;
	private String path;
	private String date;
	private String size;
	private String type;
	private String owner;
	
	private String remark;
	
	public FileRecord(String name, String path, String date, String size, String type, String owner, String remark) {
		this.name = name;
		this.path = path;
		this.date = date;
		this.size = size;
		this.type = type;
		this.owner = owner;
	
		this.remark = remark;
		
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	

}
