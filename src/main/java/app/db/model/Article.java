/*
 * Carries an article's id, author id, headline and summary as independent fields with plain
 * getters and setters. Nothing is validated, and every field reads null until its setter runs,
 * since all are object types.
 */
package app.db.model;

public class Article {
    private Long authorId;
    private String headline;
    private String summary;
    private Long articleId;
    public void setAuthorId(Long authorId1) {
        this.authorId = authorId1;

    }
    public Long getAuthorId() {
        return authorId;

    }
    public String getHeadline() {
        return headline;

    }
    public void setSummary(String summary1) {
        this.summary = summary1;

    }
    public String getSummary() {
        return summary;

    }
    public Long getArticleId() {
        return articleId;

    }
    public void setArticleId(Long articleId) {
        this.articleId = articleId;

    }
    public void setHeadline(String headline1) {
        this.headline = headline1;

    }

}
