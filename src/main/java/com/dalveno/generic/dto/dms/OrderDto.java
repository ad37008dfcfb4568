/*
 * Carries a placed order with its lines: id, status, creation time as a string, net payable, and
 * the user and chemist it belongs to. It reuses OrderListDto's nested UserDto and ChemistDto for
 * those references and PricePreviewDto.LineItemDto for the lines, so a change to any of those
 * nested classes changes this shape too.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/**
 * A placed DMS order: its chemist, the user who placed it, status, priced lines and net payable.
 */
public class OrderDto implements Serializable {
    private Long id;
    private String status;
    private String createdAt;
    /**
     * A boxed Double, so a missing amount is null rather than zero.
     */
    private Double netPayable;
    private OrderListDto.UserDto user;
    private OrderListDto.ChemistDto chemist;
    /**
     * The same line type the price preview uses, so placed lines carry its quantity, bonus, price,
     * discount and VAT fields.
     */
    private List<PricePreviewDto.LineItemDto> lineItems;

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

    public Double getNetPayable() {
        return netPayable;
    }

    public void setNetPayable(Double netPayable) {
        this.netPayable = netPayable;
    }

    public OrderListDto.UserDto getUser() {
        return user;
    }

    public void setUser(OrderListDto.UserDto user) {
        this.user = user;
    }

    public OrderListDto.ChemistDto getChemist() {
        return chemist;
    }

    public void setChemist(OrderListDto.ChemistDto chemist) {
        this.chemist = chemist;
    }

    public List<PricePreviewDto.LineItemDto> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<PricePreviewDto.LineItemDto> lineItems) {
        this.lineItems = lineItems;
    }
}
