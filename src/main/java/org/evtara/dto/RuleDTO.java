package org.evtara.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.evtara.annotation.GeneratedValue;
import org.evtara.annotation.Id;
import org.evtara.annotation.JndiReference;
import org.evtara.annotation.ParentChildRelationship;
import org.evtara.annotation.ParentChildRelationships;
import org.evtara.annotation.Permission;
import org.evtara.annotation.ReferenceDTO;
import org.evtara.annotation.Table;
import org.evtara.base.BaseDTO;
import org.evtara.dto.lookup.RuleActivationGroupLkDTO;
import org.evtara.dto.lookup.RuleAgendaGroupLkDTO;
import org.evtara.dto.lookup.RuleFlowGroupLkDTO;
import org.evtara.enumeration.DroolsDialect;
import org.evtara.enumeration.DslScope;
import org.evtara.enumeration.GenerationSource;
import org.evtara.enumeration.Status;
import org.evtara.util.comparator.RuleDslResourceComparator;

/**
 * Class: RuleDTO Bean used for passing data To/From EJB server to web server
 * client
 *
 */
@ParentChildRelationships(
    {
    // These children are declared with isAutoRetrieve false, unlike both child types of
    // RuleDslResourceDTO, which are auto-retrieved.
    @ParentChildRelationship(childDtoClass = RuleDslResourceDTO.class, childQueryClass = RuleDslResourceDTO.ByRuleId.class, isAutoRetrieve = false)
    }
)
@Table(databaseId = "CDS", name = "rule", createIfMissing = true, version = 1)
@JndiReference(root = "java:global/mts/mts-ejb-rule")
@Permission(name = "Rule")
public class RuleDTO extends BaseDTO {
    // Changing this value breaks deserialization between server and client builds that still hold
    // the old value.
    private static final long serialVersionUID = -7433412694712441573L;
    @GeneratedValue(source = GenerationSource.AUTO)
    @Id
    private Integer ruleId;
    @NotNull
    private String ruleName;
    private String description;
    @NotNull
    private Status status;
    // Required, yet declared isNotFoundAllowed true, so a reference whose lookup row cannot be
    // found is accepted.
    @NotNull
    @ReferenceDTO(isNotFoundAllowed = true)
    private RuleFlowGroupLkDTO ruleFlowGroupLkDTO;
    @ReferenceDTO(isNotFoundAllowed = true)
    private RuleActivationGroupLkDTO ruleActivationGroupLkDTO;
    @ReferenceDTO(isNotFoundAllowed = true)
    private RuleAgendaGroupLkDTO ruleAgendaGroupLkDTO;
    @NotNull
    private Integer salient;
    // The only reference here declared with isNotFoundAllowed false.
    @NotNull
    @ReferenceDTO(isNotFoundAllowed = false)
    private CdsVersionDTO cdsVersionDTO;
    @ReferenceDTO(isNotFoundAllowed = true)
    private RuleFileDTO ruleFileDTO;
    private DroolsDialect droolsDialect;
    private Integer exportOrder;

    /**
     * Method returns the description
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Method sets the description
     *
     * @param description the description to set
     */
    public void setDescription(String description) {
        // The change check runs before the assignment so that it compares the old value with the
        // new one; swapping these two lines would always compare the new value with itself. Every
        // setter in this class that calls setUpdated follows the same order.
        this.setUpdated(isChanged(this.description, description));
        this.description = description;
    }

    /**
     * Method returns the ruleName
     *
     * @return the ruleName
     */
    public String getRuleName() {
        return ruleName;
    }

    /**
     * Method sets the ruleName
     *
     * @param ruleName the ruleName to set
     */
    public void setRuleName(String ruleName) {
        this.setUpdated(isChanged(this.ruleName, ruleName));
        this.ruleName = ruleName;
    }

    /**
     * Method returns the ruleId
     *
     * @return the ruleId
     */
    public Integer getRuleId() {
        return ruleId;
    }

