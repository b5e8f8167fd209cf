package org.evtara.base;

/**
 * Base of the remote manager interfaces, typed by the DTO that the manager serves.
 */
public interface BaseMGRRemote<T extends BaseDTO> {
}
