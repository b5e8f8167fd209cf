/*
 * Remote EJB view for RuleDTO that extends BaseMGRRemote with two byte-array exports, exportDslr
 * and exportDrl, each taking a version string. It also adds compile, which returns nothing and so
 * can report problems only through its declared exceptions.
 */
package org.evtara.ejb.remote;

import java.io.IOException;

import javax.ejb.Remote;

import org.evtara.base.BaseMGRRemote;
import org.evtara.dto.RuleDTO;
import org.evtara.dto.SessionDTO;
import org.evtara.exceptions.AuthenticationException;
import org.evtara.exceptions.AuthorizationException;
import org.evtara.exceptions.MtsException;
import org.evtara.exceptions.NotFoundException;
import org.evtara.exceptions.ValidationException;

@Remote
public interface RuleMGRRemote extends BaseMGRRemote<RuleDTO> {

	public byte[] exportDslr(RuleDTO ruleDto, String version, SessionDTO sessionDTO)
			throws ValidationException, NotFoundException, MtsException, AuthenticationException, 
			AuthorizationException, IOException;

	public byte[] exportDrl(RuleDTO ruleDto, String version, SessionDTO sessionDTO)
			throws ValidationException, NotFoundException, MtsException, AuthenticationException, 
			AuthorizationException, IOException;

	/**
	 * Unlike the two exports, compile does not declare IOException, so remote callers need not
	 * handle I/O failure for it.
	 */
	public void compile(RuleDTO ruleDto, SessionDTO sessionDTO)
			throws ValidationException, NotFoundException, MtsException, AuthenticationException, 
			AuthorizationException;


}
