/*
 * Holds the choices that narrow the monthly attendance report as plain mutable fields: two
 * Calendars bounding the range, a status string, a market project and a product. Every setter
 * stores the reference it is given and every getter returns that same reference, so a caller who
 * changes a Calendar after passing it to setStartDate or setEndDate changes the filter too.
 */
package app.search;

import app.db.model.Product;
import app.db.model.Project;

import java.util.Calendar;

/**
 * Date range, approval status, market and user role of the attendance report.
 */
public class AttendanceMonthlyFilter {

    private Calendar startDate;
    private Calendar endDate;
    private String status;
    private Project market;
    /** The user role (stored locally as a Product). */
    private Product product;

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Project getMarket() {
        return market;
    }

    public void setMarket(Project market) {
        this.market = market;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
