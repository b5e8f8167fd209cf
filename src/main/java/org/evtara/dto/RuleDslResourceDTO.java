package org.evtara.dto;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.evtara.enumeration.DslLevel;
import org.evtara.enumeration.DslVarType;
import org.evtara.enumeration.GenerationSource;
import org.evtara.util.comparator.RuleDslResourceRelComparator;

/**
 * Class: RuleDslResourceDTO Bean used for passing data To/From EJB server to
 * web server client
 *
 */
@ParentChildRelationships(
   {
   // Both child types are auto-retrieved, unlike the DSL resource children of RuleDTO.
   @ParentChildRelationship(childDtoClass = RuleDslResourceRelDTO.class, childQueryClass = RuleDslResourceRelDTO.ByParentRuleDslResourceId.class, isAutoRetrieve = true),
   @ParentChildRelationship(childDtoClass = RuleDslResourceValueDTO.class, childQueryClass = RuleDslResourceValueDTO.ByRuleDslResourceId.class, isAutoRetrieve = true)
   }
)
@Table(databaseId = "CDS", name = "rule_dsl_resource", createIfMissing = true, version = 1)
@JndiReference(root = "java:global/mts/mts-ejb-rule")
@Permission(name = "Rule Dsl Resource")
public class RuleDslResourceDTO extends BaseDTO {
    private static final long serialVersionUID = -1503716594380609285L;
    @GeneratedValue(source = GenerationSource.AUTO)
    @Id
    private Integer ruleDslResourceId;
    // ruleId is generated from the parent RuleDTO through a foreign constraint, not on its own
    // like ruleDslResourceId.
    @GeneratedValue(source = GenerationSource.FOREIGN_CONSTRAINT, sourceClass = RuleDTO.class)
    private Integer ruleId;
    @NotNull
    @ReferenceDTO(isNotFoundAllowed = false)
    private DslResourceLkDTO dslResourceLkDTO;
    private Integer sortSequence;
    private Integer parentRenderSequence;
    private Integer renderSequence;
    // New instances start at TopLevel, so getDisplaySequence gives the numeric form until dslLevel
    // is changed.
    private DslLevel dslLevel = DslLevel.TopLevel;
    private String prefix;
    private String suffix;

    /**
     * Method returns the dslResourceLkDTO
     *
     * @return the dslResourceLkDTO
     */
    public DslResourceLkDTO getDslResourceLkDTO() {
        return dslResourceLkDTO;
    }

    /**
     * Method sets the dslResourceLkDTO
     *
     * @param dslResourceLkDTO the dslResourceLkDTO to set
     */
    public void setDslResourceLkDTO(DslResourceLkDTO dslResourceLkDTO) {
        this.setUpdated(isChanged(this.dslResourceLkDTO, dslResourceLkDTO));
        this.dslResourceLkDTO = dslResourceLkDTO;
    }

    /**
     * Method returns the ruleDslResourceId
     *
     * @return the ruleDslResourceId
     */
    public Integer getRuleDslResourceId() {
        return ruleDslResourceId;
    }

