/*
 * Getter and setter holder for a code string that starts as an empty string and a PushChildEntity
 * contents that starts null. The setters accept any value, null included.
 */
package net.dravator.mobile.model.push;

public class PushBaseEntity {
	private String code = "";
	private PushChildEntity contents = null;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public PushChildEntity getContents() {
		return contents;
	}

	public void setContents(PushChildEntity contents) {
		this.contents = contents;
	}
}
