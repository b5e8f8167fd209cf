/*
 * BaseDTO subclass that adds nothing beyond its serialization version.
 */
package org.evtara.dto.lookup;

import org.evtara.base.BaseDTO;

public class RuleActivationGroupLkDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
}
