/*
 * Boolean and grouping operators keyed by codeId: And and Or use upper-case words, and the
 * parentheses use their symbols. codeOf ignores case, so "or" gives Or, and it returns null for
 * anything unlisted.
 */
package org.evtara.enumeration;

public enum RuleOperator {
	And("AND"),
	Or("OR"),
	LeftParenthesis("("),
	RightParenthesis(")"),
	Reset("Reset");

	private final String codeId;

	RuleOperator(String codeId) {
		this.codeId = codeId;
	}

	public String getCodeId() {
		return codeId;
	}

	public String getDisplayName() {
		return codeOf(codeId).toString();
	}

	public static RuleOperator codeOf(String codeId) {
		RuleOperator result = null;
		for (RuleOperator ruleOperator : RuleOperator.values()) {
			if (ruleOperator.getCodeId().equalsIgnoreCase(codeId)) {
				result = ruleOperator;
				break;
			}
		}
		return result;
	}
}
