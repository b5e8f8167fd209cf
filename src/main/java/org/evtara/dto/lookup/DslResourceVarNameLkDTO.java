/*
 * Names a DSL variable and links it to a DslResourceVarGroupLkDTO; both setters mark an UNSET DTO
 * UPDATED only on a real change.
 */
package org.evtara.dto.lookup;

import org.evtara.base.BaseDTO;

/**
 * A named DSL variable within its variable group.
 */
public class DslResourceVarNameLkDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    private String name;
    private DslResourceVarGroupLkDTO dslResourceVarGroupLkDTO;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.setUpdated(isChanged(this.name, name));
        this.name = name;
    }

    public DslResourceVarGroupLkDTO getDslResourceVarGroupLkDTO() {
        return dslResourceVarGroupLkDTO;
    }

    public void setDslResourceVarGroupLkDTO(DslResourceVarGroupLkDTO dslResourceVarGroupLkDTO) {
        // Neither BaseDTO nor the group overrides equals, so a different instance with identical
        // fields still counts as a change.
        this.setUpdated(isChanged(this.dslResourceVarGroupLkDTO, dslResourceVarGroupLkDTO));
        this.dslResourceVarGroupLkDTO = dslResourceVarGroupLkDTO;
    }
}
