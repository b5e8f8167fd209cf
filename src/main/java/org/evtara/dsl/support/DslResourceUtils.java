/*
 * Turns a DSL resource's language expression, whose variables appear as numbered {key}
 * placeholders, into plain or parseable text. getStrippedLanguageExpression drops the placeholders
 * entirely. getLanguageExpressionRuleMappingMap cleans the language expression and the rule
 * mapping with stripSpacesAroundBraces, then rewrites each {key} in both to {name}, using either
 * variable or internal names. getLanguageExpressionMap passes the internal-name form to
 * getExpressionMap, which splits text into an ordered map from each variable to the text before
 * it.
 */
package org.evtara.dsl.support;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.evtara.rule.support.RuleUtils;
import org.evtara.util.LogUtils;
import org.evtara.util.StringUtils;

public class DslResourceUtils {

    /**
     * Keys of the two-entry map built by getLanguageExpressionRuleMappingMap;
     * getLanguageExpressionMap reads the LANGUAGEEXPRESSION entry back.
     */
    public final static String LANGUAGEEXPRESSION = "LANGUAGEEXPRESSION";
    public final static String RULEMAPPING = "RULEMAPPING";
    private static LogUtils logger = LogUtils.getLogger(DslResourceUtils.class);

    public static String getStrippedLanguageExpression(DslResourceLkDTO dslResourceLkDTO) {
        String languageExpression = dslResourceLkDTO.getLanguageExpression();

        // Deletes each whitespace run followed by "}" with no brace in between, so "{ 1 }" becomes
        // "{1}" and the exact "{key}" match below can find it.
        languageExpression = languageExpression.replaceAll("\\s+(?=[^{}]*\\})", ""); // remove spaces in the special variable area

        List<DslResourceVarLkDTO> dslResourceVarLkDTOs = dslResourceLkDTO.getDslResourceVarLkDTOs();

        for (DslResourceVarLkDTO dslResourceVarLkDTO : dslResourceVarLkDTOs) {
            // Placeholders are removed outright, which can leave doubled spaces around them; the
            // whitespace collapse further down joins these back to one.
            languageExpression = languageExpression.replace("{" + dslResourceVarLkDTO.getVarKey() + "}", "");
        }

        languageExpression = RuleUtils.stripSquareBrackets(languageExpression);

        int slashPos = 0;

        // remove the escape character
        while (slashPos >= 0) {
            // The first remaining backslash is cut on each pass, so every backslash goes, and a
            // pair of adjacent backslashes loses both characters.
            slashPos = languageExpression.indexOf("\\");

            if (slashPos < 0) {
                break;
            }

            languageExpression = languageExpression.substring(0, slashPos)
                    + languageExpression.substring(slashPos + 1);
        }

        languageExpression = languageExpression.replaceAll("\\s+", " ");

        return languageExpression.trim();
    }

    public static Map<String, String> getLanguageExpressionRuleMappingMap(DslResourceLkDTO dslResourceLkDTO, boolean useInternalName) {
        String languageExpression = null;
        String ruleMapping = null;
        Map<String, String> expressionMap = new HashMap<>();

        languageExpression = dslResourceLkDTO.getLanguageExpression();
        ruleMapping = dslResourceLkDTO.getRuleMapping();

        // Both strings get the same cleanup, so "{ 2 }" in either one matches "{2}" in the loop
        // below.
        languageExpression = stripSpacesAroundBraces(languageExpression);
        ruleMapping = stripSpacesAroundBraces(ruleMapping);

        List<DslResourceVarLkDTO> dslResourceVarLkDTOs = dslResourceLkDTO.getDslResourceVarLkDTOs();

        for (DslResourceVarLkDTO dslResourceVarLkDTO : dslResourceVarLkDTOs) {
            Integer varKey = dslResourceVarLkDTO.getVarKey();
            String name = dslResourceVarLkDTO.getVariableName();

            // With useInternalName, a var with key 2 and internal name amt turns "{2}" into
            // "{amt}" instead of into its variable name.
            if (useInternalName) {
                name = dslResourceVarLkDTO.getInternalName();
            }

            languageExpression = languageExpression.replace("{" + varKey + "}", "{" + name + "}");
            ruleMapping = ruleMapping.replace("{" + varKey + "}", "{" + name + "}");
        }

        // Only the variable-name form has square brackets and slashes stripped, and only in the
        // language expression; the rule mapping keeps them.
        if (!useInternalName) {
            languageExpression = RuleUtils.stripSquareBrackets(languageExpression);
            languageExpression = RuleUtils.stripSlash(languageExpression);
        }

        expressionMap.put(LANGUAGEEXPRESSION, languageExpression);
        expressionMap.put(RULEMAPPING, ruleMapping);

        return expressionMap;
    }

