/*
 * Exercises the static helpers of DslResourceUtils on resources built by the local resource
 * helper. The tests cover stripping an expression to plain text and rewriting numbered keys into
 * display or internal names. They also cover mapping each variable to the text just before it. The
 * last test feeds raw expressions straight to getExpressionMap to pin down its handling of
 * directives, colons, nested braces and unclosed braces.
 */
package org.evtara.dsl.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.junit.jupiter.api.Test;

class DslResourceUtilsTest {

    /**
     * Arguments alternate variableName and internalName, and pair index i/2 gives varKey i/2+1, so
     * ("age", "n_age", "x", "n_x") makes keys 1 and 2. An odd count throws
     * ArrayIndexOutOfBoundsException on i + 1.
     */
    static DslResourceLkDTO resource(String languageExpression, String ruleMapping, String... variableAndInternalNames) {
        DslResourceLkDTO dslResourceLkDTO = new DslResourceLkDTO();
        dslResourceLkDTO.setLanguageExpression(languageExpression);
        dslResourceLkDTO.setRuleMapping(ruleMapping);
        for (int i = 0; i < variableAndInternalNames.length; i += 2) {
            DslResourceVarLkDTO dslResourceVarLkDTO = new DslResourceVarLkDTO();
            dslResourceVarLkDTO.setVarKey(i / 2 + 1);
            dslResourceVarLkDTO.setVariableName(variableAndInternalNames[i]);
            dslResourceVarLkDTO.setInternalName(variableAndInternalNames[i + 1]);
            dslResourceLkDTO.getDslResourceVarLkDTOs().add(dslResourceVarLkDTO);
        }
        return dslResourceLkDTO;
    }

    @Test
    void strippedLanguageExpressionDropsVariablesBracketsAndEscapes() {
        DslResourceLkDTO dslResourceLkDTO = resource("The [Pp]atient is aged { 1 }  years\\.", "", "age", "n_age");
        // "[Pp]" becomes "P", "{ 1 }" is dropped along with its doubled spaces, and "\\." becomes
        // ".".
        assertEquals("The Patient is aged years.", DslResourceUtils.getStrippedLanguageExpression(dslResourceLkDTO));
    }

    @Test
    void languageExpressionRuleMappingMapUsesDisplayOrInternalNames() {
        DslResourceLkDTO dslResourceLkDTO = resource("[Pp]atient is older than { 1 }\\.", "Patient(age > {1})", "age", "n_age");

        // With false, keys become {variableName} and the expression also loses its brackets and
        // escapes. With true, keys become {internalName} and the expression text is kept as
        // written.
        Map<String, String> display = DslResourceUtils.getLanguageExpressionRuleMappingMap(dslResourceLkDTO, false);
        assertEquals("Patient is older than {age}.", display.get(DslResourceUtils.LANGUAGEEXPRESSION));
        assertEquals("Patient(age > {age})", display.get(DslResourceUtils.RULEMAPPING));

        Map<String, String> internal = DslResourceUtils.getLanguageExpressionRuleMappingMap(dslResourceLkDTO, true);
        assertEquals("[Pp]atient is older than {n_age}\\.", internal.get(DslResourceUtils.LANGUAGEEXPRESSION));
        assertEquals("Patient(age > {n_age})", internal.get(DslResourceUtils.RULEMAPPING));
    }

    @Test
    void stripSpacesAroundBracesRemovesEscapedBraces() {
        // "{ x }" loses its inner spaces and the escaped braces around b are removed. Null input
        // returns null.
        assertEquals("a {x} b", DslResourceUtils.stripSpacesAroundBraces("a { x } \\{b\\}"));
        assertNull(DslResourceUtils.stripSpacesAroundBraces(null));
    }

    @Test
    void languageExpressionMapGivesTextBeforeEachVariableAndTrailingText() {
        DslResourceLkDTO dslResourceLkDTO = resource("[Pp]atient {1} is older than {2} years", "", "name", "s_name", "age", "n_age");
        // Keys are internal names mapped to the text just before them, e.g. "Patient " before
        // s_name. The text after the last variable is stored under "TrailingText".
        assertEquals(Map.of("s_name", "Patient ", "n_age", " is older than ", "TrailingText", " years"),
                DslResourceUtils.getLanguageExpressionMap(dslResourceLkDTO));
    }

    @Test
    void expressionMapHandlesEntityDirectivesColonsNestedAndUnclosedBraces() {
        // The ENTITY directive yields no key, and ":\\d+" is cut from the key, leaving n_age.
        assertEquals(Map.of("n_age", "age "), DslResourceUtils.getExpressionMap("{ENTITY:Patient} age {n_age:\\d+}", true));
        // Nested braces stay inside the key "a{b}c".
        assertEquals(Map.of("a{b}c", "value ", "TrailingText", " end"), DslResourceUtils.getExpressionMap("value {a{b}c} end", true));
        // The unclosed "{y" yields no key, and with false no TrailingText entry is made.
        assertEquals(Map.of("x", "a "), DslResourceUtils.getExpressionMap("a {x} b {y", false));
        // An expression with no variables gives an empty map, even with true.
        assertEquals(Map.of(), DslResourceUtils.getExpressionMap("no variables", true));
    }
}
