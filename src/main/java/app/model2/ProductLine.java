/*
 * A Serializable list item filled through one of three constructors or through its setters. The
 * no-argument form leaves every reference field null and selected false, the two-argument form
 * sets id and name, and the three-argument form adds code. No field is required, so any getter
 * other than isSelected may return null.
 */
package app.model2;

import java.io.Serializable;

/**
 * An item offered for selection in a list or dialog: the id and name of what it stands for, the id
 * of the row linking it to its owner (mappingId), and the extra values some lists carry along.
 */
public class ProductLine implements Serializable {
    private Long id;
    private String name;
    private String code;
    private Long mappingId;
    private Long parentId;
    /**
     * A Boolean rather than a boolean, so an item whose deleted flag was never set reads as null,
     * not false.
     */
    private Boolean deleted;
    /**
     * A primitive that starts false, so isSelected never returns null, unlike getDeleted.
     */
    private boolean selected;
    private Long userId;
    private String userName;
    private String userCode;
    private Long shiftId;
    private String shiftName;

    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public ProductLine() {
    }

    /**
     * Sets only id and name; code stays null, as do the mapping, parent, user and shift values.
     */
    public ProductLine(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Like the two-argument form with code added: new ProductLine(3L, "A", "X") still leaves
     * mappingId, parentId and the user and shift values null.
     */
    public ProductLine(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMappingId() {
        return mappingId;
    }

    public void setMappingId(Long mappingId) {
        this.mappingId = mappingId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
}
