/*
 * Observable pair of an organization Project and an enabled flag; copy duplicates both into a new
 * instance, sharing the Project reference and returning null for a null source.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Project;

public class OrganizationToggle extends BaseObservable {

    private Project organization;
    private boolean enabled;

    public static OrganizationToggle copy(OrganizationToggle source) {
        if (source == null) return null;
        OrganizationToggle dest = new OrganizationToggle();
        dest.organization = source.organization;
        dest.enabled = source.enabled;
        return dest;
    }

    public Project getOrganization() {
        return organization;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike the organization setter, this one has no change check: calling setEnabled(true) twice
     * notifies twice.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(161);
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

}
