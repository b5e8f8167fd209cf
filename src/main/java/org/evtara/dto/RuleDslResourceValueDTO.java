/*
 * Holds the value that one rule DSL resource gives one variable, along with a link to that
 * variable and an optional label. Each setter passes an Objects.equals comparison of the old and
 * new values to BaseDTO.setUpdated, so an UNSET DTO becomes UPDATED only when a value really
 * changes. ExportRuleExample pairs each value with the variable at the same index.
 */
package org.evtara.dto;

import org.evtara.base.BaseDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;

/**
 * The value that a rule DSL resource holds for one of its DSL resource's variables.
 */
public class RuleDslResourceValueDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    private String value;
    private DslResourceVarLkDTO dslResourceVarLkDTO;
    private String variableLabel;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Setting an equal value, including null over null, leaves the DTO state as it was.
        this.setUpdated(isChanged(this.value, value));
        this.value = value;
    }

    public DslResourceVarLkDTO getDslResourceVarLkDTO() {
        return dslResourceVarLkDTO;
    }

    public void setDslResourceVarLkDTO(DslResourceVarLkDTO dslResourceVarLkDTO) {
        this.setUpdated(isChanged(this.dslResourceVarLkDTO, dslResourceVarLkDTO));
        this.dslResourceVarLkDTO = dslResourceVarLkDTO;
    }

    public String getVariableLabel() {
        return variableLabel;
    }

    public void setVariableLabel(String variableLabel) {
        this.setUpdated(isChanged(this.variableLabel, variableLabel));
        this.variableLabel = variableLabel;
    }

    public static interface ByRuleDslResourceId {
    }
}
