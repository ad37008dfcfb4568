/*
 * Holds the id, name, email, phone and image URL of one institute in mutable boxed fields, each
 * with a getter and setter; every field starts null and stays null until its setter runs.
 */
package app.db.model;

/**
 * An institute as the institute list shows it.
 */
public class InstituteList {
    private Long id;
    private String name;
    private String email;
    private String phone;
    /**
     * Kept as a plain string; nothing here checks that it is a well-formed URL.
     */
    private String imageUrl;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