    public static String stripSpacesAroundBraces(String stringToStrip) {
        // Input that StringUtils.isEmpty reports as empty is returned unchanged.
        if (!StringUtils.isEmpty(stringToStrip)) {
            stringToStrip = stringToStrip.replaceAll("\\s+(?=[^{}]*\\})", "");
            // These match the two-character sequences backslash-brace, so escaped braces are
            // deleted whole rather than left as literal braces.
            stringToStrip = stringToStrip.replace("\\{", "");
            stringToStrip = stringToStrip.replace("\\}", "");
        }

        return stringToStrip;
    }

    public static Map<String, String> getLanguageExpressionMap(DslResourceLkDTO dslResourceLkDTO) {
        // Always the internal-name form, with trailing text kept.
        Map<String, String> languageExpressionRuleMappingMap = getLanguageExpressionRuleMappingMap(dslResourceLkDTO, true);
        String languageExpression = languageExpressionRuleMappingMap.get(LANGUAGEEXPRESSION);

        return getExpressionMap(languageExpression, true);
    }

    /**
     * Maps each variable name, in order of appearance, to the text just before it. Parsing stops
     * when a "{" is left with no "}" in the rest of the text.
     */
    public static Map<String, String> getExpressionMap(String expression, boolean includeTrailingText) {
        int rightBracketIndexPos;
        int counter = 0;
        int leftBracketIndexPos;
        int entityStartPos;
        int entityEndPos;
        Map<String, String> expressionMap = new LinkedHashMap<>();
        String expressionToParse = expression;

        // strip any {entity:...} directives
        while (true) {
            // Searches a lower-cased copy so "{Entity:" also matches, then cuts the original from
            // there through the next "}" and trims what follows, e.g. "{entity:x} Pay {a}" leaves
            // "Pay {a}".
            String entityExpression = expressionToParse.toLowerCase();

            entityStartPos = entityExpression.indexOf("{entity:");
            entityEndPos = entityExpression.indexOf("}", entityStartPos);

            if (entityStartPos < 0 || entityEndPos < 0) {
                break;
            }

            expressionToParse = expressionToParse.substring(0, entityStartPos) + expressionToParse.substring(entityEndPos + 1).trim();
        }

        while (true) {
            leftBracketIndexPos = expressionToParse.indexOf("{");

            if (leftBracketIndexPos < 0) {
                break;
            }

            rightBracketIndexPos = expressionToParse.indexOf("}");

            if (rightBracketIndexPos < 0) {
                break;
            }

            // Counts variables found so far; its parity decides the spacing below.
            counter += 1;

            String variable = expressionToParse.substring(leftBracketIndexPos + 1, rightBracketIndexPos);

            // Braces nested inside the variable; the end position then comes from
            // RuleUtils.getRightBracketPos instead of the first "}".
            if (variable.indexOf("{") >= 0) {
                // nested braces: use the matching closing bracket
                rightBracketIndexPos = RuleUtils.getRightBracketPos(expressionToParse);
                variable = expressionToParse.substring(leftBracketIndexPos + 1, rightBracketIndexPos);
            }

            String strippedExpression = RuleUtils.stripSlash(RuleUtils.stripSquareBrackets(StringUtils.trimLeadingTrailingSpaces(expressionToParse.substring(0, leftBracketIndexPos)))) + " ";

            // Every second variable's text also gets a leading space: "Pay {a} to {b}" yields a to
            // "Pay " and b to " to ", as long as the strip helpers leave plain words alone.
            if (counter % 2 == 0) {
                strippedExpression = " " + strippedExpression;
            }

            // keep only the part of the variable before the colon
            int colonPos = variable.indexOf(":");

            // A suffix after the colon is dropped, so "{amount:number}" is keyed as amount.
            if (colonPos >= 0) {
                variable = variable.substring(0, colonPos);
            }

            // A repeated variable name overwrites the earlier text but keeps its first position in
            // the LinkedHashMap.
            expressionMap.put(variable, strippedExpression);

            expressionToParse = StringUtils.trimLeadingTrailingSpaces(expressionToParse.substring(rightBracketIndexPos + 1));
        }

        // Leftover text is added, with a leading space, only when at least one variable was found;
        // "Pay {a} now" adds TrailingText mapped to " now".
        if (includeTrailingText && expressionToParse != null && expressionToParse.length() > 0 && expressionMap.size() > 0) {
            expressionToParse = " " + expressionToParse;
            expressionMap.put("TrailingText", RuleUtils.stripSlash(RuleUtils.stripSquareBrackets(expressionToParse)));
        }

        return expressionMap;
    }
}
