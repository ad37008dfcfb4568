/*
 * Plain mutable holder for one user record, with getters and setters only. Every field is a
 * wrapper or a String, so each starts as null, and an absent value reads back as null rather than
 * 0 or false. Market membership is kept as text, not as parsed lists. getLinkedIds and
 * setLinkedIds are a second name for marketIdList, so both pairs read and write the same field.
 */
package app.db.model;

/**
 * A user of the organisation with role and markets (users).
 */
public class Accompany {
    /**
     * localId and id are independent fields; nothing here keeps them in step.
     */
    private Long localId;
    private Long id;
    private String name;
    private String code;
    private String designation;
    /**
     * userRoleId, userRoleName and the later roleName are separate fields; setting one leaves the
     * others unchanged.
     */
    private Long userRoleId;
    private String userRoleName;
    private Long marketLevelId;
    /**
     * rank is an Integer, so an unset rank is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer rank;
    /**
     * Market data lives in three String fields, marketList, allMarketIdList and marketIdList,
     * stored as given with no parsing or format check here.
     */
    private String marketList;
    private String allMarketIdList;
    private String image;
    private String marketIdList;
    private String roleName;
    private String area;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public Long getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    public Long getMarketLevelId() {
        return marketLevelId;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getMarketList() {
        return marketList;
    }

    public void setMarketList(String marketList) {
        this.marketList = marketList;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public void setAllMarketIdList(String allMarketIdList) {
        this.allMarketIdList = allMarketIdList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMarketIdList() {
        return marketIdList;
    }

    public void setMarketIdList(String marketIdList) {
        this.marketIdList = marketIdList;
    }

    /** The ids of the user's own markets (marketIdList), which link the user to a market. */
    public String getLinkedIds() {
        return marketIdList;
    }

    /**
     * Writes marketIdList, so it overwrites whatever setMarketIdList stored, and the reverse holds
     * too.
     */
    public void setLinkedIds(String linkedIds) {
        this.marketIdList = linkedIds;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
