/*
 * Builds SiteItems views from DoctorCount rows whose JSON column holds a serialized DoctorDTO.
 * fromRecord parses that JSON with Gson, turns it into a Doctor through DoctorMapper and into its
 * chamber items through ChamberMapper. fromRecordList applies this to each row.
 */
package app.mapper;

import app.db.model.Doctor;
import app.db.model.DoctorCount;
import app.site2.SiteItems;

import com.dalveno.generic.dto.DoctorDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DoctorConverter {
  public static SiteItems fromRecord(DoctorCount record) {

    SiteItems siteItems = null;
    if (record != null) {
      siteItems = new SiteItems();
      DoctorDTO dto = (new Gson()).fromJson(record.getJson(), DoctorDTO.class);
      Doctor site = DoctorMapper.toModel(dto);
      // The row's count is written to both the count and the total of the doctor.
      site.setCount(record.getCount());
      site.setTotal(record.getCount());
      siteItems.setSite(site);
      siteItems.setItems(ChamberMapper.toModels(dto));
    }
    return siteItems;
  }

  public static List<SiteItems> fromRecordList(List<DoctorCount> recordList) {

    List<SiteItems> siteItemsList = null;
    if (recordList != null) {
      siteItemsList = new ArrayList<>();
      for (DoctorCount record : recordList) {
        siteItemsList.add(fromRecord(record));
      }
    }
    return siteItemsList;
  }
}