    /**
     * Method sets the ruleDslResourceId
     *
     * @param ruleDslResourceId the ruleDslResourceId to set
     */
    public void setRuleDslResourceId(Integer ruleDslResourceId) {
        this.setUpdated(isChanged(this.ruleDslResourceId, ruleDslResourceId));
        this.ruleDslResourceId = ruleDslResourceId;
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
     * Method returns the sortSequence
     *
     * @return the sortSequence
     */
    public Integer getSortSequence() {
        return sortSequence;
    }

    /**
     * Method sets the sortSequence
     *
     * @param sortSequence the sortSequence to set
     */
    public void setSortSequence(Integer sortSequence) {
        this.setUpdated(isChanged(this.sortSequence, sortSequence));
        this.sortSequence = sortSequence;
    }

    /**
     * Method returns the ruleDslResourceValueDTOs
     *
     * @return the ruleDslResourceValueDTOs
     */
    public List<RuleDslResourceValueDTO> getRuleDslResourceValueDTOs() {
        return getChildrenDTOs(RuleDslResourceValueDTO.ByRuleDslResourceId.class, RuleDslResourceValueDTO.class);
    }

    /**
     * Method sets the ruleDslResourceValueDTOs
     *
     * @param ruleDslResourceValueDTOs the ruleDslResourceValueDTOs to set
     */
    public void setRuleDslResourceValueDTOs(List<RuleDslResourceValueDTO> ruleDslResourceValueDTOs) {
        this.setChildrenDTOs(RuleDslResourceValueDTO.class, ruleDslResourceValueDTOs);
    }

    /**
     * Method returns the ruleDslResourceRelDTOs
     *
     * @return the ruleDslResourceRelDTOs
     */
    public List<RuleDslResourceRelDTO> getRuleDslResourceRelDTOs() {
        return getChildrenDTOs(RuleDslResourceRelDTO.ByParentRuleDslResourceId.class, RuleDslResourceRelDTO.class);
    }

    /**
     * Method returns the ruleDslResourceRelDTOs
     *
     * @param sorted sort the children
     * @return the ruleDslResourceRelDTOs
     */
    public List<RuleDslResourceRelDTO> getRuleDslResourceRelDTOs(boolean sorted) {
        List<RuleDslResourceRelDTO> ruleDslResourceRelDTOs = getRuleDslResourceRelDTOs();
        if (sorted) {
            // Sorts the returned list itself rather than a fresh copy, unlike
            // RuleDTO.getRuleDslResourceDTOs(DslScope).
            Collections.sort(ruleDslResourceRelDTOs, new RuleDslResourceRelComparator());
        }
        return ruleDslResourceRelDTOs;
    }

    /**
     * Method sets the ruleDslResourceRelDTOs
     *
     * @param ruleDslResourceRelDTOs the ruleDslResourceRelDTOs to set
     */
    public void setRuleDslResourceRelDTOs(List<RuleDslResourceRelDTO> ruleDslResourceRelDTOs) {
        this.setChildrenDTOs(RuleDslResourceRelDTO.class, ruleDslResourceRelDTOs);
    }

    /**
     * Method returns the parentRenderSequence
     *
     * @return the parentRenderSequence
     */
    public Integer getParentRenderSequence() {
        return parentRenderSequence;
    }

    /**
     * Method sets the parentRenderSequence
     *
     * @param parentRenderSequence the parentRenderSequence to set
     */
    public void setParentRenderSequence(Integer parentRenderSequence) {
        // This setter, like setRenderSequence and setDslLevel, does not call setUpdated, so
        // changing the value leaves the update flag as it was.
        this.parentRenderSequence = parentRenderSequence;
    }

    /**
     * Method returns the renderSequence
     *
     * @return the renderSequence
     */
    public Integer getRenderSequence() {
        return renderSequence;
    }

    /**
     * Method sets the renderSequence
     *
     * @param renderSequence the renderSequence to set
     */
    public void setRenderSequence(Integer renderSequence) {
        this.renderSequence = renderSequence;
    }

    /**
     * Method returns the dslLevel
     *
     * @return the dslLevel
     */
    public DslLevel getDslLevel() {
        return dslLevel;
    }

    /**
     * Method sets the dslLevel
     *
     * @param dslLevel the dslLevel to set
     */
    public void setDslLevel(DslLevel dslLevel) {
        this.dslLevel = dslLevel;
    }

    /**
     * @return the prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * @param prefix the prefix to set
     */
    public void setPrefix(String prefix) {
        this.setUpdated(isChanged(this.prefix, prefix));
        this.prefix = prefix;
    }

    /**
     * @return the suffix
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * @param suffix the suffix to set
     */
    public void setSuffix(String suffix) {
        this.setUpdated(isChanged(this.suffix, suffix));
        this.suffix = suffix;
    }

    /**
     * Method to return the DisplaySequence, e.g. 1. for a top level or a. for a sub level
     * @return  DisplaySequence string
     */
    public String getDisplaySequence() {
        return getDisplaySequence(false);
    }

    /**
     * Method to return the DisplaySequence, e.g. 1. for a top level or a. (1a. with parent) for a sub level
     * @param includeParentRenderSequence should the parent render sequence be included for a sub level
     * @return  DisplaySequence string
     */
    public String getDisplaySequence(boolean includeParentRenderSequence) {
        // Top-level form. A renderSequence of 3 gives "3.", and a null renderSequence gives
        // "null.".
        String displaySequence = getRenderSequence() + ".";
        if (dslLevel == DslLevel.SubLevel) {
            // Sub-levels are lettered. The backquote is the character just before 'a', so
            // renderSequence 1 gives 'a', 2 gives 'b', 26 gives 'z', and 27 gives '{'. A null
            // renderSequence throws NullPointerException on unboxing.
            displaySequence = "";
            if (includeParentRenderSequence) {
                // With parent 2 and renderSequence 1 the result is "2a.". A null
                // parentRenderSequence throws NullPointerException here.
                displaySequence = getParentRenderSequence().toString();
            }
            // The int sum is cast to char before the string is appended, so a letter is added and
            // not a number.
            displaySequence += (char)('`' + getRenderSequence()) + ".";
        }
        return displaySequence;
    }

    // Returns both the Refer and the Assign maps.
    public Map<DslVarType, Map<RuleDslResourceValueDTO, RuleDslResource>> getRuleDslResourceValueMap() {
        return getRuleDslResourceValueMap(null);
    }

    // Adds one resource's values to the Refer or the Assign map. Any other variable type is
    // dropped. Maps are keyed by the value DTO, so a value equal to an earlier key replaces that
    // earlier entry. A value with a null DslResourceVarLkDTO throws NullPointerException.
    private void addRuleDslResourceValueDTOs(RuleDslResourceDTO ruleDslResourceDTO, DslVarType dslVarTypeToReturn, Map<RuleDslResourceValueDTO, RuleDslResource> ruleDslResourceValueAssignMap, Map<RuleDslResourceValueDTO, RuleDslResource> ruleDslResourceValueReferMap) {
        DslVarType dslVarType;
        List<RuleDslResourceValueDTO> ruleDslResourceValueDTOs = ruleDslResourceDTO.getRuleDslResourceValueDTOs();
        for (RuleDslResourceValueDTO ruleDslResourceValueDTO : ruleDslResourceValueDTOs) {
            DslResourceVarLkDTO dslResourceVarLkDTO = ruleDslResourceValueDTO.getDslResourceVarLkDTO();
            dslVarType = dslResourceVarLkDTO.getDslVarType();
            // A null filter lets every type through.
            if (dslVarType != dslVarTypeToReturn && dslVarTypeToReturn != null) {
                continue;
            }
            if (dslVarType == DslVarType.Refer) {
                ruleDslResourceValueReferMap.put(ruleDslResourceValueDTO, new RuleDslResource(ruleDslResourceDTO, ruleDslResourceValueDTO));
            } else if (dslVarType == DslVarType.Assign) {
                ruleDslResourceValueAssignMap.put(ruleDslResourceValueDTO, new RuleDslResource(ruleDslResourceDTO, ruleDslResourceValueDTO));
            }
        }
    }

    // Collects values from this resource and its direct related resources only; the related
    // resources' own relations are not visited. Each value is paired with the resource that owns
    // it. With a null filter both keys are present, even when their maps are empty. With Refer or
    // Assign only that key is present. Any other type gives an empty outer map.
    public Map<DslVarType, Map<RuleDslResourceValueDTO, RuleDslResource>> getRuleDslResourceValueMap(DslVarType dslVarTypeToReturn) {
        Map<DslVarType, Map<RuleDslResourceValueDTO, RuleDslResource>> ruleDslResourceValueMap = new HashMap<DslVarType, Map<RuleDslResourceValueDTO, RuleDslResource>>();
        Map<RuleDslResourceValueDTO, RuleDslResource> ruleDslResourceValueReferMap = new HashMap<RuleDslResourceValueDTO, RuleDslResource>();
        Map<RuleDslResourceValueDTO, RuleDslResource> ruleDslResourceValueAssignMap = new HashMap<RuleDslResourceValueDTO, RuleDslResource>();

        addRuleDslResourceValueDTOs(this, dslVarTypeToReturn, ruleDslResourceValueAssignMap, ruleDslResourceValueReferMap);

        List<RuleDslResourceRelDTO> ruleDslResourceRelDTOs = this.getRuleDslResourceRelDTOs();
        for (RuleDslResourceRelDTO ruleDslResourceRelDTO : ruleDslResourceRelDTOs) {
            // A relation whose getRuleDslResourceDTO() is null throws NullPointerException inside
            // the helper.
            addRuleDslResourceValueDTOs(ruleDslResourceRelDTO.getRuleDslResourceDTO(), dslVarTypeToReturn, ruleDslResourceValueAssignMap, ruleDslResourceValueReferMap);
        }

        if (dslVarTypeToReturn == DslVarType.Refer || dslVarTypeToReturn == null) {
            ruleDslResourceValueMap.put(DslVarType.Refer, ruleDslResourceValueReferMap);
        }
        if (dslVarTypeToReturn == DslVarType.Assign || dslVarTypeToReturn == null) {
            ruleDslResourceValueMap.put(DslVarType.Assign, ruleDslResourceValueAssignMap);
        }
        return ruleDslResourceValueMap;
    }

    public static interface ByRuleId {
    }

}
