/*
 * Static helpers that give DSL variables unique names and track, per variable group, which rule
 * values assign them and which refer to them, plus small text helpers for brackets, backslashes,
 * braces and "$" names. All variable state lives in a caller-owned map from group name to
 * VariableTracker, passed into every call. getVariableTracker reads it; setupGlobals,
 * getDslVariableName and setDslVariableName add assignments and may create trackers;
 * getVariableAssignments reads assignments and adds references. A group's tracker count drives the
 * numeric suffix of generated names, so the order of calls against one map decides the numbers
 * handed out.
 */
package org.evtara.rule.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evtara.dto.RuleDslResourceDTO;
import org.evtara.dto.RuleDslResourceValueDTO;
import org.evtara.dto.lookup.DslResourceVarGroupLkDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.evtara.dto.lookup.DslResourceVarNameLkDTO;
import org.evtara.enumeration.DTOState;
import org.evtara.enumeration.DslVarType;
import org.evtara.exceptions.MtsException;
import org.evtara.util.DTOUtils;
import org.evtara.util.LogUtils;
import org.evtara.util.StringUtils;

public class RuleUtils {

    private final static LogUtils logger = LogUtils.getLogger(RuleUtils.class);
    /**
     * Matches a "$" followed by one or more ASCII letters, digits or underscores, so "$dose_1"
     * matches whole, while a lone "$" gives no match and "$a.b" yields only "$a".
     */
    public static Pattern variablePattern = Pattern.compile("(\\$[a-zA-Z0-9_]+)");

    /**
     * Records a value whose text is an index as an assignment in its group's tracker, creating the
     * tracker at count 1 if missing. When that index is higher than the count, it raises the
     * count, so later counted names from getDslVariableName continue above it.
     */
    public static void setDslVariableName(Map<String, VariableTracker> dslResourceVariableTracker, DslResourceVarLkDTO dslResourceVarLkDTO, RuleDslResourceDTO ruleDslResourceDTO, RuleDslResourceValueDTO ruleDslResourceValueDTO) {
        final String METHODNAME = "setDslVariableName ";
        logger.logBegin(METHODNAME);
        try {
            // set counter based on the variable's index value
            String variableIndex = ruleDslResourceValueDTO.getValue();
            String varGroup = dslResourceVarLkDTO.getDslResourceVarNameLkDTO().getDslResourceVarGroupLkDTO().getName();
            if (logger.isDebugEnabled()) {
                logger.debug(METHODNAME + "varGroup=" + varGroup);
            }
            // make numeric test
            try {
                // The tracker is created and stored before the parse, so a non-numeric value still
                // leaves a tracker for the group in the map, with nothing assigned.
                VariableTracker variableTracker = getVariableTracker(dslResourceVariableTracker, dslResourceVarLkDTO);
                if (variableTracker == null) {
                    variableTracker = new VariableTracker(varGroup);
                    dslResourceVariableTracker.put(varGroup, variableTracker);
                } // if 

                Integer currentCounter = variableTracker.getCount();
                // parseInt throws NumberFormatException for text such as "abc"; the catch below
                // swallows it, so that value is skipped without being registered.
                Integer currentVariableCounter = Integer.parseInt(variableIndex);
                logger.debug(METHODNAME + "currentCounter=" + currentCounter + " currentVariableCounter=" + currentVariableCounter);
 
                if (logger.isDebugEnabled()) {
                    logger.debug(METHODNAME + "currentVariableCounter=" + currentVariableCounter + "currentCounter=" + currentCounter);
                }
                
                // check for higher counter
                if (currentVariableCounter > currentCounter) {
                    logger.info(METHODNAME + "variableTracker.setCount=");
                    variableTracker.setCount(currentVariableCounter);
                } // if 

                currentCounter = variableTracker.getCount();
                if (logger.isDebugEnabled()) {
                    logger.debug(METHODNAME, "ruleDslResourceValueDTO.getUuid()=", ruleDslResourceValueDTO.getUuid(), " currentCounter=", currentCounter);
                }
                // Keyed by the value's uuid, so recording the same value again replaces its entry
                // instead of adding a second one.
                variableTracker.getVariableAssign().put(ruleDslResourceValueDTO.getUuid().toString(), new Variable(ruleDslResourceDTO, ruleDslResourceValueDTO));
            } catch (NumberFormatException nfe) {
                // do nothing
            } // try
        } finally {
            logger.logEnd(METHODNAME);
        }
    } // setDslVariableName

