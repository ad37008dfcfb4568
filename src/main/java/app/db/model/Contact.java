/*
 * Records where a person sits in an organisation: department, office and job title, keyed by
 * personId. Every setter stores its argument unchanged and every getter returns the field, so null
 * and empty strings pass through as given.
 */
package app.db.model;

public class Contact {
    private String department;
    private String office;
    private String jobTitle;
    private Long personId;
    public void setDepartment(String department) {
        this.department = department;

    }
    public String getDepartment() {
        return department;

    }
    public Long getPersonId() {
        return personId;

    }
    public void setOffice(String office) {
        this.office = office;

    }
    public String getOffice() {
        return office;

    }
    public String getJobTitle() {
        return jobTitle;

    }
    public void setJobTitle(String jobTitle1) {
        this.jobTitle = jobTitle1;

    }
    public void setPersonId(Long personId1) {
        this.personId = personId1;

    }

}
