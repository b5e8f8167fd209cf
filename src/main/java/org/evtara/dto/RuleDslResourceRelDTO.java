package org.evtara.dto;

import org.evtara.base.BaseDTO;

/**
 * Relates a rule DSL resource, its parent, to another rule DSL resource, held here.
 */
public class RuleDslResourceRelDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    private RuleDslResourceDTO ruleDslResourceDTO;

    public RuleDslResourceDTO getRuleDslResourceDTO() {
        return ruleDslResourceDTO;
    }

    public void setRuleDslResourceDTO(RuleDslResourceDTO ruleDslResourceDTO) {
        this.setUpdated(isChanged(this.ruleDslResourceDTO, ruleDslResourceDTO));
        this.ruleDslResourceDTO = ruleDslResourceDTO;
    }

    public static interface ByParentRuleDslResourceId {
    }
}
