/*
 * Client-side implementation of the DslResourceLkMGRRemote interface whose single operation
 * forwards its arguments to the inherited mtsInvokeFind helper and hands back the result as raw
 * bytes.
 */
package org.evtara.client.support;

import java.io.IOException;

import org.evtara.base.BaseMGRClient;
import org.evtara.dto.SessionDTO;
import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.ejb.remote.DslResourceLkMGRRemote;
import org.evtara.exceptions.AuthenticationException;
import org.evtara.exceptions.AuthorizationException;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.NotFoundException;
import org.evtara.exceptions.ValidationException;

public class DslResourceLkMGRClient extends BaseMGRClient<DslResourceLkDTO, DslResourceLkMGRRemote> implements DslResourceLkMGRRemote {

    public DslResourceLkMGRClient() {
        super(DslResourceLkMGRClient.class);
    }

    @Override
    public byte[] exportDsl(DslResourceLkDTO searchCriteriaDTO, String queryClass,
            SessionDTO sessionDTO) throws ValidationException,
            NotFoundException, MtsException, AuthenticationException,
            AuthorizationException, IOException {
        // The operation name and an argument array in the parameters' order are passed on; a
        // result that is not a byte array fails the cast with ClassCastException.
        return (byte[]) mtsInvokeFind("exportDsl", new Object[] {searchCriteriaDTO, queryClass, sessionDTO});
    }

}
