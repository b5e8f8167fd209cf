/*
 * Pairs a rule DSL resource with one of its value DTOs, so tracker maps can hand back both the
 * value and the resource it was registered with. It is a mutable holder with no logic of its own.
 */
package org.evtara.rule.support;

import java.io.Serializable;

import org.evtara.dto.RuleDslResourceDTO;
import org.evtara.dto.RuleDslResourceValueDTO;

public class Variable implements Serializable {

        /**
         * RuleUtils passes the resource given alongside the value.
         */
        private RuleDslResourceDTO ruleDslResourceDTO;
        /**
         * The value whose getValue text getVariableAssignments compares, ignoring case, when
         * deciding whether a reference already has a matching assignment.
         */
        private RuleDslResourceValueDTO ruleDslResourceValueDTO;

        public Variable(RuleDslResourceDTO ruleDslResourceDTO, RuleDslResourceValueDTO ruleDslResourceValueDTO) {
            this.ruleDslResourceDTO = ruleDslResourceDTO;
            this.ruleDslResourceValueDTO = ruleDslResourceValueDTO;
        }

        /**
         * @return the ruleDslResourceDTO
         */
        public RuleDslResourceDTO getRuleDslResourceDTO() {
                return ruleDslResourceDTO;
        }

        /**
         * @param ruleDslResourceDTO the ruleDslResourceDTO to set
         */
        public void setRuleDslResourceDTO(RuleDslResourceDTO ruleDslResourceDTO) {
                this.ruleDslResourceDTO = ruleDslResourceDTO;
        }

        /**
         * @return the ruleDslResourceValueDTO
         */
        public RuleDslResourceValueDTO getRuleDslResourceValueDTO() {
                return ruleDslResourceValueDTO;
        }

        /**
         * @param ruleDslResourceValueDTO the ruleDslResourceValueDTO to set
         */
        public void setRuleDslResourceValueDTO(RuleDslResourceValueDTO ruleDslResourceValueDTO) {
                this.ruleDslResourceValueDTO = ruleDslResourceValueDTO;
        }
}
