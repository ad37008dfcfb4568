/*
 * Holds a tag label within a group, along with a usage count.
 */
package app.db.model;

public class Tag {
    private String label;
    private Long tagId;
    private Long groupId;
    /**
     * usageCount is stored, not counted: it changes only through setUsageCount. To add one, a
     * caller reads the value, for example 7, and sets 8.
     */
    private Long usageCount;
    public String getLabel() {
        return label;

    }
    public void setGroupId(Long groupId1) {
        this.groupId = groupId1;

    }
    public Long getUsageCount() {
        return usageCount;

    }
    public void setTagId(Long tagId) {
        this.tagId = tagId;

    }
    public Long getTagId() {
        return tagId;

    }
    public void setLabel(String label) {
        this.label = label;

    }
    public Long getGroupId() {
        return groupId;

    }
    public void setUsageCount(Long usageCount1) {
        this.usageCount = usageCount1;

    }

}
