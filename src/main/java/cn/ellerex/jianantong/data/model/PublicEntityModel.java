/*
 * Carries the outcome of a call: an error code, an error message, a result string, a general
 * message and a success flag. These are set either through the five-argument constructor or
 * through the setters.
 */
package cn.ellerex.jianantong.data.model;

public class PublicEntityModel {

	private String ERROR_CODE, ERROR_MESSAGE, RETURN_RESULT, MESSAGE;
	private boolean SUCCESS;

	/**
	 * Leaves all strings null and SUCCESS false, so an unfilled instance reads as a failure.
	 */
	public PublicEntityModel() {
	}

	public PublicEntityModel(String error_code, String error_message,
			String return_result, String message, boolean success) {
		super();
		ERROR_CODE = error_code;
		ERROR_MESSAGE = error_message;
		RETURN_RESULT = return_result;
		MESSAGE = message;
		SUCCESS = success;
	}

	public String getERROR_CODE() {
		return ERROR_CODE;
	}

	public String getERROR_MESSAGE() {
		return ERROR_MESSAGE;
	}

	public String getMESSAGE() {
		return MESSAGE;
	}

	public String getRETURN_RESULT() {
		return RETURN_RESULT;
	}

	public boolean isSUCCESS() {
		return SUCCESS;
	}

	public void setERROR_CODE(String error_code) {
		ERROR_CODE = error_code;
	}

	public void setERROR_MESSAGE(String error_message) {
		ERROR_MESSAGE = error_message;
	}

	public void setMESSAGE(String message) {
		MESSAGE = message;
	}

	public void setRETURN_RESULT(String return_result) {
		RETURN_RESULT = return_result;
	}

	public void setSUCCESS(boolean success) {
		SUCCESS = success;
	}

}
