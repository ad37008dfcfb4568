/*
 * Records a report's id, format name and generation time. generatedAt is a Calendar kept by
 * reference, so later changes to that object show through getGeneratedAt.
 */
package app.db.model;

import java.util.Calendar;

public class Report {
    private String format;
    private Calendar generatedAt;
    private Long reportId;

    public Calendar getGeneratedAt(){
        return generatedAt;
    }

    public String getFormat(){
        return format;
    }

    public Long getReportId(){
        return reportId;
    }

    public void setGeneratedAt(Calendar generatedAt){
        this.generatedAt = generatedAt;
    }

    public void setFormat(String format){
        this.format = format;
    }

    public void setReportId(Long reportId){
        this.reportId = reportId;
    }

}
