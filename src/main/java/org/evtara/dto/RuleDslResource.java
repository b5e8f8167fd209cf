/*
 * Mutable holder whose constructor stores both DTO references as given and whose setters can
 * replace either one later.
 */
package org.evtara.dto;

/**
 * Pairs a RuleDslResourceDTO with a RuleDslResourceValueDTO.
 */
public class RuleDslResource {

    private RuleDslResourceDTO ruleDslResourceDTO;
    private RuleDslResourceValueDTO ruleDslResourceValueDTO;

    /**
     * Neither argument is checked, so either reference may be null until a setter replaces it.
     */
    public RuleDslResource(RuleDslResourceDTO ruleDslResourceDTO, RuleDslResourceValueDTO ruleDslResourceValueDTO) {
        this.ruleDslResourceDTO = ruleDslResourceDTO;
        this.ruleDslResourceValueDTO = ruleDslResourceValueDTO;
    }

    public RuleDslResourceDTO getRuleDslResourceDTO() {
        return ruleDslResourceDTO;
    }

    public void setRuleDslResourceDTO(RuleDslResourceDTO ruleDslResourceDTO) {
        this.ruleDslResourceDTO = ruleDslResourceDTO;
    }

    public RuleDslResourceValueDTO getRuleDslResourceValueDTO() {
        return ruleDslResourceValueDTO;
    }

    public void setRuleDslResourceValueDTO(RuleDslResourceValueDTO ruleDslResourceValueDTO) {
        this.ruleDslResourceValueDTO = ruleDslResourceValueDTO;
    }
    
}
