/*
 * Describes a trip between two cities, with a driver, a departure time, a distance and a status.
 */
package app.db.model;

public class Route {
    private String originCity;
    private Long driverId;
    private String destinationCity;
    private Long routeId;
    /**
     * distanceKm is a Double stored as given. It is not worked out from the two city names, so
     * changing originCity or destinationCity leaves it unchanged.
     */
    private Double distanceKm;
    /**
     * status is free text with no fixed set of values here, so setStatus accepts any string, null
     * included.
     */
    private String status;
    private Long departureTime;
    public String getOriginCity() {
        return originCity;

    }
    public Long getDepartureTime() {
        return departureTime;

    }
    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;

    }
    public void setStatus(String status1) {
        this.status = status1;

    }
    public Long getDriverId() {
        return driverId;

    }
    public String getStatus() {
        return status;

    }
    public void setOriginCity(String originCity) {
        this.originCity = originCity;

    }
    public void setDepartureTime(Long departureTime) {
        this.departureTime = departureTime;

    }
    public void setDriverId(Long driverId1) {
        this.driverId = driverId1;

    }
    public Double getDistanceKm() {
        return distanceKm;

    }
    public void setDestinationCity(String destinationCity1) {
        this.destinationCity = destinationCity1;

    }
    public String getDestinationCity() {
        return destinationCity;

    }
    public Long getRouteId() {
        return routeId;

    }
    public void setRouteId(Long routeId1) {
        this.routeId = routeId1;

    }

}
