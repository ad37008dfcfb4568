/*
 * A plain holder the visit list fills: one user's name, a count, a doctor and the date groups
 * below it.
 */
package app.model2;

import com.dalveno.generic.dto.DoctorDTO;
import java.util.List;

/** Doctor visits of one user, grouped by visit date, as the visit list shows them. */
public class DoctorVisitGroup {
  private String userName;
  /**
   * Set on its own; nothing here keeps it equal to the number of groups or visits.
   */
  private int count;
  private DoctorDTO doctor;
  private List<VisitDateGroup> groups;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public DoctorDTO getDoctor() {
    return doctor;
  }

  public void setDoctor(DoctorDTO doctor) {
    this.doctor = doctor;
  }

  public List<VisitDateGroup> getGroups() {
    return groups;
  }

  public void setGroups(List<VisitDateGroup> groups) {
    this.groups = groups;
  }
}
