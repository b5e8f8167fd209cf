/*
 * BaseDTO subclass that adds nothing beyond its serialization version.
 */
package org.evtara.dto;

import org.evtara.base.BaseDTO;

public class RuleFileDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
}
