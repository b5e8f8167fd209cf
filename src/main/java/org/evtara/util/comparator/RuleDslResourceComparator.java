/*
 * Compares rule DSL resources by sortSequence in natural order and puts null sequences after all
 * others. Equal sequences, such as the 1 that ExportRuleExample gives every resource, compare as
 * 0.
 */
package org.evtara.util.comparator;

import java.util.Comparator;

import org.evtara.dto.RuleDslResourceDTO;

/**
 * Orders rule DSL resources by sortSequence, those without one last.
 */
public class RuleDslResourceComparator implements Comparator<RuleDslResourceDTO> {

    private static final Comparator<RuleDslResourceDTO> BY_SORT_SEQUENCE = Comparator.comparing(
            RuleDslResourceDTO::getSortSequence, Comparator.nullsLast(Comparator.naturalOrder()));

    @Override
    public int compare(RuleDslResourceDTO first, RuleDslResourceDTO second) {
        return BY_SORT_SEQUENCE.compare(first, second);
    }
}
