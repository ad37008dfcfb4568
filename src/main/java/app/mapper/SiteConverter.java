/*
 * Flattens a SiteDTO into a ContactRecord by placing each site field in a fixed record field,
 * whatever that field's name: the id goes to parentId, the name to firstName, the code to
 * lastName, and so on. The site type, the owner type and the market list are unpacked along the
 * way, and the markets end up in two joined strings. toDto copies back only the id, the name and
 * the code, and fromDtoList applies fromDto to each element.
 */
package app.mapper;

import app.db.model.ContactRecord;
import app.support.NameCodeFormatter2;
import app.util.StringUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;
import com.dalveno.generic.dto.SiteOwnerTypeDTO;
import com.dalveno.generic.dto.SiteTypeDTO;

import java.util.ArrayList;
import java.util.List;

/** Site mapper */
public class SiteConverter {
  public static ContactRecord fromDto(SiteDTO dto) {

    ContactRecord record = null;
    if (dto != null) {
      record = new ContactRecord();
      record.setParentId(dto.getId());
      record.setFirstName(dto.getName());
      record.setLastName(dto.getCode());
      record.setPhone(dto.getSecondaryCode());
      record.setEmail(dto.getAddress());
      record.setNotes(dto.getMobile());
      record.setLatitude(dto.getLatitude());
      record.setLongitude(dto.getLongitude());
      // The site type's id and name go to groupId and nickname only when a type is present;
      // otherwise those two fields stay unset.
      SiteTypeDTO siteType = dto.getSiteType();
      if (siteType != null) {
        record.setGroupId(siteType.getId());
        record.setNickname(siteType.getName());
      }
      // The owner type is handled the same way, with its id going to sortOrder and its name to
      // city.
      SiteOwnerTypeDTO ownerType = dto.getOwnerType();
      if (ownerType != null) {
        record.setSortOrder(ownerType.getId());
        record.setCity(ownerType.getName());
      }
      record.setRegion(dto.getOwnerName());
      List<SiteMarketDTO> siteMarketList = dto.getSiteMarketList();
      // For a site in market 5 whose parents are markets 2 and 1, country gets the formatted name
      // and code of market 5 only, while address gets the joined ids 5, 2 and 1.
      if (StringUtils.isNotEmpty(siteMarketList)) {
        List<String> marketList = new ArrayList<>();
        // Ids of the site's markets together with all their parent markets
        List<Long> marketIds = new ArrayList<>();
        for (SiteMarketDTO siteMarket : siteMarketList) {
          // Null entries, and entries without a market, are skipped, so they add nothing to either
          // joined value.
          if (siteMarket == null) {
            continue;
          }
          MarketDTO market = siteMarket.getMarket();
          if (market == null) {
            continue;
          }
          marketList.add(NameCodeFormatter2.formatMarketNameAndCode(market));
          marketIds.add(market.getId());
          List<MarketDTO> parentList = market.getParentList();
          if (StringUtils.isNotEmpty(parentList)) {
            for (MarketDTO parentMarket : parentList) {
              if (parentMarket == null) {
                continue;
              }
              marketIds.add(parentMarket.getId());
            }
          }
        }
        record.setCountry(StringUtils.join(marketList));
        record.setAddress(StringUtils.join(marketIds));
      }
      record.setWebsite(dto.getImage());
      record.setVerified(dto.getIsApproved());
      record.setActive(dto.getCanApprove());
    }
    return record;
  }

  public static List<ContactRecord> fromDtoList(List<SiteDTO> dtoList) {

    List<ContactRecord> records = null;
    if (dtoList != null) {
      records = new ArrayList<>();
      for (SiteDTO dto : dtoList) {
        records.add(fromDto(dto));
      }
    }
    return records;
  }

  public static SiteDTO toDto(ContactRecord record) {

    SiteDTO dto = null;
    if (record != null) {
      dto = new SiteDTO();
      dto.setId(record.getParentId());
      dto.setName(record.getFirstName());
      dto.setCode(record.getLastName());
    }
    return dto;
  }
}
