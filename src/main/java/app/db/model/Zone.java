/*
 * Describes a named zone with a code, a region and a radius.
 */
package app.db.model;

public class Zone {
    private String code;
    private String region;
    /**
     * Unlike the other fields, radiusMeters is a primitive long, so an unset zone reads 0 rather
     * than null, and setRadiusMeters cannot take null. A caller passing a null Long gets a
     * NullPointerException when it is unboxed.
     */
    private long radiusMeters;
    private Long zoneId;
    private String name;

    public String getCode(){
        return code;
    }

    public Long getZoneId(){
        return zoneId;
    }

    public String getName(){
        return name;
    }

    public String getRegion(){
        return region;
    }

    public long getRadiusMeters(){
        return radiusMeters;
    }

    public void setCode(String code){
        this.code = code;
    }

    public void setZoneId(Long zoneId){
        this.zoneId = zoneId;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setRegion(String region){
        this.region = region;
    }

    public void setRadiusMeters(long radiusMeters){
        this.radiusMeters = radiusMeters;
    }

}
