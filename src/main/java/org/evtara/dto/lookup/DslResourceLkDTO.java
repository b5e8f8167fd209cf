/*
 * Holds a DSL resource's language expression, rule mapping, scope and variables. Its JndiReference
 * root is what BaseMGRClient reads to find the remote manager. The scalar setters mark an UNSET
 * DTO UPDATED when the value differs. The variables live in BaseDTO's child map under
 * DslResourceVarLkDTO rather than in a field of this class.
 */
package org.evtara.dto.lookup;

import java.util.List;

import org.evtara.annotation.JndiReference;
import org.evtara.base.BaseDTO;
import org.evtara.enumeration.DslScope;

/**
 * A DSL resource: its language expression, the rule mapping it stands for, its scope and its
 * variables, each written {varKey} in both texts.
 */
@JndiReference(root = "java:global/mts/mts-ejb-rule")
public class DslResourceLkDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    private String languageExpression;
    private String ruleMapping;
    private DslScope dslScope;

    public String getLanguageExpression() {
        return languageExpression;
    }

    public void setLanguageExpression(String languageExpression) {
        this.setUpdated(isChanged(this.languageExpression, languageExpression));
        this.languageExpression = languageExpression;
    }

    public String getRuleMapping() {
        return ruleMapping;
    }

    public void setRuleMapping(String ruleMapping) {
        this.setUpdated(isChanged(this.ruleMapping, ruleMapping));
        this.ruleMapping = ruleMapping;
    }

    public DslScope getDslScope() {
        return dslScope;
    }

    public void setDslScope(DslScope dslScope) {
        this.setUpdated(isChanged(this.dslScope, dslScope));
        this.dslScope = dslScope;
    }

    public List<DslResourceVarLkDTO> getDslResourceVarLkDTOs() {
        // Returns the live list, created empty on first use, so callers such as
        // ExportRuleExample.dslResource add variables to it directly.
        return getChildrenDTOs(DslResourceVarLkDTO.ByDslResourceId.class, DslResourceVarLkDTO.class);
    }

    public void setDslResourceVarLkDTOs(List<DslResourceVarLkDTO> dslResourceVarLkDTOs) {
        // Replaces the list without touching the DTO state; a non-null list set here is the very
        // list the getter returns afterwards.
        this.setChildrenDTOs(DslResourceVarLkDTO.class, dslResourceVarLkDTOs);
    }
}
