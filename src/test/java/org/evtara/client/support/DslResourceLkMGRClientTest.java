/*
 * Checks that exporting a two-variable Condition resource yields one DSL line: the scope tag, then
 * expression=mapping, with each key replaced by its internal name.
 */
package org.evtara.client.support;

import static org.evtara.example.ExportRuleExample.dslResource;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.evtara.enumeration.DslScope;
import org.junit.jupiter.api.Test;

class DslResourceLkMGRClientTest {

    @Test
    void exportDslGivesTheDslLineOfAResourceWithTwoVariables() throws Exception {
        byte[] dsl = new DslResourceLkMGRClient().exportDsl(dslResource(DslScope.Condition,
                "A [Tt]ext of { 1 } to { 2 } characters", "String( length >= {1}, length <= {2} )", "n_least", "n_most"), "1", null);
        // "{ 1 }" in the expression loses its inner spaces and becomes {n_least}, and the line
        // ends with a newline.
        assertEquals("[condition][]A [Tt]ext of {n_least} to {n_most} characters=String( length >= {n_least}, length <= {n_most} )\n",
                new String(dsl, StandardCharsets.UTF_8));
    }
}
