/*
 * Describes one invoice as a tree of small nested holders: chemist, market with its level, depot
 * and approving user, each mostly an id and a name. The amounts are separate Double fields set as
 * given, and the class does not compute total, netPayable or dueAmount from price, discount, vat
 * and flatDiscount, so they agree only if the sender made them agree. The nested classes share
 * names with those in InvoiceListDto and InvoiceAndDueByUserDto, but they are distinct types, so a
 * value of one cannot be assigned to another.
 */
package com.dalveno.generic.dto.dms;

/** An invoice with its amounts, parties and approval. */
public class InvoiceDto {
    private Long id;
    private String createdAt;
    private ChemistDto chemist;
    private MarketDto market;
    private DepotDto depot;
    /**
     * The getter is getInvoiceTypeListDto, so bean tools name this property invoiceTypeListDto.
     */
    private InvoiceTypeListDto invoiceTypeListDto;
    /**
     * The sale type is free text, and no set of allowed values is enforced here.
     */
    private String saleType;
    /**
     * The amount fields are nullable Doubles, so a sum over invoices must skip or zero nulls
     * before unboxing, or it throws NullPointerException.
     */
    private Double price;
    private Double discount;
    private Double vat;
    private Double total;
    private Double flatDiscount;
    /**
     * This is held apart from dueAmount, so a due of 200 on a net payable of 500 is just two
     * stored numbers, with no check that the due stays within the net payable.
     */
    private Double netPayable;
    private Double dueAmount;
    private Boolean approved;
    /**
     * approvedBy and approvedAt are set separately from approved, so they can be null on an
     * invoice whose approved is true.
     */
    private UserDto approvedBy;
    private String approvedAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public ChemistDto getChemist() {
        return chemist;
    }

    public void setChemist(ChemistDto chemist) {
        this.chemist = chemist;
    }

    public MarketDto getMarket() {
        return market;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public DepotDto getDepot() {
        return depot;
    }

    public void setDepot(DepotDto depot) {
        this.depot = depot;
    }

    public InvoiceTypeListDto getInvoiceTypeListDto() {
        return invoiceTypeListDto;
    }

    public void setInvoiceTypeListDto(InvoiceTypeListDto invoiceTypeListDto) {
        this.invoiceTypeListDto = invoiceTypeListDto;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getFlatDiscount() {
        return flatDiscount;
    }

    public void setFlatDiscount(Double flatDiscount) {
        this.flatDiscount = flatDiscount;
    }

    public Double getNetPayable() {
        return netPayable;
    }

    public void setNetPayable(Double netPayable) {
        this.netPayable = netPayable;
    }

    public Double getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(Double dueAmount) {
        this.dueAmount = dueAmount;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public UserDto getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(UserDto approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovedAt() {
        return approvedAt;
    }

    public void setApprovedAt(String approvedAt) {
        this.approvedAt = approvedAt;
    }

    /** The chemist the invoice is for. */
    public static class ChemistDto {
        private Long id;
        private String name;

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
    }

    /** The market of the invoice. */
    public static class MarketDto {
        private Long id;
        private String name;
        /**
         * The level sits one step deeper, so reading its name goes through
         * getMarket().getMarketLevel().getName(), with a null check at each step.
         */
        private MarketLevel marketLevel;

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

        public MarketLevel getMarketLevel() {
            return marketLevel;
        }

        public void setMarketLevel(MarketLevel marketLevel) {
            this.marketLevel = marketLevel;
        }
    }

    /** The level of a market. */
    public static class MarketLevel {
        private Long id;
        private String name;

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
    }

    /** The depot the invoice is served from. */
    public static class DepotDto {
        private Long id;
        private String name;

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
    }

    /** A user who acted on the invoice. */
    public static class UserDto {
        /**
         * This type serves approvedBy and holds only id and name, unlike InvoiceListDto.UserDto,
         * which also has a code.
         */
        private Long id;
        private String name;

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
    }
}
