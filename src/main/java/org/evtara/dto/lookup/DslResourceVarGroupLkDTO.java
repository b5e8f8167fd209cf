package org.evtara.dto.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.evtara.base.BaseDTO;
import org.evtara.util.StringUtils;

/**
 * A group of DSL variables that share one counter, with the group's global names.
 */
public class DslResourceVarGroupLkDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    private String name;
    // comma-separated global names, e.g. "today, patient"
    private String globals;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.setUpdated(isChanged(this.name, name));
        this.name = name;
    }

    public void setGlobals(String globals) {
        this.setUpdated(isChanged(this.globals, globals));
        this.globals = globals;
    }

    /**
     * The global names, trimmed; none when globals is null or blank.
     */
    public List<String> getGlobalsAsList() {
        String trimmedGlobals = StringUtils.trimLeadingTrailingSpaces(globals);
        if (StringUtils.isEmpty(trimmedGlobals)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(trimmedGlobals.split("\\s*,\\s*")));
    }
}