    /**
     * Builds the DSL name for a value and registers the value as an assignment of its group. The
     * name is "$" plus varName, or just varName when the group lists varName among its globals;
     * the counter is appended only when useCounter is set.
     */
    public static String getDslVariableName(Map<String, VariableTracker> dslResourceVariableTracker, DslResourceVarLkDTO dslResourceVarLkDTO, RuleDslResourceDTO ruleDslResourceDTO, RuleDslResourceValueDTO ruleDslResourceValueDTO, boolean useCounter) {
        final String METHODNAME = "getDslVariableName ";
        logger.logBegin(METHODNAME);
        String uniqueDslVariableName = null;
        Integer counter = 0;
        try {
            String varGroup = dslResourceVarLkDTO.getDslResourceVarNameLkDTO().getDslResourceVarGroupLkDTO().getName();
            String varName = dslResourceVarLkDTO.getDslResourceVarNameLkDTO().getName();
            String uuid = ruleDslResourceValueDTO.getUuid().toString();

            VariableTracker variableTracker = getVariableTracker(dslResourceVariableTracker, dslResourceVarLkDTO);
            logger.debug(METHODNAME + "varGroup=" + varGroup + " variableTracker=" + variableTracker);
            if (variableTracker == null) {
                variableTracker = new VariableTracker(varGroup);
                dslResourceVariableTracker.put(varGroup, variableTracker);
                // A new tracker starts at count 1 and is not incremented, so the group's first
                // counted name ends in 1, e.g. "$dose1".
                counter = variableTracker.getCount();
            } else {
                // Each later counted call increments the stored count first, giving "$dose2", then
                // "$dose3". If setupGlobals already made the tracker, the first counted name is
                // "$dose2". Without useCounter the count is untouched and counter stays 0.
                if (useCounter) {
                    // increment counter
                    counter = variableTracker.getCount() + 1;
                    variableTracker.setCount(counter);
                }
            } // if 
            logger.info(METHODNAME + "counter=" + counter);
            boolean global = false;
            List<String> globalsAsList = dslResourceVarLkDTO.getDslResourceVarNameLkDTO().getDslResourceVarGroupLkDTO().getGlobalsAsList();
            // Exact, case-sensitive List.contains on varName.
            if (globalsAsList.contains(varName)) {
                global = true;
            }

            // get unique variable name
            if (!global) {
                uniqueDslVariableName = "$";
            } else {
                uniqueDslVariableName = "";
            }

            if (useCounter) {
                uniqueDslVariableName += varName + counter;
            } else {
                uniqueDslVariableName += varName;
            }

            logger.debug(METHODNAME + "uniqueDslVariableName=" + uniqueDslVariableName + " counter=" + counter);

            // Non-global values store only the counter, e.g. "2", while globals store their full
            // name. getVariableAssignments later compares these stored values to spot references
            // without a matching assignment.
            if (global) {
                // update value
                ruleDslResourceValueDTO.setValue(uniqueDslVariableName);
            } else {
                // update value
                ruleDslResourceValueDTO.setValue(counter.toString());
            }

            // Overwrites any earlier entry for the same uuid, so naming a value again keeps a
            // single assignment for it.
            variableTracker.getVariableAssign().put(uuid, new Variable(ruleDslResourceDTO, ruleDslResourceValueDTO));
        } finally {
            logger.logEnd(METHODNAME);
        }
        return uniqueDslVariableName;
    }// getDslVariableName

