/*
 * Tests RuleUtils, which numbers DSL variables through a map of VariableTracker objects, plus its
 * text helpers for DSL patterns and expressions. getDslVariableName hands out the next number of a
 * counter shared by a group's variables and writes that number into the value; setDslVariableName
 * raises the counter from a value already stored; setupGlobals registers a group's globals;
 * getVariableAssignments lists a tracker's assignments and records refer values. The fixture
 * shares one group "patient", with globals "today" and "now", and one resource. JUnit creates a
 * new instance for each test, so each test starts with an empty tracker map.
 */
package org.evtara.rule.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evtara.dto.RuleDslResourceDTO;
import org.evtara.dto.RuleDslResourceValueDTO;
import org.evtara.dto.lookup.DslResourceVarGroupLkDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.evtara.dto.lookup.DslResourceVarNameLkDTO;
import org.evtara.enumeration.DTOState;
import org.evtara.util.DTOUtils;
import org.junit.jupiter.api.Test;

class RuleUtilsTest {

    private final Map<String, VariableTracker> trackers = new HashMap<>();
    private final DslResourceVarGroupLkDTO group = new DslResourceVarGroupLkDTO();
    private final DslResourceVarLkDTO age = variable("age");
    private final RuleDslResourceDTO resource = new RuleDslResourceDTO();

    RuleUtilsTest() {
        group.setName("patient");
        group.setGlobals("today, now");
    }

    private DslResourceVarLkDTO variable(String name) {
        DslResourceVarNameLkDTO dslResourceVarNameLkDTO = new DslResourceVarNameLkDTO();
        dslResourceVarNameLkDTO.setName(name);
        dslResourceVarNameLkDTO.setDslResourceVarGroupLkDTO(group);
        DslResourceVarLkDTO dslResourceVarLkDTO = new DslResourceVarLkDTO();
        dslResourceVarLkDTO.setDslResourceVarNameLkDTO(dslResourceVarNameLkDTO);
        return dslResourceVarLkDTO;
    }

    private RuleDslResourceValueDTO value(String value) {
        RuleDslResourceValueDTO ruleDslResourceValueDTO = new RuleDslResourceValueDTO();
        ruleDslResourceValueDTO.setValue(value);
        return ruleDslResourceValueDTO;
    }

    private String nextName(DslResourceVarLkDTO dslResourceVarLkDTO, RuleDslResourceValueDTO ruleDslResourceValueDTO) {
        return RuleUtils.getDslVariableName(trackers, dslResourceVarLkDTO, resource, ruleDslResourceValueDTO, true);
    }

    @Test
    void dslVariableNamesAreUniquePerGroupAndCountFromStoredValues() {
        RuleDslResourceValueDTO first = value(null);
        // The first name in the group is "$" plus the variable name plus counter 1, and the bare
        // number "1" is written back into the value.
        assertEquals("$age1", nextName(age, first));
        assertEquals("1", first.getValue());
        assertEquals("$age2", nextName(age, value(null)));
        // another variable of the group shares the counter; a global has no "$"
        assertEquals("$weight3", nextName(variable("weight"), value(null)));
        // "today" is listed in the group's globals, so it keeps its bare name and takes the next
        // number, 4.
        assertEquals("today4", nextName(variable("today"), value(null)));

        // Recording a stored value of 9 lifts the counter, so the next name gets 10; recording 3
        // afterwards does not lower it, so the name after that gets 11.
        RuleUtils.setDslVariableName(trackers, age, resource, value("9"));
        assertEquals("$age10", nextName(age, value(null)));
        RuleUtils.setDslVariableName(trackers, age, resource, value("3"));
        assertEquals("$age11", nextName(age, value(null)));
    }

    @Test
    void setDslVariableNameCreatesTrackerButRecordsOnlyNumericValues() {
        // A non-numeric value "x" still creates the tracker, whose count is then 1, but adds
        // nothing to its assignments.
        RuleUtils.setDslVariableName(trackers, age, resource, value("x"));
        VariableTracker tracker = RuleUtils.getVariableTracker(trackers, age);
        assertEquals(1, tracker.getCount());
        assertTrue(tracker.getVariableAssign().isEmpty());

        RuleDslResourceValueDTO stored = value("4");
        // A numeric value of 4 sets the count to 4, and the value is stored in the assignments
        // under its UUID string.
        RuleUtils.setDslVariableName(trackers, age, resource, stored);
        assertEquals(4, tracker.getCount());
        assertSame(stored, tracker.getVariableAssign().get(stored.getUuid().toString()).getRuleDslResourceValueDTO());
    }

