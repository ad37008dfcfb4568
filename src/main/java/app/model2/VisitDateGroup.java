/*
 * A plain holder pairing a Calendar day with its list of brand DTOs; the Calendar is kept by
 * reference, so changing the caller's Calendar after setDate also changes what getDate returns.
 */
package app.model2;

import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.Calendar;
import java.util.List;

/**
 * One planned visit day of a doctor with the brands planned for it.
 */
public class VisitDateGroup {
    private Calendar date;
    private List<ProductBrandDTO> brands;

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public List<ProductBrandDTO> getBrands() {
        return brands;
    }

    public void setBrands(List<ProductBrandDTO> brands) {
        this.brands = brands;
    }
}
