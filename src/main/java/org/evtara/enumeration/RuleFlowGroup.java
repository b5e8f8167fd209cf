/*
 * Four rule-flow groups, each coded by its own name; codeOf compares ignoring case and returns
 * null for an unknown code. getDisplayName returns the constant name via codeOf, e.g.
 * SeriesSelection.
 */
package org.evtara.enumeration;

public enum RuleFlowGroup {

	HistoryEvaluation("HistoryEvaluation"),
	SeriesSelection("SeriesSelection"),
	RecommendationForecast("RecommendationForecast"),
        DiseaseImmunityRecord("DiseaseImmunityRecord");

	private final String code;

	RuleFlowGroup(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return codeOf(code).toString();
	}

	public static RuleFlowGroup codeOf(String code) {
		RuleFlowGroup result = null;
		for (RuleFlowGroup ruleFlowGroup : RuleFlowGroup.values()) {
			if (ruleFlowGroup.getCode().equalsIgnoreCase(code)) {
				result = ruleFlowGroup;
				break;
			}
		}
		return result;
	}
}
