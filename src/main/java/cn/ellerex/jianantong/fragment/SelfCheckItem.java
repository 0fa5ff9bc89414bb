/*
 * Serializable self-check entry holding a code, a label and a description, each settable after
 * construction.
 */
package cn.ellerex.jianantong.fragment;

import java.io.Serializable;

class SelfCheckItem implements Serializable{
	
	/**
	 * A fixed version id keeps serialized entries readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private String label;
	private String description;
	
	public SelfCheckItem(){
		
	}
	
	/**
	 * Description stays null when an entry is built with this constructor.
	 */
	public SelfCheckItem(String code,String label){
		this.code = code;
		this.label = label;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
}
