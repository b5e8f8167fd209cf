/*
 * Checks two behaviours of RuleDTO: its scoped getter returns a new list of the rule's DSL
 * resources, filtered by scope and ordered by sort sequence, while the plain getter keeps the
 * stored order; and its setters track DTO state. The ruleDslResource helper builds a resource
 * whose lookup carries only a scope and a sort sequence, and RuleDslResourceDTOTest reuses it.
 */
package org.evtara.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.enumeration.DTOState;
import org.evtara.enumeration.DslScope;
import org.evtara.util.DTOUtils;
import org.junit.jupiter.api.Test;

class RuleDTOTest {

    static RuleDslResourceDTO ruleDslResource(DslScope dslScope, Integer sortSequence) {
        DslResourceLkDTO dslResourceLkDTO = new DslResourceLkDTO();
        dslResourceLkDTO.setDslScope(dslScope);
        RuleDslResourceDTO ruleDslResourceDTO = new RuleDslResourceDTO();
        ruleDslResourceDTO.setDslResourceLkDTO(dslResourceLkDTO);
        ruleDslResourceDTO.setSortSequence(sortSequence);
        return ruleDslResourceDTO;
    }

    @Test
    void ruleDslResourcesOfOneScopeAreSortedInANewList() {
        RuleDslResourceDTO second = ruleDslResource(DslScope.Condition, 2);
        RuleDslResourceDTO consequence = ruleDslResource(DslScope.Consequence, 0);
        RuleDslResourceDTO first = ruleDslResource(DslScope.Condition, 1);
        RuleDTO ruleDTO = new RuleDTO();
        ruleDTO.setRuleDslResourceDTOs(new ArrayList<>(List.of(second, consequence, first)));

        assertEquals(List.of(first, second), ruleDTO.getRuleDslResourceDTOs(DslScope.Condition));
        // A null scope selects every resource, and the sort by sequence puts the Consequence at 0
        // ahead of the Conditions at 1 and 2.
        assertEquals(List.of(consequence, first, second), ruleDTO.getRuleDslResourceDTOs((DslScope) null));
        // The stored list keeps its order after the two scoped calls, so those calls sorted a
        // copy.
        assertEquals(List.of(second, consequence, first), ruleDTO.getRuleDslResourceDTOs());
    }

    @Test
    void setterMarksAnUnsetDtoUpdatedOnlyWhenTheValueChanges() {
        RuleDTO ruleDTO = new RuleDTO();
        ruleDTO.setRuleName("first");
        assertEquals(Set.of(DTOState.NEW), ruleDTO.getDTOStates());

        DTOUtils.setDTOState(ruleDTO, DTOState.UNSET);
        // Setting the same name again leaves the forced UNSET state unchanged.
        ruleDTO.setRuleName("first");
        assertEquals(Set.of(DTOState.UNSET), ruleDTO.getDTOStates());
        ruleDTO.setRuleName("second");
        assertEquals(Set.of(DTOState.UPDATED), ruleDTO.getDTOStates());

        RuleDslResourceDTO child = ruleDslResource(DslScope.Condition, 1);
        // Adding a child to the live list makes getDTOStates report the child's NEW state
        // alongside the rule's own UPDATED.
        ruleDTO.getRuleDslResourceDTOs().add(child);
        assertEquals(Set.of(DTOState.UPDATED, DTOState.NEW), ruleDTO.getDTOStates());
    }
}
