/*
 * Orders relations by passing each relation's related resource to RuleDslResourceComparator, so a
 * related resource without a sortSequence sorts last.
 */
package org.evtara.util.comparator;

import java.util.Comparator;

import org.evtara.dto.RuleDslResourceRelDTO;

/**
 * Orders relations by the sortSequence of their related rule DSL resource.
 */
public class RuleDslResourceRelComparator implements Comparator<RuleDslResourceRelDTO> {

    private final RuleDslResourceComparator ruleDslResourceComparator = new RuleDslResourceComparator();

    @Override
    public int compare(RuleDslResourceRelDTO first, RuleDslResourceRelDTO second) {
        return ruleDslResourceComparator.compare(first.getRuleDslResourceDTO(), second.getRuleDslResourceDTO());
    }
}
