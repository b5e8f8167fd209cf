/*
 * Checks the lookups shared by the enumerations: codeOf matches a code without regard to case and
 * gives null for an unknown or null code, getDisplayName gives the constant's name in the two
 * cases checked, and DslVarType.getDslVarType maps a variable name to a type by its prefix.
 */
package org.evtara.enumeration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class EnumerationTest {

    @Test
    void codeOfIgnoresCaseAndDisplayNameIsTheConstantName() {
        assertEquals(DroolsDialect.Mvel, DroolsDialect.codeOf("MVEL"));
        assertEquals("Mvel", DroolsDialect.Mvel.getDisplayName());
        assertEquals(DslScope.Consequence, DslScope.codeOf("consequence"));
        assertEquals(DslLevel.SubLevel, DslLevel.codeOf("sublevel"));
        assertEquals(RuleFlowGroup.SeriesSelection, RuleFlowGroup.codeOf("seriesselection"));
        assertEquals(DslVarType.Date, DslVarType.codeOf("date"));
        // RuleOperator's code is its symbol "(", not its name.
        assertEquals(RuleOperator.LeftParenthesis, RuleOperator.codeOf("("));
        assertEquals("LeftParenthesis", RuleOperator.LeftParenthesis.getDisplayName());
        assertNull(DslScope.codeOf("unknown"));
        assertNull(RuleOperator.codeOf(null));
    }

    @Test
    void dslVarTypeIsFoundByPrefix() {
        // Matching is by prefix: "N_age" gives Number and "conditionsList" gives Conditions, while
        // a name with no known prefix, an empty string or null gives null.
        assertEquals(DslVarType.Number, DslVarType.getDslVarType("N_age"));
        assertEquals(DslVarType.Conditions, DslVarType.getDslVarType("conditionsList"));
        assertNull(DslVarType.getDslVarType("age"));
        assertNull(DslVarType.getDslVarType(""));
        assertNull(DslVarType.getDslVarType(null));
    }
}
