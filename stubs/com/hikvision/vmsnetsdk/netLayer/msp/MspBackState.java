/*
 * Stand-in for the Hikvision VMS net SDK's MspBackState: the status code and description a
 * platform response carries back.
 */
package com.hikvision.vmsnetsdk.netLayer.msp;

public class MspBackState {

	private int code;
	private String description;

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
