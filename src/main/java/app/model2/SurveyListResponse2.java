/*
 * A mutable result made of two ints and one list typed List<?>, where the last setter called wins:
 * setUserRole(2) followed by setRoleLevel(5) leaves getType() at 5. Both ints start at 0 and the
 * list starts as null until a setter runs.
 */
package app.model2;

import java.util.List;

/**
 * A list handed to a listener with a number that tells which list it is (an attendance type, a
 * user role or role level) and the entity or type the list was asked for. Callers name the same
 * values differently: type, user role and role level are one number; required entity and required
 * type are one; list, content and items are one list.
 */
public class SurveyListResponse2 {
    private int type;
    private int requiredType;
    /**
     * Wildcard-typed, so getList and getItems hand back the same list, and a reader must cast each
     * element to the type it expects.
     */
    private List<?> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserRole(int userRole) {
        this.type = userRole;
    }

    public void setRoleLevel(int roleLevel) {
        this.type = roleLevel;
    }

    public int getRequiredType() {
        return requiredType;
    }

    public void setRequiredType(int requiredType) {
        this.requiredType = requiredType;
    }

    public void setRequiredEntity(int requiredEntity) {
        this.requiredType = requiredEntity;
    }

    public List<?> getList() {
        return list;
    }

    public List<?> getItems() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setContent(List<?> content) {
        this.list = content;
    }
}
