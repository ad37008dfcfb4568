/*
 * Describes an event with a title, description, category, start time, a venue id, a free-text
 * location and a latitude/longitude pair. Each field is set and read on its own. The class does
 * not keep location, venueId and the coordinates in agreement, so they can describe different
 * places if callers set them that way.
 */
package app.db.model;

public class Event {
    /**
     * startTime is a Long, not a Calendar, so it carries no time zone of its own, and it reads
     * null until set.
     */
    private Long startTime;
    private Long venueId;
    private Long eventId;
    private String category;
    private Double longitude;
    private String title;
    private String location;
    private String description;
    private Double latitude;
    public void setStartTime(Long startTime1) {
        this.startTime = startTime1;

    }
    public void setVenueId(Long venueId) {
        this.venueId = venueId;

    }
    public String getCategory() {
        return category;

    }
    public void setLongitude(Double longitude1) {
        this.longitude = longitude1;

    }
    public Long getVenueId() {
        return venueId;

    }
    public void setLocation(String location1) {
        this.location = location1;

    }
    public String getDescription() {
        return description;

    }
    public Long getStartTime() {
        return startTime;

    }
    public String getLocation() {
        return location;

    }
    public Double getLatitude() {
        return latitude;

    }
    public void setCategory(String category1) {
        this.category = category1;

    }
    public Double getLongitude() {
        return longitude;

    }
    public String getTitle() {
        return title;

    }
    public Long getEventId() {
        return eventId;

    }
    public void setDescription(String description1) {
        this.description = description1;

    }
    public void setLatitude(Double latitude1) {
        this.latitude = latitude1;

    }
    public void setTitle(String title1) {
        this.title = title1;

    }
    public void setEventId(Long eventId) {
        this.eventId = eventId;

    }

}
