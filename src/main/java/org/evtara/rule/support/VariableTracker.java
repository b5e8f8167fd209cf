/*
 * Per-group naming state used by RuleUtils: a counter for numeric name suffixes, and
 * insertion-ordered maps, keyed by value uuid, of assigning and referring variables. Getters
 * return the live maps, which RuleUtils fills directly.
 */
package org.evtara.rule.support;

import java.util.LinkedHashMap;
import java.util.Map;

public class VariableTracker {

    /**
     * RuleUtils passes the group name here, the same key it stores the tracker under.
     */
    private String variableName;
    private Integer count;
    private Map<String, String> variableAssignments = new LinkedHashMap<String, String>();
    /**
     * LinkedHashMap keeps registration order, which is the order getVariableAssignments returns.
     */
    private Map<String, Variable> variableAssign = new LinkedHashMap<String, Variable>();
    private Map<String, Variable> variableRefer = new LinkedHashMap<String, Variable>();

    public VariableTracker(String variableName) {
        this.variableName = variableName;
        // Starting at 1 makes a group's first counted name end in 1; setDslVariableName may raise
        // the count, and getDslVariableName adds one per counted name.
        this.count = 1;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getVariableName() {
        return variableName;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    /**
     * @return the variableRefer
     */
    public Map<String, Variable> getVariableRefer() {
        return variableRefer;
    }

    /**
     * @param variableRefer the variableRefer to set
     */
    public void setVariableRefer(Map<String, Variable> variableRefer) {
        this.variableRefer = variableRefer;
    }

    /**
     * @return the variableAssign
     */
    public Map<String, Variable> getVariableAssign() {
        return variableAssign;
    }

    /**
     * @param variableAssign the variableAssign to set
     */
    public void setVariableAssign(Map<String, Variable> variableAssign) {
        this.variableAssign = variableAssign;
    }
}
