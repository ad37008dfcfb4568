/*
 * Observable pair of a product and an organization. Setters notify listeners only when handed a
 * different object, and copy shares both references with a new instance.
 */
package app.search;

import androidx.databinding.BaseObservable;
import app.db.model.Product;
import app.db.model.Project;

public class TargetFilter extends BaseObservable {

    private Product product;
    private Project organization;

    /**
     * Null in, null out; no notification fires because fields are set directly.
     */
    public static TargetFilter copy(TargetFilter filter){
        if(filter == null) return null;
        TargetFilter dest = new TargetFilter();
        dest.product = filter.product;
        dest.organization = filter.organization;
        return dest;
    }

    public Project getOrganization() {
        return organization;
    }

    public Product getProduct() {
        return product;
    }

    public void setOrganization(Project organization) {
        if(this.organization != organization){
            this.organization = organization;
            notifyPropertyChanged(75);
        }
    }

    /**
     * Setting the same Product twice notifies once; null is accepted and counts as a change from a
     * non-null value.
     */
    public void setProduct(Product product) {
        if(this.product != product){
            this.product = product;
            notifyPropertyChanged(163);
        }
    }

}
