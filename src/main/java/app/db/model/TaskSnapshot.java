/*
 * Captures a task's id, title and createdAt value as three plain fields. The setters replace
 * values outright, and the getters return them as stored, or null when unset.
 */
package app.db.model;

public class TaskSnapshot {
    private Long createdAt;
    private String title;
    private Long taskId;

    public Long getCreatedAt(){
        return createdAt;
    }

    public String getTitle(){
        return title;
    }

    public Long getTaskId(){
        return taskId;
    }

    public void setCreatedAt(Long createdAt){
        this.createdAt = createdAt;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setTaskId(Long taskId){
        this.taskId = taskId;
    }

}
