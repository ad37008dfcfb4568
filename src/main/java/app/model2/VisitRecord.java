/*
 * Holds a doctor, a product and an amount, plus two lists of further VisitRecord objects, so
 * records can nest. All fields are plain get/set pairs with no checks. Unlike the other model
 * classes here, it is not Serializable.
 */
package app.model2;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ProductDTO;

import java.util.List;

public class VisitRecord {

    private DoctorDTO doctor;
    private ProductDTO product;
    /**
     * Boxed Double, so an unset amount reads as null rather than zero.
     */
    private Double amount;
    /**
     * Both lists hold the same type as their owner; nothing here limits nesting depth or fills
     * them by default.
     */
    private List<VisitRecord> children;
    private List<VisitRecord> related;

    public Double getAmount() {
        return amount;
    }

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public List<VisitRecord> getChildren() {
        return children;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public List<VisitRecord> getRelated() {
        return related;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public void setChildren(List<VisitRecord> children) {
        this.children = children;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setRelated(List<VisitRecord> related) {
        this.related = related;
    }
}