    @Test
    void setupGlobalsRegistersEachGlobalWithoutDollarOrCounter() throws Exception {
        assertNull(RuleUtils.getVariableTracker(trackers, age));
        List<DslResourceVarGroupLkDTO> groups = new ArrayList<>();
        groups.add(group);
        // Each entry in the comma-separated globals becomes an assignment whose value is the
        // global's name without the space after the comma, held by a resource that also lists that
        // value; the group is then marked UNSET.
        RuleUtils.setupGlobals(trackers, groups);

        List<String> values = new ArrayList<>();
        for (Variable variable : RuleUtils.getVariableTracker(trackers, age).getVariableAssign().values()) {
            values.add(variable.getRuleDslResourceValueDTO().getValue());
            assertTrue(variable.getRuleDslResourceDTO().getRuleDslResourceValueDTOs().contains(variable.getRuleDslResourceValueDTO()));
        }
        // The assertion relies on the assignments coming back in the order the globals are listed.
        assertEquals(List.of("today", "now"), values);
        assertTrue(group.getDTOStates().contains(DTOState.UNSET));
    }

    @Test
    void variableAssignmentsAddAnUnmatchedReferValue() {
        // These two names give the age tracker assignments 1 and 2.
        nextName(age, value(null));
        nextName(age, value(null));

        RuleDslResourceValueDTO refer = value("3");
        // Value 3 matches no assignment, so with both flags true it is appended as a third entry
        // and stored among the tracker's refers by UUID, while the assignments stay at two.
        List<Variable> assignments = RuleUtils.getVariableAssignments(trackers, age, resource, refer, true, true);
        assertEquals(3, assignments.size());
        assertSame(refer, assignments.get(2).getRuleDslResourceValueDTO());
        assertEquals(2, RuleUtils.getVariableTracker(trackers, age).getVariableAssign().size());
        assertTrue(RuleUtils.getVariableTracker(trackers, age).getVariableRefer().containsKey(refer.getUuid().toString()));

        // With the fifth argument false, neither a matching value 2 nor an unmatched 3 adds an
        // entry to the result.
        assertEquals(2, RuleUtils.getVariableAssignments(trackers, age, resource, value("2"), false, true).size());
        assertEquals(2, RuleUtils.getVariableAssignments(trackers, age, resource, value("3"), false, false).size());

        RuleDslResourceValueDTO deleted = value("2");
        DTOUtils.setDTOState(deleted, DTOState.DELETED);
        RuleUtils.getVariableAssignments(trackers, age, resource, deleted, true, false);
        // The DELETED value leaves the refers at one, the 3 recorded above.
        assertEquals(1, RuleUtils.getVariableTracker(trackers, age).getVariableRefer().size());

        trackers.clear();
        // With the trackers cleared there are no assignments, so refer 3 is the only entry
        // returned.
        assertEquals(1, RuleUtils.getVariableAssignments(trackers, age, resource, refer, true, true).size());
    }

    @Test
    void textHelpers() {
        // A bracket pair holding two letters becomes its first letter, so "[Tt]" turns into "T"; a
        // lone "]" or "[" is kept.
        assertEquals("The Age", RuleUtils.stripSquareBrackets("[Tt]he [Aa]ge"));
        assertEquals("a]b[c", RuleUtils.stripSquareBrackets("a]b[c"));
        // Every backslash is removed, so the Java text a\.b\\c becomes "a.bc".
        assertEquals("a.bc", RuleUtils.stripSlash("a\\.b\\\\c"));
        // The result is the index of the brace that closes the first "{", counting nested pairs:
        // in "{a{b}c}" that is 6.
        assertEquals(6, RuleUtils.getRightBracketPos("{a{b}c}"));
        assertEquals(9, RuleUtils.getRightBracketPos("{a{b}{c}d}"));
        assertEquals(10, RuleUtils.getRightBracketPos("{a{b{c}d}e}"));
        assertEquals(2, RuleUtils.getRightBracketPos("{a}{b}"));
        // A start index of 3 begins the search at the second group, giving 5; a string without "{"
        // gives 0, and an unclosed one gives -1.
        assertEquals(5, RuleUtils.getRightBracketPos("{a}{b}", 3));
        assertEquals(0, RuleUtils.getRightBracketPos("none"));
        assertEquals(-1, RuleUtils.getRightBracketPos("{a"));
        // Variables are the "$" names in order of appearance, repeats included; null gives an
        // empty list.
        assertEquals(List.of("$age1", "$x_2", "$age1"), RuleUtils.getVariablesFromExpression("$age1 > $x_2 && $age1"));
        assertTrue(RuleUtils.getVariablesFromExpression(null).isEmpty());
    }
}
