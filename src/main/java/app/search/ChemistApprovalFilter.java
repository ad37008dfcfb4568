/*
 * Holds the chemist list's narrowing choices as three independent mutable fields: a status string
 * and two DTO references, each stored and returned exactly as given. Unlike most filters in this
 * package it has no copy method, so two screens that share one instance see each other's changes.
 */
package app.search;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ValneTroDTO;

/**
 * What a chemist list is narrowed to: an approval status, a market and a chemist type.
 */
public class ChemistApprovalFilter {
    private String status;
    private MarketDTO market;
    private ValneTroDTO valneTro;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public ValneTroDTO getValneTro() {
        return valneTro;
    }

    public void setValneTro(ValneTroDTO valneTro) {
        this.valneTro = valneTro;
    }
}
