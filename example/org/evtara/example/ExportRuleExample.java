/*
 * Builds a rule DTO with one Condition and one Consequence resource, asks the remote managers to
 * render it as DSL, DSLR and DRL, and then compiles it. dslResource makes a lookup resource whose
 * variables are keyed 1, 2, … in the order of the internal names given. ruleDslResource binds
 * values to those variables by position. rule joins the two resources, and main prints the DSL of
 * each resource before the DSLR and DRL of the whole rule. A rejected compile prints its
 * ValidationException message, and any other exception leaves main.
 */
package org.evtara.example;

import java.nio.charset.StandardCharsets;

import org.evtara.client.support.DslResourceLkMGRClient;
import org.evtara.client.support.RuleMGRClient;
import org.evtara.dto.RuleDTO;
import org.evtara.dto.RuleDslResourceDTO;
import org.evtara.dto.RuleDslResourceValueDTO;
import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.dto.lookup.DslResourceVarLkDTO;
import org.evtara.enumeration.DroolsDialect;
import org.evtara.enumeration.DslScope;
import org.evtara.exceptions.ValidationException;

/**
 * Builds a rule with one Condition and one Consequence DSL resource, prints its DSL, DSLR and DRL
 * as the rule server exports them, and compiles it.
 *
 * Arguments: the rule's name, the least length of a text, and the message to print for it.
 */
public class ExportRuleExample {

    /**
     * A DSL resource whose variables are written {1}, {2}, ... in both texts, with these internal names.
     */
    public static DslResourceLkDTO dslResource(DslScope dslScope, String languageExpression, String ruleMapping, String... internalNames) {
        DslResourceLkDTO dslResourceLkDTO = new DslResourceLkDTO();
        dslResourceLkDTO.setDslScope(dslScope);
        dslResourceLkDTO.setLanguageExpression(languageExpression);
        dslResourceLkDTO.setRuleMapping(ruleMapping);
        // Keys start at 1, so the first internal name, e.g. "n_length", fills {1} in both the
        // expression and the mapping.
        for (int i = 0; i < internalNames.length; i++) {
            DslResourceVarLkDTO dslResourceVarLkDTO = new DslResourceVarLkDTO();
            dslResourceVarLkDTO.setVarKey(i + 1);
            dslResourceVarLkDTO.setInternalName(internalNames[i]);
            // getDslResourceVarLkDTOs returns the DTO's own child list, so adding to it attaches
            // the variable.
            dslResourceLkDTO.getDslResourceVarLkDTOs().add(dslResourceVarLkDTO);
        }
        return dslResourceLkDTO;
    }

    /**
     * The resource used in a rule, holding a value for each of its variables in order.
     */
    public static RuleDslResourceDTO ruleDslResource(DslResourceLkDTO dslResourceLkDTO, String... values) {
        RuleDslResourceDTO ruleDslResourceDTO = new RuleDslResourceDTO();
        ruleDslResourceDTO.setDslResourceLkDTO(dslResourceLkDTO);
        // Every resource made here gets sortSequence 1, so RuleDslResourceComparator ranks the two
        // resources of rule() as equal.
        ruleDslResourceDTO.setSortSequence(1);
        for (int i = 0; i < values.length; i++) {
            RuleDslResourceValueDTO ruleDslResourceValueDTO = new RuleDslResourceValueDTO();
            // Values pair with variables by index, so passing more values than the resource has
            // variables makes get(i) throw IndexOutOfBoundsException.
            ruleDslResourceValueDTO.setDslResourceVarLkDTO(dslResourceLkDTO.getDslResourceVarLkDTOs().get(i));
            ruleDslResourceValueDTO.setValue(values[i]);
            ruleDslResourceDTO.getRuleDslResourceValueDTOs().add(ruleDslResourceValueDTO);
        }
        return ruleDslResourceDTO;
    }

    /**
     * Builds a Java-dialect rule with salience 10; rule("Long text", "5", "A long text") yields
     * DSLR "There is a Text of at least 5 characters" and DRL "String( length >= 5 )", as
     * RuleMGRClientTest checks.
     */
    public static RuleDTO rule(String ruleName, String leastLength, String message) {
        RuleDTO ruleDTO = new RuleDTO();
        ruleDTO.setRuleName(ruleName);
        ruleDTO.setDroolsDialect(DroolsDialect.Java);
        ruleDTO.setSalient(10);
        ruleDTO.getRuleDslResourceDTOs().add(ruleDslResource(dslResource(DslScope.Condition,
                "There is a [Tt]ext of at least {1} characters", "String( length >= {1} )", "n_length"), leastLength));
        ruleDTO.getRuleDslResourceDTOs().add(ruleDslResource(dslResource(DslScope.Consequence,
                "Print {1}", "System.out.println(\"{1}\");", "s_message"), message));
        return ruleDTO;
    }

    public static void main(String[] args) throws Exception {
        // Needs at least three arguments, or ArrayIndexOutOfBoundsException is thrown before any
        // remote call.
        RuleDTO ruleDTO = rule(args[0], args[1], args[2]);
        DslResourceLkMGRClient dslResourceLkMGRClient = new DslResourceLkMGRClient();
        RuleMGRClient ruleMGRClient = new RuleMGRClient();
        System.out.println("DSL:");
        for (RuleDslResourceDTO ruleDslResourceDTO : ruleDTO.getRuleDslResourceDTOs()) {
            // Each resource is exported on its own, and its bytes are decoded as UTF-8.
            System.out.print(new String(dslResourceLkMGRClient.exportDsl(ruleDslResourceDTO.getDslResourceLkDTO(), null, null), StandardCharsets.UTF_8));
        }
        System.out.println("DSLR:");
        System.out.print(new String(ruleMGRClient.exportDslr(ruleDTO, null, null), StandardCharsets.UTF_8));
        System.out.println("DRL:");
        System.out.print(new String(ruleMGRClient.exportDrl(ruleDTO, null, null), StandardCharsets.UTF_8));
        // Only ValidationException is caught here, so naming and other remote failures still end
        // main with an exception.
        try {
            ruleMGRClient.compile(ruleDTO, null);
            System.out.println("Rule \"" + ruleDTO.getRuleName() + "\" compiled.");
        } catch (ValidationException e) {
            System.out.println(e.getMessage());
        }
    }
}
