/*
 * Links a comment body to a post through postId, stored as a plain Long. No check ties it to an
 * existing post, and unset fields read as null.
 */
package app.db.model;

public class Comment {
    private Long postId;
    private Long commentId;
    private String body;

    public void setPostId(Long postId){
        this.postId = postId;
    }

    public Long getPostId(){
        return postId;
    }

    public String getBody(){
        return body;
    }

    public Long getCommentId(){
        return commentId;
    }

    public void setCommentId(Long commentId){
        this.commentId = commentId;
    }

    public void setBody(String body){
        this.body = body;
    }

}
