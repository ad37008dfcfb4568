/*
 * Models a folder that can refer to a parent through parentFolderId, another folder's id. The
 * value is a Long, so it reads null when never set, and the setters store whatever id is given.
 */
package app.db.model;

public class Folder {
    private Long parentFolderId;
    private String folderName;
    private Long folderId;

    public Long getParentFolderId(){
        return parentFolderId;
    }

    public String getFolderName(){
        return folderName;
    }

    public Long getFolderId(){
        return folderId;
    }

    public void setParentFolderId(Long parentFolderId){
        this.parentFolderId = parentFolderId;
    }

    public void setFolderName(String folderName){
        this.folderName = folderName;
    }

    public void setFolderId(Long folderId){
        this.folderId = folderId;
    }

}
