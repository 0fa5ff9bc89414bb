/*
 * Wraps a single string; Str has package access, so code in the same package can read it directly.
 */
package cn.ellerex.jianantong.data.model;

public class PublicStringModel {

	String Str;

	public PublicStringModel() {
	}

	public PublicStringModel(String str) {
		Str = str;
	}

	public String getStr() {
		return Str;
	}

	public void setStr(String str) {
		Str = str;
	}

}