    /**
     * Method sets the ruleId
     *
     * @param ruleId the ruleId to set
     */
    public void setRuleId(Integer ruleId) {
        this.setUpdated(isChanged(this.ruleId, ruleId));
        this.ruleId = ruleId;
    }

    /**
     * Method returns the status
     *
     * @return the status
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Method sets the status
     *
     * @param status the status to set
     */
    public void setStatus(Status status) {
        this.setUpdated(isChanged(this.status, status));
        this.status = status;
    }

    /**
     * Method returns the salient
     *
     * @return the salient
     */
    public Integer getSalient() {
        return salient;
    }

    /**
     * Method sets the salient
     *
     * @param salient the salient to set
     */
    public void setSalient(Integer salient) {
        this.setUpdated(isChanged(this.salient, salient));
        this.salient = salient;
    }

    /**
     * Method returns the cdsVersionDTO
     *
     * @return the cdsVersionDTO
     */
    public CdsVersionDTO getCdsVersionDTO() {
        return cdsVersionDTO;
    }

    /**
     * Method sets the cdsVersionDTO
     *
     * @param cdsVersionDTO the cdsVersionDTO to set
     */
    public void setCdsVersionDTO(CdsVersionDTO cdsVersionDTO) {
        this.setUpdated(isChanged(this.cdsVersionDTO, cdsVersionDTO));
        this.cdsVersionDTO = cdsVersionDTO;
    }

    /**
     * Method returns the ruleFileDTO
     *
     * @return the ruleFileDTO
     */
    public RuleFileDTO getRuleFileDTO() {
        return ruleFileDTO;
    }

    /**
     * Method sets the ruleFileDTO
     *
     * @param ruleFileDTO the ruleFileDTO to set
     */
    public void setRuleFileDTO(RuleFileDTO ruleFileDTO) {
        this.setUpdated(isChanged(this.ruleFileDTO, ruleFileDTO));
        this.ruleFileDTO = ruleFileDTO;
    }

    /**
     * Method returns the exportOrder
     *
     * @return the exportOrder
     */
    public Integer getExportOrder() {
        return exportOrder;
    }

    /**
     * Method sets the exportOrder
     *
     * @param exportOrder the exportOrder to set
     */
    public void setExportOrder(Integer exportOrder) {
        this.setUpdated(isChanged(this.exportOrder, exportOrder));
        this.exportOrder = exportOrder;
    }

    /**
     * Method returns the ruleDslResourceDTOs
     *
     * @return the ruleDslResourceDTOs
     */
    public List<RuleDslResourceDTO> getRuleDslResourceDTOs() {
        // Children are looked up by the ByRuleId query class declared on this class.
        return getChildrenDTOs(RuleDslResourceDTO.ByRuleId.class, RuleDslResourceDTO.class);
    }

    /**
     * Method returns the ruleDslResourceDTOs filter and sort by DslScope
     *
     * @param dslScope the DslScope to filter
     * @return the ruleDslResourceDTOs
     */
    public List<RuleDslResourceDTO> getRuleDslResourceDTOs(DslScope dslScope) {
        // Filters the children by scope and sorts them. A null dslScope keeps every child. A child
        // with a null DslResourceLkDTO throws NullPointerException when dslScope is not null.
        List<RuleDslResourceDTO> ruleDslResourceDTOs = getRuleDslResourceDTOs();
        List<RuleDslResourceDTO> ruleDslResourceSortedDTOs = new ArrayList<>();
        for (RuleDslResourceDTO ruleDslResourceDTO : ruleDslResourceDTOs) {
            if (dslScope != null && ruleDslResourceDTO.getDslResourceLkDTO().getDslScope() != dslScope) {
                continue;
            }
            ruleDslResourceSortedDTOs.add(ruleDslResourceDTO);
        }
        // Sorts the new list built above, so the list returned by getRuleDslResourceDTOs() is not
        // reordered here.
        Collections.sort(ruleDslResourceSortedDTOs, new RuleDslResourceComparator());
        return ruleDslResourceSortedDTOs;
    }

