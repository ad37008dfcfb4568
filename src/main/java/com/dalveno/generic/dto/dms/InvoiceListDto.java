/*
 * A lighter invoice row for lists: status, creation time, chemist, user and three money figures.
 * Its nested ChemistDto and UserDto are separate types from InvoiceDto's. Each accessor reads or
 * writes its field directly, with no derivation or checks.
 */
package com.dalveno.generic.dto.dms;

/** An invoice as the invoice lists show it. */
public class InvoiceListDto {
    private Long id;
    /**
     * The status is plain text, and this class defines no set of allowed values.
     */
    private String status;
    private String createdAt;
    private ChemistDto chemist;
    private UserDto user;
    private Double netPayable;
    private Double dueAmount;
    /**
     * This is stored apart from dueAmount, and no step here subtracts it, so a due of 300 with 100
     * unprocessed stays as 300 and 100.
     */
    private Double unprocessedPayment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public UserDto getUser() {
        return user;
    }

    public void setUser(UserDto user) {
        this.user = user;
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

    public Double getUnprocessedPayment() {
        return unprocessedPayment;
    }

    public void setUnprocessedPayment(Double unprocessedPayment) {
        this.unprocessedPayment = unprocessedPayment;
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

    /** The user the invoice belongs to. */
    public static class UserDto {
        private Long id;
        private String name;
        /**
         * The code is the one field this UserDto has beyond id and name.
         */
        private String code;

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
    }
}
