/*
 * Holds one captured image record: a local id, a guid, a date, image paths, a saved-from-app flag,
 * a file path, an image string, a pending flag and a user id. Several accessor pairs are aliases
 * that read and write the same fields as other pairs, so setting a value under one name changes
 * what the other name returns. The date is stored as a java.util.Date and converted to and from
 * Calendar on every call, and the record as a whole is Serializable.
 */
package app.db.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A captured Rx survey image kept until it is used (rx_survey). The survey form reads it under
 * other names: its local id as marketId, guid as sessionKey, calendar as visitDate (and date),
 * imagePath as marketName, thumbnailImagePath as searchQuery and imageSavedFromApp as isLoading.
 */
public class Reference implements Serializable {
    private Long localId;
    private String guid;
    /**
     * This one Date is the only store behind getCalendar, getVisitDate and getDate; only the
     * instant is kept, so the time zone of a Calendar passed in is lost.
     */
    private Date calendar;
    private String thumbnailImagePath;
    private String imagePath;
    private Boolean imageSavedFromApp;
    private String localImagePath;
    private String filePath;
    private String image;
    private Boolean pending;
    private Long userId;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getCalendar() {
        return calendar;
    }

    public void setCalendar(Date calendar) {
        this.calendar = calendar;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }

    public void setThumbnailImagePath(String thumbnailImagePath) {
        this.thumbnailImagePath = thumbnailImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Boolean getImageSavedFromApp() {
        return imageSavedFromApp;
    }

    public void setImageSavedFromApp(Boolean imageSavedFromApp) {
        this.imageSavedFromApp = imageSavedFromApp;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getSessionKey() {
        return guid;
    }

    public void setSessionKey(String sessionKey) {
        this.guid = sessionKey;
    }

    public Calendar getVisitDate() {
        // A null date gives null rather than a Calendar set to the current time.
        if (calendar == null) return null;
        // A fresh Calendar in the default zone on each call, so changing the returned object never
        // changes the stored date.
        Calendar visitDate = Calendar.getInstance();
        visitDate.setTime(calendar);
        return visitDate;
    }

    public void setVisitDate(Calendar visitDate) {
        // Copies only the instant out of the Calendar, so later changes to that Calendar do not
        // reach this record.
        this.calendar = visitDate == null ? null : visitDate.getTime();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Calendar getDate() {
        // Pure delegation, so getDate and getVisitDate always agree.
        return getVisitDate();
    }

    public void setDate(Calendar date) {
        setVisitDate(date);
    }

    public Boolean getIsLoading() {
        return imageSavedFromApp;
    }

    public void setIsLoading(Boolean isLoading) {
        // Writes imageSavedFromApp, so setIsLoading(true) makes getImageSavedFromApp return true
        // as well.
        this.imageSavedFromApp = isLoading;
    }

    public Long getMarketId() {
        return localId;
    }

    public void setMarketId(Long marketId) {
        // Overwrites the local id itself, so setMarketId also changes what getLocalId returns.
        this.localId = marketId;
    }

    public String getMarketName() {
        return imagePath;
    }

    public void setMarketName(String marketName) {
        this.imagePath = marketName;
    }

    public String getSearchQuery() {
        return thumbnailImagePath;
    }

    public void setSearchQuery(String searchQuery) {
        this.thumbnailImagePath = searchQuery;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getPending() {
        return pending;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
