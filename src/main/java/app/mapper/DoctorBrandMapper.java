/*
 * Flattens a doctor's brand links into DoctorBrandModel rows, from either of two doctor payload
 * shapes, DoctorDTO or DoctorInfoDto. Each row pairs the link id and priority with the doctor id
 * and the linked brand's id and name. The list methods call the single-doctor methods once per
 * doctor and concatenate the results in input order, so one doctor's brands stay together. Every
 * method returns a new list, which is empty rather than null when there is nothing to map.
 */
package app.mapper;

import app.db.model.DoctorBrandModel;
import app.util.StringUtils;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorInfoDto;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.ArrayList;
import java.util.List;

public class DoctorBrandMapper {

    /**
     * Links whose product brand is null are skipped, so the result can be shorter than the
     * doctor's brand list. The loop runs only when StringUtils.isNotEmpty accepts the list.
     */
    public static List<DoctorBrandModel> brandsFromDoctorDto(DoctorDTO doctorDto) {
        List<DoctorBrandModel> list = new ArrayList<>();
        if (doctorDto != null) {
            List<DoctorBrandDTO> doctorBrandList = doctorDto.getDoctorBrandList();
            if (StringUtils.isNotEmpty(doctorBrandList)) {
                for (DoctorBrandDTO doctorBrand : doctorBrandList) {
                    ProductBrandDTO productBrandDto = doctorBrand.getProductBrand();
                    if (productBrandDto != null) {
                        DoctorBrandModel item = new DoctorBrandModel();
                        item.setId(doctorBrand.getId());
                        item.setDoctorId(doctorDto.getId());
                        item.setProductBrandId(productBrandDto.getId());
                        item.setProductBrandName(productBrandDto.getName());
                        item.setPriority(doctorBrand.getPriority());
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Here the brand list is only null-checked. Null links and links without a brand are both
     * skipped.
     */
    public static List<DoctorBrandModel> brandsFromDoctorInfoDto(DoctorInfoDto doctorDto) {
        List<DoctorBrandModel> list = new ArrayList<>();
        if (doctorDto != null && doctorDto.getDoctorBrandList() != null) {
            for (DoctorInfoDto.DoctorBrandDto doctorBrand : doctorDto.getDoctorBrandList()) {
                if (doctorBrand != null && doctorBrand.getBrand() != null) {
                    DoctorBrandModel item = new DoctorBrandModel();
                    item.setId(doctorBrand.getId());
                    item.setDoctorId(doctorDto.getId());
                    item.setProductBrandId(doctorBrand.getBrand().getId());
                    item.setProductBrandName(doctorBrand.getBrand().getName());
                    item.setPriority(doctorBrand.getPriority());
                    list.add(item);
                }
            }

        }
        return list;
    }

    /**
     * A null list gives an empty list. A null doctor inside it adds nothing, because
     * brandsFromDoctorDto returns an empty list for null. Example: doctors with 2 and 3 usable
     * brands give 5 rows.
     */
    public static List<DoctorBrandModel> brandsFromDoctorDtoList(List<DoctorDTO> doctorDtoList) {
        List<DoctorBrandModel> list = new ArrayList<>();
        if (doctorDtoList != null) {
            for (DoctorDTO doctorDto : doctorDtoList) {
                List<DoctorBrandModel> list1 = brandsFromDoctorDto(doctorDto);
                list.addAll(list1);
            }
        }
        return list;
    }

    public static List<DoctorBrandModel> brandsFromDoctorInfoDtoList(List<DoctorInfoDto> doctorDtoList) {
        List<DoctorBrandModel> list = new ArrayList<>();
        if (doctorDtoList != null) {
            for (DoctorInfoDto doctorDto : doctorDtoList) {
                List<DoctorBrandModel> list1 = brandsFromDoctorInfoDto(doctorDto);
                list.addAll(list1);
            }
        }
        return list;
    }

}
