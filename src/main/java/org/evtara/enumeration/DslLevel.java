/*
 * Two levels whose codes equal their constant names; codeOf looks a code up ignoring case and
 * returns null when none matches.
 */
package org.evtara.enumeration;

public enum DslLevel {

	TopLevel("TopLevel"),
	SubLevel("SubLevel");

	private final String code;

	DslLevel(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return codeOf(code).toString();
	}

	public static DslLevel codeOf(String code) {
		DslLevel result = null;
		for (DslLevel dslLevel : DslLevel.values()) {
			if (dslLevel.getCode().equalsIgnoreCase(code)) {
				result = dslLevel;
				break;
			}
		}
		return result;
	}
}
