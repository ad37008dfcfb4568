/*
 * Holds one chemist-to-market row: its own local id, the chemistMarketId and chemistId that link
 * it, the market's server id, code and name, a sales-center id and a parentIds string. All fields
 * are nullable boxed values set through plain setters, and nothing here derives one field from
 * another or checks a format.
 */
package app.db.model;

/**
 * A market of a chemist (chemist_markets).
 */
public class Market2 {
    private Long localId;
    private Long chemistMarketId;
    private Long chemistId;
    private Long id;
    private String code;
    private String name;
    private Long salesCenterId;
    /**
     * Kept as one string exactly as set; nothing in this class splits or parses it into separate
     * ids.
     */
    private String parentIds;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getChemistMarketId() {
        return chemistMarketId;
    }

    public void setChemistMarketId(Long chemistMarketId) {
        this.chemistMarketId = chemistMarketId;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSalesCenterId() {
        return salesCenterId;
    }

    public void setSalesCenterId(Long salesCenterId) {
        this.salesCenterId = salesCenterId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }
}
