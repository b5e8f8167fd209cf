/*
 * Remote EJB view for DslResourceLkDTO that extends BaseMGRRemote with exportDsl. exportDsl takes
 * the DTO, a version string and the caller's SessionDTO, and returns a byte array. Callers must
 * handle the validation, not-found, MtsException, authentication, authorization and I/O exceptions
 * it declares.
 */
package org.evtara.ejb.remote;

import java.io.IOException;

import javax.ejb.Remote;

import org.evtara.base.BaseMGRRemote;
import org.evtara.dto.SessionDTO;
import org.evtara.dto.lookup.DslResourceLkDTO;
import org.evtara.exceptions.AuthenticationException;
import org.evtara.exceptions.AuthorizationException;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.NotFoundException;
import org.evtara.exceptions.ValidationException;

@Remote
public interface DslResourceLkMGRRemote extends BaseMGRRemote<DslResourceLkDTO> {


    public byte[] exportDsl(DslResourceLkDTO dslResourceLkDto, String version, SessionDTO sessionDTO) 
            throws ValidationException, NotFoundException, MtsException, AuthenticationException, 
            AuthorizationException, IOException;
    
}