    /**
     * For each global listed by each group, builds a fresh chain of var-name, var (type Refer) and
     * value DTOs. It registers that chain through getDslVariableName without a counter. Each
     * global thus becomes an assignment whose value is the bare global name, and its group gets a
     * tracker before any counted names are made.
     */
    public static void setupGlobals(Map<String, VariableTracker> variableTrackerMap, List<DslResourceVarGroupLkDTO> dslResourceVarGroupLkDTOs) throws MtsException {
        for (DslResourceVarGroupLkDTO dslResourceVarGroupLkDTO : dslResourceVarGroupLkDTOs) {
            List<String> globalsAsList = dslResourceVarGroupLkDTO.getGlobalsAsList();
            for (String global : globalsAsList) {
                DslResourceVarLkDTO dslResourceVarLkDTO = new DslResourceVarLkDTO();
                DslResourceVarNameLkDTO dslResourceVarNameLkDTO = new DslResourceVarNameLkDTO();
                dslResourceVarNameLkDTO.setName(global);
                dslResourceVarNameLkDTO.setDslResourceVarGroupLkDTO(dslResourceVarGroupLkDTO);
                dslResourceVarLkDTO.setDslResourceVarNameLkDTO(dslResourceVarNameLkDTO);
                dslResourceVarLkDTO.setDslVarType(DslVarType.Refer);
                dslResourceVarLkDTO.setVariableName(global);

                RuleDslResourceDTO ruleDslResourceDTO = new RuleDslResourceDTO();
                RuleDslResourceValueDTO ruleDslResourceValueDTO = new RuleDslResourceValueDTO();
                ruleDslResourceValueDTO.setDslResourceVarLkDTO(dslResourceVarLkDTO);
                ruleDslResourceDTO.getRuleDslResourceValueDTOs().add(ruleDslResourceValueDTO);

                // All five DTOs, including the caller's own group DTO, are passed to setDTOState
                // with UNSET.
                DTOUtils.setDTOState(dslResourceVarGroupLkDTO, DTOState.UNSET);
                DTOUtils.setDTOState(dslResourceVarNameLkDTO, DTOState.UNSET);
                DTOUtils.setDTOState(ruleDslResourceDTO, DTOState.UNSET);
                DTOUtils.setDTOState(dslResourceVarLkDTO, DTOState.UNSET);
                DTOUtils.setDTOState(ruleDslResourceValueDTO, DTOState.UNSET);

                // add to map
                RuleUtils.getDslVariableName(variableTrackerMap, dslResourceVarLkDTO, ruleDslResourceDTO, ruleDslResourceValueDTO, false);
            }
        }
    }

    /**
     * Replaces each bracket pair by the first character after its "[", e.g. "[Dd]ose" gives "Dose"
     * and "a[xy]b" gives "axb". Each pass pairs the first "[" with the first "]", and the loop
     * ends once either is missing.
     */
    public static String stripSquareBrackets(String stringToStrip) {
        while (true) {
            int leftBracketIndexPos = stringToStrip.indexOf("[");
            int rightBracketIndexPos = stringToStrip.indexOf("]");
            if (leftBracketIndexPos >= 0 && rightBracketIndexPos >= 0) {
                if (rightBracketIndexPos > leftBracketIndexPos) {
                    String letter = stringToStrip.substring(leftBracketIndexPos + 1).substring(0, 1);
                    stringToStrip = stringToStrip.substring(0, leftBracketIndexPos) + letter + stringToStrip.substring(rightBracketIndexPos + 1);
                } else {
                    // closing bracket comes first; nothing more can be stripped
                    break;
                }
            } else {
                break;
            }
        }
        return stringToStrip;
    }

    /**
     * Deletes every backslash, one per pass, restarting the search from the front each time; a run
     * of two backslashes before "$x" therefore leaves "$x". Each pass is logged at debug level.
     */
    public static String stripSlash(String stringToStrip) {
        final String METHODNAME = "stripSlash ";
        while (true) {
            int slashPos = stringToStrip.indexOf("\\");
            if (logger.isDebugEnabled()) {
                logger.debug(METHODNAME + "slashPos=" + slashPos);
            }
            if (slashPos >= 0) {
                stringToStrip = stringToStrip.substring(0, slashPos) + stringToStrip.substring(slashPos + 1);
            } else {
                break;
            }
        }
        return stringToStrip;
    }

    /**
     * Searches for the "}" that matches the first "{" at or after startPos, moving past each
     * nested pair; e.g. "{a{b}c}" gives 6, "{a{b}{c}d}" gives 9 and "{a}{b}" gives 2. Returns 0 when
     * there is no "{" and -1 when no "}" follows; 0 is never a real match because the "}" always
     * follows a "{".
     */
    public static int getRightBracketPos(String languageExpression, int startPos) {
        final String METHODNAME = "getRightBracketPos ";
        int rightBracketIndexPos = 0;
        // find a left bracket
        int leftBracketIndexPos = languageExpression.indexOf("{", startPos);
        if (leftBracketIndexPos >= 0) {
            // Counts the "{" still open. A "}" found with no nearer "{" closes one, and the search
            // for both braces then restarts just after the last brace handled.
            int openBrackets = 1;
            while (true) {
                // now find the right bracket
                rightBracketIndexPos = languageExpression.indexOf("}", leftBracketIndexPos + 1);
                if (rightBracketIndexPos >= 0) {
                    // look for another left bracket before the right bracket, if we
                    // find one we have to look for another right bracket
                    int otherLeftBracketPos = languageExpression.indexOf("{", leftBracketIndexPos + 1);
                    if (otherLeftBracketPos > rightBracketIndexPos || otherLeftBracketPos < 0) {
                        // the right bracket closes the last open left bracket
                        if (--openBrackets == 0) {
                            // we're good
                            break;
                        }
                        leftBracketIndexPos = rightBracketIndexPos;
                    } else {
                        // move to next possible left bracket
                        openBrackets++;
                        leftBracketIndexPos = otherLeftBracketPos;
                    }
                } else {
                    // no right bracket
                    break;
                }
            } // while
        }
        return rightBracketIndexPos;
    }

