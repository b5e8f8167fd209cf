/*
 * Client-side implementation of RuleMGRRemote whose three operations each forward their name and
 * arguments to the inherited mtsInvokeFind helper, two of them returning the result as bytes.
 */
package org.evtara.client.support;

import java.io.IOException;

import org.evtara.base.BaseMGRClient;
import org.evtara.dto.RuleDTO;
import org.evtara.dto.SessionDTO;
import org.evtara.ejb.remote.RuleMGRRemote;
import org.evtara.exceptions.AuthenticationException;
import org.evtara.exceptions.AuthorizationException;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.NotFoundException;
import org.evtara.exceptions.ValidationException;

public class RuleMGRClient extends BaseMGRClient<RuleDTO, RuleMGRRemote> implements RuleMGRRemote {

    public RuleMGRClient() {
        super(RuleMGRClient.class);
    }

    @Override
    public byte[] exportDslr(RuleDTO searchCriteriaDTO, String queryClass,
            SessionDTO sessionDTO) throws ValidationException,
            NotFoundException, MtsException, AuthenticationException,
            AuthorizationException, IOException {
        // The result is cast to a byte array, so any other returned type raises ClassCastException
        // here.
        return (byte[]) mtsInvokeFind("exportDslr", new Object[] {searchCriteriaDTO, queryClass, sessionDTO});
    }

    @Override
    public byte[] exportDrl(RuleDTO searchCriteriaDTO, String queryClass,
            SessionDTO sessionDTO) throws ValidationException,
            NotFoundException, MtsException, AuthenticationException,
            AuthorizationException, IOException {
        // Same path as exportDslr; only the operation name passed on differs.
        return (byte[]) mtsInvokeFind("exportDrl", new Object[] {searchCriteriaDTO, queryClass, sessionDTO});
    }

    @Override
    public void compile(RuleDTO ruleDTO, SessionDTO sessionDTO)
            throws ValidationException, NotFoundException,
            MtsException, AuthenticationException,
            AuthorizationException {
        // The helper's return value is dropped, so the caller learns of any problem only through
        // exceptions thrown from this call.
        mtsInvokeFind("compile", new Object[] {ruleDTO, sessionDTO});
    }

}
