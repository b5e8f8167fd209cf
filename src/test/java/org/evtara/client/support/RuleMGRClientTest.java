/*
 * Runs the rule from ExportRuleExample.rule through the remote rule manager. The tests check its
 * DSLR text and its substituted DRL body, and that compile succeeds, then fails once the condition
 * mapping names a field String lacks. A nested DTO, remote interface and client are defined with
 * no bean bound at their JNDI name, so a failed lookup can be checked to surface as MtsException.
 */
package org.evtara.client.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.naming.NameNotFoundException;

import org.evtara.annotation.JndiReference;
import org.evtara.base.BaseDTO;
import org.evtara.base.BaseMGRClient;
import org.evtara.base.BaseMGRRemote;
import org.evtara.dto.RuleDTO;
import org.evtara.enumeration.DslScope;
import org.evtara.enumeration.RuleErrorCode;
import org.evtara.example.ExportRuleExample;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.ValidationException;
import org.junit.jupiter.api.Test;

class RuleMGRClientTest {

    private final RuleMGRClient ruleMGRClient = new RuleMGRClient();
    /**
     * JUnit Jupiter creates a new instance for each test by default, so the mapping change in the
     * compile test does not reach the other tests.
     */
    private final RuleDTO ruleDTO = ExportRuleExample.rule("Long text", "5", "A long text");

    @Test
    void exportDslrGivesTheRuleWithEachResourceAsALine() throws Exception {
        // Header lines carry the dialect and salience. Each resource then appears as its
        // expression with {1} replaced by its value and [Tt] rendered as T.
        assertEquals("rule \"Long text\"\n    dialect \"java\"\n    salience 10\n"
                + "when\n    There is a Text of at least 5 characters\n"
                + "then\n    Print A long text\nend\n",
                new String(ruleMGRClient.exportDslr(ruleDTO, "1", null), StandardCharsets.UTF_8));
    }

    @Test
    void exportDrlPutsEachValueInItsMapping() throws Exception {
        String drl = new String(ruleMGRClient.exportDrl(ruleDTO, "1", null), StandardCharsets.UTF_8);
        // Uses contains, so only the when/then body is checked, with 5 and "A long text" put in
        // place of {1}.
        assertTrue(drl.contains("when\n    String( length >= 5 )\nthen\n    System.out.println(\"A long text\");\nend"), drl);
    }

    @Test
    void compileReturnsForAValidRuleAndThrowsValidationExceptionOtherwise() throws Exception {
        ruleMGRClient.compile(ruleDTO, null);

        // After this, the DRL asks String for noSuchField, and the knowledge builder must reject
        // it with a message prefixed by KnowledgeBuilderError.
        ruleDTO.getRuleDslResourceDTOs(DslScope.Condition).get(0).getDslResourceLkDTO().setRuleMapping("String( noSuchField >= {1} )");
        ValidationException e = assertThrows(ValidationException.class, () -> ruleMGRClient.compile(ruleDTO, null));
        assertTrue(e.getMessage().startsWith(RuleErrorCode.KnowledgeBuilderError + ": "), e.getMessage());
        assertTrue(e.getMessage().contains("noSuchField"), e.getMessage());
    }

    /**
     * A root under which this test requires that nothing be bound.
     */
    @JndiReference(root = "java:global/mts/mts-ejb-other")
    static class UndeployedDTO extends BaseDTO {
    }

    interface UndeployedMGRRemote extends BaseMGRRemote<UndeployedDTO> {
    }

    static class UndeployedMGRClient extends BaseMGRClient<UndeployedDTO, UndeployedMGRRemote> {
        /**
         * Passing its own class lets BaseMGRClient read UndeployedDTO and UndeployedMGRRemote from
         * the generic superclass.
         */
        UndeployedMGRClient() {
            super(UndeployedMGRClient.class);
        }

        Object find() throws Exception {
            // The lookup runs before findMethod, so the interface having no find method never
            // matters.
            return mtsInvokeFind("find", new Object[0]);
        }
    }

    @Test
    void aBeanThatIsNotBoundReachesTheCallerAsMtsException() {
        // The name looked up is
        // java:global/mts/mts-ejb-other/UndeployedMGR!org.evtara.client.support.RuleMGRClientTest$UndeployedMGRRemote,
        // because "Remote" is cut from the simple name and the binary name follows the "!".
        MtsException e = assertThrows(MtsException.class, () -> new UndeployedMGRClient().find());
        assertTrue(e.getCause() instanceof NameNotFoundException, String.valueOf(e.getCause()));
    }
}
