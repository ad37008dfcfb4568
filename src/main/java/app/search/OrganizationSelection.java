/*
 * Wraps one organization Project as an observable property, notifying listeners only when a
 * different object is set; copy makes a new wrapper around the same Project, or returns null for
 * null.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;

public class OrganizationSelection extends BaseObservable {

    private Project organization;

    public static OrganizationSelection copy(OrganizationSelection source) {
        if (source == null) return null;
        OrganizationSelection dest = new OrganizationSelection();
        dest.organization = source.organization;
        return dest;
    }

    public Project getOrganization() {
        return organization;
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

}
