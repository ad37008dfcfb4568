/*
 * Flattens each site's product-line links into Subscription objects, one per link that has a
 * product line, and concatenates them across sites in input order. Both methods return a new list,
 * which is empty rather than null.
 */
package app.mapper;

import app.db.model.Subscription;
import app.util.StringUtils;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteProductLineDTO;

import java.util.ArrayList;
import java.util.List;

public class SiteProductLineMapper {

    /**
     * Ids go into Subscription setters with other names: link id as planId, site id as startDate,
     * product-line id as endDate and product-line name as status. Null links and links without a
     * product line are skipped.
     */
    public static List<Subscription> fromSiteDto(SiteDTO siteDto) {
        List<Subscription> list = new ArrayList<>();
        if (siteDto != null) {
            List<SiteProductLineDTO> siteProductLineList = siteDto.getSiteProductLineList();
            if (StringUtils.isNotEmpty(siteProductLineList)) {
                for (SiteProductLineDTO siteProductLine : siteProductLineList) {
                    if (siteProductLine != null) {
                        ProductLineDTO productLineDto = siteProductLine.getProductLine();
                        if (productLineDto != null) {
                            Subscription item = new Subscription();
                            item.setPlanId(siteProductLine.getId());
                            item.setStartDate(siteDto.getId());
                            item.setEndDate(productLineDto.getId());
                            item.setStatus(productLineDto.getName());
                            list.add(item);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * A null list or a null site adds nothing.
     */
    public static List<Subscription> fromSiteDtoList(List<SiteDTO> siteDtoList) {
        List<Subscription> list = new ArrayList<>();
        if (siteDtoList != null) {
            for (SiteDTO dto : siteDtoList) {
                List<Subscription> list1 = fromSiteDto(dto);
                list.addAll(list1);
            }
        }
        return list;
    }

}
