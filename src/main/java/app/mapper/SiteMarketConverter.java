/*
 * Expands sites into flat InvoiceLine rows, one for each site market that has a market. Each row
 * takes the site-market id, the site id, and the market's id, code and name. toSiteMarketsList
 * concatenates the rows of each site in list order.
 */
package app.mapper;

import app.db.model.InvoiceLine;
import app.util.StringUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;

import java.util.ArrayList;
import java.util.List;

/** Site market mapper */
public class SiteMarketConverter {

  public static List<InvoiceLine> toSiteMarkets(SiteDTO site) {

    // The result is never null: a null site, or a site without markets, gives an empty list, which
    // lets toSiteMarketsList call addAll without a check.
    List<InvoiceLine> siteMarkets = new ArrayList<InvoiceLine>();
    if (site != null) {
      List<SiteMarketDTO> siteMarketList = site.getSiteMarketList();
      if (StringUtils.isNotEmpty(siteMarketList)) {
        for (SiteMarketDTO item : siteMarketList) {
          if (item == null) {
            continue;
          }
          MarketDTO marketDTO = item.getMarket();
          if (marketDTO == null) {
            continue;
          }
          InvoiceLine model = new InvoiceLine();
          model.setInvoiceId(item.getId());
          model.setProductId(site.getId());
          // amountCents receives the market's id.
          model.setAmountCents(marketDTO.getId());
          model.setDescription(marketDTO.getCode());
          model.setUnitCode(marketDTO.getName());
          siteMarkets.add(model);
        }
      }
    }
    return siteMarkets;
  }

  public static List<InvoiceLine> toSiteMarketsList(List<SiteDTO> siteList) {

    List<InvoiceLine> siteMarketList = new ArrayList<InvoiceLine>();
    if (siteList != null) {
      for (SiteDTO item : siteList) {
        List<InvoiceLine> siteMarkets = toSiteMarkets(item);
        siteMarketList.addAll(siteMarkets);
      }
    }
    return siteMarketList;
  }
}
