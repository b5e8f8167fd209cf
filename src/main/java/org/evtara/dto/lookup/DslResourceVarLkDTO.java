/*
 * Describes one variable of a DSL resource. varKey is the number written in braces in the
 * resource's texts. variableName and internalName are the two names DslResourceUtils substitutes
 * for it: the display name when internal names are not requested, and the internal name when they
 * are. Each setter marks an UNSET DTO UPDATED only when the new value differs from the old one.
 */
package org.evtara.dto.lookup;

import org.evtara.base.BaseDTO;
import org.evtara.enumeration.DslVarType;

/**
 * A variable of a DSL resource: its key in the resource's texts, its display and internal names,
 * its type and the named variable it belongs to.
 */
public class DslResourceVarLkDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    /**
     * Nullable; the builders in ExportRuleExample and DslResourceUtilsTest number variables from 1
     * in list order.
     */
    private Integer varKey;
    private String variableName;
    private String internalName;
    private DslVarType dslVarType;
    private DslResourceVarNameLkDTO dslResourceVarNameLkDTO;

    public Integer getVarKey() {
        return varKey;
    }

    public void setVarKey(Integer varKey) {
        this.setUpdated(isChanged(this.varKey, varKey));
        this.varKey = varKey;
    }

    public String getVariableName() {
        return variableName;
    }

    public void setVariableName(String variableName) {
        this.setUpdated(isChanged(this.variableName, variableName));
        this.variableName = variableName;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.setUpdated(isChanged(this.internalName, internalName));
        this.internalName = internalName;
    }

    public DslVarType getDslVarType() {
        return dslVarType;
    }

    public void setDslVarType(DslVarType dslVarType) {
        this.setUpdated(isChanged(this.dslVarType, dslVarType));
        this.dslVarType = dslVarType;
    }

    public DslResourceVarNameLkDTO getDslResourceVarNameLkDTO() {
        return dslResourceVarNameLkDTO;
    }

    public void setDslResourceVarNameLkDTO(DslResourceVarNameLkDTO dslResourceVarNameLkDTO) {
        this.setUpdated(isChanged(this.dslResourceVarNameLkDTO, dslResourceVarNameLkDTO));
        this.dslResourceVarNameLkDTO = dslResourceVarNameLkDTO;
    }

    /**
     * Empty interface passed as the query class when DslResourceLkDTO fetches its variable list.
     */
    public static interface ByDslResourceId {
    }
}
