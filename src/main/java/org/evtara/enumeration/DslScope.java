/*
 * Three scopes coded by their own names; codeOf ignores case and returns null when nothing
 * matches. getDisplayName goes through codeOf, so it yields the constant name, e.g. Keyword.
 */
package org.evtara.enumeration;

public enum DslScope {

	Condition("Condition"),
	Consequence("Consequence"),
	Keyword("Keyword");

	private final String code;

	DslScope(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return codeOf(code).toString();
	}

	public static DslScope codeOf(String code) {
		DslScope result = null;
		for (DslScope dslScope : DslScope.values()) {
			if (dslScope.getCode().equalsIgnoreCase(code)) {
				result = dslScope;
				break;
			}
		}
		return result;
	}
}
