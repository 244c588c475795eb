package net.dravator.mobile.model.push;

/**
 * The contents of a push message: the news it opens (id and type) and the text shown.
 */
public class PushChildEntity {
	private String id = "";
	private String type = "";
	private String title = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
