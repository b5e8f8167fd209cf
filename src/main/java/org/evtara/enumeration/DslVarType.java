/*
 * Variable kinds, each with a code and a name prefix. codeOf finds a kind by its code, while
 * getDslVarType finds it from a variable name by prefix; both ignore case and return null when
 * nothing matches.
 */
package org.evtara.enumeration;

import org.evtara.util.StringUtils;

public enum DslVarType {
    
    Assign("Assign", "assign_"),
    Refer("Refer", "refer_"),
    String("String", "s_"),
    Number("Number","n_"),
    Date("Date", "dt_"),
    Dropdown("Dropdown", "dd_"),
    Conditions("Conditions", "conditions");

	private final String code;
	private final String prefix;

	DslVarType(String code, String prefix) {
		this.code = code;
		this.prefix = prefix;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return codeOf(code).toString();
	}

	public String getPrefix() {
		return prefix;
	}

	public static DslVarType codeOf(String code) {
		DslVarType result = null;
		for (DslVarType dslVarType : DslVarType.values()) {
			if (dslVarType.getCode().equalsIgnoreCase(code)) {
				result = dslVarType;
				break;
			}
		}
		return result;
	}

	/**
	 * Prefixes are tried in declaration order and the first one the lowercased name starts with
	 * wins, so "N_dose" gives Number and "conditions2" gives Conditions.
	 */
	public static DslVarType getDslVarType(String variable) {
		DslVarType result = null;
                if (!StringUtils.isEmpty(variable)) {
                    variable = variable.toLowerCase();
                    for (DslVarType dslVarType : DslVarType.values()) {
				if (variable.startsWith(dslVarType.getPrefix().toLowerCase())) {
                            result = dslVarType;
                            break;
				} // if
                    } // for
                } // if
                return result;
	}
        
}