    /**
     * Looks up by the value's group name only and returns null when absent. setDslVariableName and
     * getDslVariableName create a tracker in that case instead.
     */
    public static VariableTracker getVariableTracker(Map<String, VariableTracker> dslResourceVariableTracker, DslResourceVarLkDTO dslResourceVarLkDTO) {
        final String METHODNAME = "getVariableTracker ";
        String varGroup = dslResourceVarLkDTO.getDslResourceVarNameLkDTO().getDslResourceVarGroupLkDTO().getName();
        VariableTracker variableTracker = dslResourceVariableTracker.get(varGroup);
        logger.debug(METHODNAME, "varGroup=", varGroup, " variableTracker=", variableTracker);
        return variableTracker;
    }

    /**
     * Returns a new list of the group's assignments in registration order. It can first record
     * this value as a reference, and can append the value itself when no assignment shares its
     * value text; with no tracker the list starts empty.
     */
    public static List<Variable> getVariableAssignments(Map<String, VariableTracker> dslResourceVariableTracker, DslResourceVarLkDTO dslResourceVarLkDTO, RuleDslResourceDTO ruleDslResourceDTO, RuleDslResourceValueDTO ruleDslResourceValueDTO, boolean updateReference, boolean addUnmatchedReferValue) {
        final String METHODNAME = "getVariableAssignments ";
        List<Variable> variableAssignments = new ArrayList<Variable>();
        VariableTracker variableTracker = getVariableTracker(dslResourceVariableTracker, dslResourceVarLkDTO);
        if (variableTracker != null) {
            // Deleted values are not recorded as references; the refer map is keyed by uuid, so a
            // repeat replaces its entry.
            if (updateReference && !ruleDslResourceValueDTO.isDeleted()) {
                // update reference
                String uuid = ruleDslResourceValueDTO.getUuid().toString();
                variableTracker.getVariableRefer().put(uuid, new Variable(ruleDslResourceDTO, ruleDslResourceValueDTO));
            }
            // get all assignments
            variableAssignments = new ArrayList<Variable>(variableTracker.getVariableAssign().values());
            // This loop only logs each assignment's states and label.
            for (Variable variable : variableAssignments) {
                RuleDslResourceValueDTO assignRuleDslResourceValueDTO = variable.getRuleDslResourceValueDTO();
                logger.debug(METHODNAME + "assignRuleDslResourceValueDTO.getDTOStates()=" + assignRuleDslResourceValueDTO.getDTOStates());
                logger.debug(METHODNAME + "assignRuleDslResourceValueDTO.getVariableLabel()=" + assignRuleDslResourceValueDTO.getVariableLabel());
            }
        }
        // add the refer value itself when no assignment matches it
        if (addUnmatchedReferValue) {
            String sValue = ruleDslResourceValueDTO.getValue();
            logger.debug(METHODNAME + "sValue=" + sValue);
            if (!StringUtils.isEmpty(sValue)) {
                // find match
                boolean variableExists = false;
                // Compares ignoring case against each assignment's stored value. With assignments
                // "1" and "2", a refer value "3" returns three entries, while "2" returns two.
                for (Variable variable : variableAssignments) {
                    if (sValue.equalsIgnoreCase(variable.getRuleDslResourceValueDTO().getValue())) {
                        variableExists = true;
                        break;
                    }
                }
                logger.debug(METHODNAME + "variableExists=" + variableExists);
                if (!variableExists) {
                    variableAssignments.add(new Variable(ruleDslResourceDTO, ruleDslResourceValueDTO));
                }
                return variableAssignments;
            }
        }

        return variableAssignments;
    }

    /**
     * Convenience method that searches from the start of the expression.
     */
    public static int getRightBracketPos(String languageExpression) {
        return getRightBracketPos(languageExpression, 0);
    }

    /**
     * Returns each "$" name in order of appearance, duplicates kept; "$dose1 > $age_2 and $dose1"
     * gives "$dose1", "$age_2", "$dose1".
     */
    public static List<String> getVariablesFromExpression(String variableExpression) {
        List<String> variables = new ArrayList<String>();
        if (!StringUtils.isEmpty(variableExpression)) {
            Matcher matcher = variablePattern.matcher(variableExpression);
            while (matcher.find()) {
                variables.add(matcher.group(0));
            }
        }
        return variables;
    }
}
