/*
 * Describes a project: name, code, description, colour code, owner, priority, start, due and
 * completion values, an archived flag and a version number. Every field is set and read on its
 * own. Nothing here compares dueDate with startDate or ties completedAt to archived.
 */
package app.db.model;

public class Project {
    private String code;
    private String description;
    private Boolean archived;
    private String colorCode;
    private String name;
    private Long dueDate;
    /**
     * completedAt reads null until set, so a caller can tell an unset completion apart from any
     * stored time value.
     */
    private Long completedAt;
    private Long ownerId;
    private Long startDate;
    /**
     * priority is an Integer, so it reads null when unset and must be checked before it is used as
     * an int.
     */
    private Integer priority;
    private Long projectId;
    /**
     * version is a plain Long that changes only through setVersion. The class never increments it,
     * so any counting scheme lives in the code that calls the setter.
     */
    private Long version;
    public void setCode(String code1) {
        this.code = code1;

    }
    public void setDescription(String description1) {
        this.description = description1;

    }
    public void setArchived(Boolean archived1) {
        this.archived = archived1;

    }
    public void setCompletedAt(Long completedAt1) {
        this.completedAt = completedAt1;

    }
    public Long getOwnerId() {
        return ownerId;

    }
    public void setOwnerId(Long ownerId1) {
        this.ownerId = ownerId1;

    }
    public Long getStartDate() {
        return startDate;

    }
    public void setStartDate(Long startDate1) {
        this.startDate = startDate1;

    }
    public String getColorCode() {
        return colorCode;

    }
    public void setColorCode(String colorCode1) {
        this.colorCode = colorCode1;

    }
    public String getName() {
        return name;

    }
    public String getDescription() {
        return description;

    }
    public void setName(String name1) {
        this.name = name1;

    }
    public Boolean getArchived() {
        return archived;

    }
    public Long getCompletedAt() {
        return completedAt;

    }
    public String getCode() {
        return code;

    }
    public Long getDueDate() {
        return dueDate;

    }
    public Integer getPriority() {
        return priority;

    }
    public void setDueDate(Long dueDate1) {
        this.dueDate = dueDate1;

    }
    public void setPriority(Integer priority1) {
        this.priority = priority1;

    }
    public Long getVersion() {
        return version;

    }
    public Long getProjectId() {
        return projectId;

    }
    public void setProjectId(Long projectId1) {
        this.projectId = projectId1;

    }
    public void setVersion(Long version1) {
        this.version = version1;

    }

}