    /**
     * Method sets the ruleDslResourceDTOs
     *
     * @param ruleDslResourceDTOs the ruleDslResourceDTOs to set
     */
    public void setRuleDslResourceDTOs(List<RuleDslResourceDTO> ruleDslResourceDTOs) {
        // Does not call setUpdated, unlike the field setters.
        this.setChildrenDTOs(RuleDslResourceDTO.class, ruleDslResourceDTOs);
    }

    /**
     * Method returns the ruleAgendaGroupLkDTO
     *
     * @return the ruleAgendaGroupLkDTO
     */
    public RuleAgendaGroupLkDTO getRuleAgendaGroupLkDTO() {
        return ruleAgendaGroupLkDTO;
    }

    /**
     * Method sets the ruleAgendaGroupLkDTO
     *
     * @param ruleAgendaGroupLkDTO the ruleAgendaGroupLkDTO to set
     */
    public void setRuleAgendaGroupLkDTO(RuleAgendaGroupLkDTO ruleAgendaGroupLkDTO) {
        this.setUpdated(isChanged(this.ruleAgendaGroupLkDTO, ruleAgendaGroupLkDTO));
        this.ruleAgendaGroupLkDTO = ruleAgendaGroupLkDTO;
    }

    /**
     * Method returns the ruleFlowGroupLkDTO
     *
     * @return the ruleFlowGroupLkDTO
     */
    public RuleFlowGroupLkDTO getRuleFlowGroupLkDTO() {
        return ruleFlowGroupLkDTO;
    }

    /**
     * Method sets the ruleFlowGroupLkDTO
     *
     * @param ruleFlowGroupLkDTO the ruleFlowGroupLkDTO to set
     */
    public void setRuleFlowGroupLkDTO(RuleFlowGroupLkDTO ruleFlowGroupLkDTO) {
        this.setUpdated(isChanged(this.ruleFlowGroupLkDTO, ruleFlowGroupLkDTO));
        this.ruleFlowGroupLkDTO = ruleFlowGroupLkDTO;
    }

    /**
     * Method returns the droolsDialect
     *
     * @return the droolsDialect
     */
    public DroolsDialect getDroolsDialect() {
        return droolsDialect;
    }

    /**
     * Method sets the droolsDialect
     *
     * @param droolsDialect the droolsDialect to set
     */
    public void setDroolsDialect(DroolsDialect droolsDialect) {
        this.setUpdated(isChanged(this.droolsDialect, droolsDialect));
        this.droolsDialect = droolsDialect;
    }

    /**
     * Method returns the RuleActivationGroupLkDTO
     *
     * @return the RuleActivationGroupLkDTO
     */
    public RuleActivationGroupLkDTO getRuleActivationGroupLkDTO() {
        return ruleActivationGroupLkDTO;
    }

    /**
     * Method sets the RuleActivationGroupLkDTO
     *
     * @param ruleActivationGroupLkDTO the ruleActivationGroupLkDTO to set
     */
    public void setRuleActivationGroupLkDTO(RuleActivationGroupLkDTO ruleActivationGroupLkDTO) {
        this.setUpdated(isChanged(this.ruleActivationGroupLkDTO, ruleActivationGroupLkDTO));
        this.ruleActivationGroupLkDTO = ruleActivationGroupLkDTO;
    }

    // Empty marker interfaces in the same style as RuleDslResourceDTO.ByRuleId, which is passed as
    // a query class token. Renaming them changes the class used as that token.
    public static interface CountByDslResourceVarNameId {
    }
    public static interface CountByDslResourceVarId {
    }
    public static interface CountByDslResourceIdFlowGroupId {
    }
    public static interface CountByDslResourceId {
    }
}
