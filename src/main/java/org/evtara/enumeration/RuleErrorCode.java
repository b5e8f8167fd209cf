/*
 * Five error kinds, each holding a fixed messageBundle string set at construction and returned
 * unchanged by getMessageBundle; unlike the other enums, it offers no lookup by code.
 */
package org.evtara.enumeration;

public enum RuleErrorCode {

        DslSyntaxError(""),
        DslrSyntaxError(""),
        DslParserError(""),
        DslrExpanderError(""),
        KnowledgeBuilderError("");
        
        private final String messageBundle;
        
        RuleErrorCode(String messageBundle) {
            this.messageBundle = messageBundle;
        }
        
        public String getMessageBundle() {
            return messageBundle;
        }
}
