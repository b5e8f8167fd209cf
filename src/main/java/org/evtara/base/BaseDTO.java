package org.evtara.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.evtara.enumeration.DTOState;

/**
 * Base of every DTO: an identity made with the DTO, its change state and its child lists, kept
 * by child DTO class.
 */
public abstract class BaseDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private final UUID uuid = UUID.randomUUID();
    private DTOState dtoState = DTOState.NEW;
    private final Map<Class<?>, List<?>> childrenDTOs = new HashMap<>();

    public UUID getUuid() {
        return uuid;
    }

    public void setDTOState(DTOState dtoState) {
        this.dtoState = dtoState;
    }

    /**
     * Marks an UNSET DTO UPDATED when updated is true; any other state is kept.
     */
    public void setUpdated(boolean updated) {
        if (updated && dtoState == DTOState.UNSET) {
            dtoState = DTOState.UPDATED;
        }
    }

    public boolean isChanged(Object oldValue, Object newValue) {
        return !Objects.equals(oldValue, newValue);
    }

    public boolean isDeleted() {
        return dtoState == DTOState.DELETED;
    }

    /**
     * Returns the states of this DTO and of all its children, at every depth.
     */
    public Set<DTOState> getDTOStates() {
        Set<DTOState> dtoStates = EnumSet.of(dtoState);
        for (List<?> children : childrenDTOs.values()) {
            for (Object child : children) {
                dtoStates.addAll(((BaseDTO) child).getDTOStates());
            }
        }
        return dtoStates;
    }

    /**
     * Returns the DTO's own list of children of the class, so adding to it adds a child; the
     * query class names how the server retrieves them.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseDTO> List<T> getChildrenDTOs(Class<?> queryClass, Class<T> dtoClass) {
        return (List<T>) childrenDTOs.computeIfAbsent(dtoClass, key -> new ArrayList<T>());
    }

    public <T extends BaseDTO> void setChildrenDTOs(Class<T> dtoClass, List<T> children) {
        childrenDTOs.put(dtoClass, children);
    }
}
