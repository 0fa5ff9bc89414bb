/*
 * Holds descriptive text for one file entry as plain strings: a title, subtitle, code, URL,
 * author, category and summary set by the constructor, plus eight extra slots that only their
 * setters fill. Every field has a plain getter and setter, and no method checks or converts a
 * value, so nulls pass through unchanged.
 */
package cn.ellerex.jianantong.data.adapter;

public class FileDetail {
	
	private String title;
	private String author;
	private String url;
	private String subtitle;
	/**
	 * The constructor never touches the eight extra slots, so each stays null until its setter is
	 * called.
	 */
	private String extraOne;
	private String extraTwo;
	private String extraThree;
	private String extraFour;
	private String extraFive;
	private String extraSix;
	private String extraSeven;
	private String extraEight;
	private String code;
	private String category;
	private String summary;
	
	/**
	 * Argument order differs from field order: the second argument is the subtitle and the fifth
	 * the author, so new FileDetail("A", "B", "C", "D", "E", "F", "G") gives title A, subtitle B,
	 * code C, url D, author E, category F and summary G.
	 */
	public FileDetail(String title, String subtitle, String code, String url, String author, String category, String summary) {
		
		super();
		this.title = title;
		this.author = author;
		this.subtitle = subtitle;
		this.code = code;
		this.url = url;
		this.category = category;
		this.summary = summary;
		
	}
	
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getExtraOne() {
		return extraOne;
	}

	public void setExtraOne(String extraOne) {
		this.extraOne = extraOne;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getExtraEight() {
		return extraEight;
	}
	public void setExtraEight(String extraEight) {
		this.extraEight = extraEight;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getExtraTwo() {
		return extraTwo;
	}

	public void setExtraTwo(String extraTwo) {
		this.extraTwo = extraTwo;
	}

	public String getExtraThree() {
		return extraThree;
	}

	public void setExtraThree(String extraThree) {
		this.extraThree = extraThree;
	}

	public String getExtraFour() {
		return extraFour;
	}

	public void setExtraFour(String extraFour) {
		this.extraFour = extraFour;
	}

	public String getExtraFive() {
		return extraFive;
	}

	public void setExtraFive(String extraFive) {
		this.extraFive = extraFive;
	}

	public String getExtraSix() {
		return extraSix;
	}

	public void setExtraSix(String extraSix) {
		this.extraSix = extraSix;
	}

	public String getExtraSeven() {
		return extraSeven;
	}

	public void setExtraSeven(String extraSeven) {
		this.extraSeven = extraSeven;
	}
	

}
