/*
 * Keeps a named metric with an id and a lastUpdated value. The setters overwrite fields in place,
 * so updating lastUpdated does not touch metricName or metricId.
 */
package app.db.model;

public class Metric {
    private Long lastUpdated;
    private String metricName;
    private Long metricId;

    public Long getLastUpdated(){
        return lastUpdated;
    }

    public String getMetricName(){
        return metricName;
    }

    public Long getMetricId(){
        return metricId;
    }

    public void setLastUpdated(Long lastUpdated){
        this.lastUpdated = lastUpdated;
    }

    public void setMetricName(String metricName){
        this.metricName = metricName;
    }

    public void setMetricId(Long metricId){
        this.metricId = metricId;
    }

}
