/*
 * Exercises RuleDslResourceDTO in three ways: how its display sequence is built from the render
 * sequences and the level, how its relations to other resources are ordered, and how its value map
 * groups values by variable type across the resource and its related resources. The value and
 * relation helpers attach each new DTO to the owner's live lists, so every test builds a small
 * tree by calling them.
 */
package org.evtara.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.evtara.enumeration.DslLevel;
import org.evtara.enumeration.DslScope;
import org.evtara.enumeration.DslVarType;
import org.junit.jupiter.api.Test;

class RuleDslResourceDTOTest {

    private static RuleDslResourceValueDTO value(RuleDslResourceDTO owner, DslVarType dslVarType) {
        DslResourceVarLkDTO dslResourceVarLkDTO = new DslResourceVarLkDTO();
        dslResourceVarLkDTO.setDslVarType(dslVarType);
        RuleDslResourceValueDTO ruleDslResourceValueDTO = new RuleDslResourceValueDTO();
        ruleDslResourceValueDTO.setDslResourceVarLkDTO(dslResourceVarLkDTO);
        owner.getRuleDslResourceValueDTOs().add(ruleDslResourceValueDTO);
        return ruleDslResourceValueDTO;
    }

    private static RuleDslResourceRelDTO relation(RuleDslResourceDTO parent, RuleDslResourceDTO related) {
        RuleDslResourceRelDTO ruleDslResourceRelDTO = new RuleDslResourceRelDTO();
        ruleDslResourceRelDTO.setRuleDslResourceDTO(related);
        parent.getRuleDslResourceRelDTOs().add(ruleDslResourceRelDTO);
        return ruleDslResourceRelDTO;
    }

    @Test
    void displaySequenceIsNumberedAtTopLevelAndLetteredBelow() {
        RuleDslResourceDTO ruleDslResourceDTO = new RuleDslResourceDTO();
        ruleDslResourceDTO.setRenderSequence(1);
        ruleDslResourceDTO.setParentRenderSequence(2);
        // With no level set, the form is the resource's own render sequence 1 and a dot, and the
        // parent sequence 2 is not used.
        assertEquals("1.", ruleDslResourceDTO.getDisplaySequence(true));
        ruleDslResourceDTO.setDslLevel(DslLevel.SubLevel);
        // At SubLevel the render sequence 1 becomes the letter "a", and passing true puts the
        // parent's number 2 in front, giving "2a.".
        assertEquals("a.", ruleDslResourceDTO.getDisplaySequence());
        assertEquals("2a.", ruleDslResourceDTO.getDisplaySequence(true));
    }

    @Test
    void relatedResourcesSortByTheirSortSequence() {
        RuleDslResourceDTO parent = new RuleDslResourceDTO();
        RuleDslResourceRelDTO later = relation(parent, RuleDTOTest.ruleDslResource(DslScope.Condition, 2));
        RuleDslResourceRelDTO earlier = relation(parent, RuleDTOTest.ruleDslResource(DslScope.Condition, 1));
        // Passing false keeps insertion order (later, then earlier), while true orders by the
        // related resources' sort sequences 1 and 2.
        assertEquals(List.of(later, earlier), parent.getRuleDslResourceRelDTOs(false));
        assertEquals(List.of(earlier, later), parent.getRuleDslResourceRelDTOs(true));
    }

    @Test
    void valueMapCollectsAssignAndReferValuesOfTheResourceAndItsRelatedResources() {
        RuleDslResourceDTO parent = new RuleDslResourceDTO();
        RuleDslResourceDTO related = new RuleDslResourceDTO();
        relation(parent, related);
        RuleDslResourceValueDTO assign = value(parent, DslVarType.Assign);
        value(parent, DslVarType.String);
        RuleDslResourceValueDTO refer = value(related, DslVarType.Refer);

        Map<DslVarType, Map<RuleDslResourceValueDTO, RuleDslResource>> valueMap = parent.getRuleDslResourceValueMap();
        assertEquals(Set.of(assign), valueMap.get(DslVarType.Assign).keySet());
        // Each value maps to an entry for the resource that owns it, so the Refer value from the
        // related resource points to related, not to parent.
        assertSame(parent, valueMap.get(DslVarType.Assign).get(assign).getRuleDslResourceDTO());
        assertEquals(Set.of(refer), valueMap.get(DslVarType.Refer).keySet());
        assertSame(related, valueMap.get(DslVarType.Refer).get(refer).getRuleDslResourceDTO());

        // Passing a type narrows the map to that one key.
        assertEquals(Set.of(DslVarType.Refer), parent.getRuleDslResourceValueMap(DslVarType.Refer).keySet());
        assertEquals(Map.of(), parent.getRuleDslResourceValueMap(DslVarType.String));
    }
}
