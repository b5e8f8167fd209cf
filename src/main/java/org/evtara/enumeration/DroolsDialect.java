/*
 * Maps the Java and Mvel dialects to lowercase codes; codeOf matches a code ignoring case, so
 * "JAVA" gives Java, and returns null for an unknown or null code.
 */
package org.evtara.enumeration;

public enum DroolsDialect {

	Java("java"),
        Mvel("mvel");
        
        
	private final String code;

	DroolsDialect(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return codeOf(code).toString();
	}

	public static DroolsDialect codeOf(String code) {
		DroolsDialect result = null;
		for (DroolsDialect droolsDialect : DroolsDialect.values()) {
			if (droolsDialect.getCode().equalsIgnoreCase(code)) {
				result = droolsDialect;
				break;
			}
		}
		return result;
	}
}
