/*
 * Stands in for the remote rule server's rule manager bean: not part of the library. It keeps no
 * store: it exports and compiles the rule it is given, whatever the version, with Drools.
 */
package org.evtara.stub;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.drools.compiler.lang.dsl.DSLTokenizedMappingFile;
import org.drools.compiler.lang.dsl.DefaultExpander;
import org.evtara.dsl.support.DslResourceUtils;
import org.evtara.dto.RuleDTO;
import org.evtara.dto.RuleDslResourceDTO;
import org.evtara.dto.RuleDslResourceValueDTO;
import org.evtara.dto.SessionDTO;
import org.evtara.ejb.remote.RuleMGRRemote;
import org.evtara.enumeration.DslScope;
import org.evtara.enumeration.RuleErrorCode;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.ValidationException;
import org.kie.api.io.ResourceType;
import org.kie.internal.builder.KnowledgeBuilder;
import org.kie.internal.builder.KnowledgeBuilderFactory;
import org.kie.internal.io.ResourceFactory;

/**
 * Builds DSLR text from the rule's name, optional dialect and salience, and its condition and
 * consequence resources, then expands it into DRL with a DSL made from the DSL lines of all the
 * rule's resources. The compile method builds on exportDrl, which builds on getDslr. Errors in DSL
 * parsing, in expansion or in the compiled DRL come back as ValidationException, each with its
 * RuleErrorCode, and an IOException while compiling comes back as MtsException.
 */
public class RuleMGRBean implements RuleMGRRemote {

    @Override
    public byte[] exportDslr(RuleDTO ruleDto, String version, SessionDTO sessionDTO) {
        return getDslr(ruleDto).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] exportDrl(RuleDTO ruleDto, String version, SessionDTO sessionDTO) throws ValidationException, IOException {
        return getDrl(ruleDto).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void compile(RuleDTO ruleDto, SessionDTO sessionDTO) throws ValidationException, MtsException {
        KnowledgeBuilder knowledgeBuilder = KnowledgeBuilderFactory.newKnowledgeBuilder();
        try {
            knowledgeBuilder.add(ResourceFactory.newByteArrayResource(exportDrl(ruleDto, null, sessionDTO)), ResourceType.DRL);
        } catch (IOException e) {
            throw new MtsException("compile: " + e, e);
        }
        if (knowledgeBuilder.hasErrors()) {
            throw new ValidationException(RuleErrorCode.KnowledgeBuilderError + ": " + knowledgeBuilder.getErrors());
        }
    }

    private static String getDslr(RuleDTO ruleDto) {
        StringBuilder dslr = new StringBuilder("rule \"" + ruleDto.getRuleName() + "\"\n");
        if (ruleDto.getDroolsDialect() != null) {
            dslr.append("    dialect \"").append(ruleDto.getDroolsDialect().getCode()).append("\"\n");
        }
        if (ruleDto.getSalient() != null) {
            dslr.append("    salience ").append(ruleDto.getSalient()).append("\n");
        }
        dslr.append("when\n");
        appendLines(dslr, ruleDto, DslScope.Condition);
        dslr.append("then\n");
        appendLines(dslr, ruleDto, DslScope.Consequence);
        return dslr.append("end\n").toString();
    }

    /**
     * One line a resource of the scope: its expression with each variable replaced by the value
     * that the resource holds for it.
     */
    private static void appendLines(StringBuilder dslr, RuleDTO ruleDto, DslScope dslScope) {
        for (RuleDslResourceDTO ruleDslResourceDTO : ruleDto.getRuleDslResourceDTOs(dslScope)) {
            Map<String, String> expressionMap = DslResourceUtils.getLanguageExpressionMap(ruleDslResourceDTO.getDslResourceLkDTO());
            StringBuilder line = new StringBuilder();
            if (expressionMap.isEmpty()) {
                line.append(DslResourceUtils.getStrippedLanguageExpression(ruleDslResourceDTO.getDslResourceLkDTO()));
            }
            for (Map.Entry<String, String> entry : expressionMap.entrySet()) {
                line.append(entry.getValue());
                if (!"TrailingText".equals(entry.getKey())) {
                    line.append(getValue(ruleDslResourceDTO, entry.getKey()));
                }
            }
            dslr.append("    ").append(line).append("\n");
        }
    }

    private static String getValue(RuleDslResourceDTO ruleDslResourceDTO, String internalName) {
        for (RuleDslResourceValueDTO ruleDslResourceValueDTO : ruleDslResourceDTO.getRuleDslResourceValueDTOs()) {
            if (internalName.equals(ruleDslResourceValueDTO.getDslResourceVarLkDTO().getInternalName())) {
                return ruleDslResourceValueDTO.getValue();
            }
        }
        return null;
    }

    /**
     * The DSLR expanded with the DSL lines of the rule's resources.
     */
    private static String getDrl(RuleDTO ruleDto) throws ValidationException, IOException {
        StringBuilder dsl = new StringBuilder();
        for (RuleDslResourceDTO ruleDslResourceDTO : ruleDto.getRuleDslResourceDTOs()) {
            dsl.append(DslResourceLkMGRBean.getDslLine(ruleDslResourceDTO.getDslResourceLkDTO()));
        }
        DSLTokenizedMappingFile dslMappingFile = new DSLTokenizedMappingFile();
        if (!dslMappingFile.parseAndLoad(new StringReader(dsl.toString()))) {
            throw new ValidationException(RuleErrorCode.DslParserError + ": " + dslMappingFile.getErrors());
        }
        DefaultExpander expander = new DefaultExpander();
        expander.addDSLMapping(dslMappingFile.getMapping());
        String drl = expander.expand(getDslr(ruleDto));
        if (expander.hasErrors()) {
            throw new ValidationException(RuleErrorCode.DslrExpanderError + ": " + expander.getErrors());
        }
        return drl;
    }
}
