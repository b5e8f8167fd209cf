/*
 * Stands in for the remote rule server's DSL resource manager bean: not part of the library. It
 * keeps no store and exports the DSL resource it is given, whatever the version.
 */
package org.evtara.stub;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.evtara.dsl.support.DslResourceUtils;
import org.evtara.dto.SessionDTO;
import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.ejb.remote.DslResourceLkMGRRemote;

public class DslResourceLkMGRBean implements DslResourceLkMGRRemote {

    @Override
    public byte[] exportDsl(DslResourceLkDTO dslResourceLkDto, String version, SessionDTO sessionDTO) {
        return getDslLine(dslResourceLkDto).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The resource's Drools DSL line, e.g. "[condition][]Age is {n_age}=Person(age == {n_age})".
     */
    static String getDslLine(DslResourceLkDTO dslResourceLkDto) {
        Map<String, String> expressionMap = DslResourceUtils.getLanguageExpressionRuleMappingMap(dslResourceLkDto, true);
        return "[" + dslResourceLkDto.getDslScope().getCode().toLowerCase() + "][]"
                + expressionMap.get(DslResourceUtils.LANGUAGEEXPRESSION) + "="
                + expressionMap.get(DslResourceUtils.RULEMAPPING) + "\n";
    }
}
