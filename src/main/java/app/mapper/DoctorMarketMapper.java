/*
 * Converts a doctor's market assignments into BrandSummary rows, then projects those rows into
 * lighter shapes. fromDoctorDto and fromDoctorInfoDto read either payload shape and copy the
 * assignment id, the doctor id as owner, the market with its level, the category, the average
 * prescription count and the top-doctor flag; their list variants concatenate the per-doctor
 * results. The to* methods turn a BrandSummary into an Integer count, an Attribute for the
 * category, a Project for the market, or a DoctorMarketRef. The from* methods return empty lists
 * on null input, while the to*List methods return null for a null list and keep null entries.
 */
package app.mapper;

import app.db.model.BrandSummary;
import app.db.model.Attribute;
import app.db.model.Project;
import app.model.DoctorMarketRef;
import app.util.StringUtils;
import com.dalveno.generic.dto.DoctorCategoryDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorInfoDto;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
import java.util.List;

public class DoctorMarketMapper {

    /**
     * The row's average prescription count; null when the model or its count is null. The count
     * goes through intValue(), so a value outside int range is not kept unchanged.
     */
    public static Integer toIntId(BrandSummary model) {
        Integer id = null;
        if (model != null) {
            // Example: a count of 12L gives 12, and a null count gives null, not zero.
            id = (model.getAveragePrescriptionCount() != null) ? model.getAveragePrescriptionCount().intValue() : null;
        }
        return id;
    }

    /**
     * Null list in gives null out. Null models or counts become null entries, so the result matches
     * the input in size and order.
     */
    public static List<Integer> toIntIdList(List<BrandSummary> modelList) {
        List<Integer> idList = null;
        if (modelList != null) {
            idList = new ArrayList<>();
            for (BrandSummary model : modelList) {
                Integer id = toIntId(model);
                idList.add(id);
            }
        }
        return idList;
    }

    /**
     * Returns null both for a null row and for a row without a category id, so the list form can
     * hold nulls for rows that have a market but no category.
     */
    public static Attribute toMarketModel(BrandSummary entity) {
        Attribute model = null;
        if (entity != null) {
            model = (entity.getCategoryId() != null) ? new Attribute() : null;
            if (model != null) {
                model.setId(entity.getCategoryId());
                model.setName(entity.getCategoryName());
            }
        }
        return model;
    }

    /**
     * The output keeps the input's size and order, with null wherever toMarketModel found no row
     * or no category id. Example: three rows, the second with a null category id, give [Attribute,
     * null, Attribute].
     */
    public static List<Attribute> toMarketModelList(List<BrandSummary> entityList) {
        List<Attribute> modelList = null;
        if (entityList != null) {
            modelList = new ArrayList<>();
            for (BrandSummary entity : entityList) {
                Attribute model = toMarketModel(entity);
                modelList.add(model);
            }
        }
        return modelList;
    }

    /**
     * Builds the market of the row: market id, code, name, level and rank, with the row id as
     * version. Category and prescription fields are not carried over.
     */
    public static Project toDetail(BrandSummary entity) {
        Project detail = null;
        if (entity != null) {
            detail = new Project();
            // Market fields are stored under Project setters with other names: market id as
            // ownerId, code as description, level id as startDate, level name as colorCode and
            // rank as priority. Code reading the result must look for the market under those
            // names.
            detail.setOwnerId(entity.getMarketId());
            detail.setDescription(entity.getMarketCode());
            detail.setName(entity.getMarketName());
            detail.setVersion(entity.getId());
            detail.setStartDate(entity.getMarketLevelId());
            detail.setColorCode(entity.getMarketLevelName());
            detail.setPriority(entity.getMarketRank());
        }
        return detail;
    }

    /**
     * A null list gives null. Otherwise there is one Project per row, or null for a null row, in
     * the same order.
     */
    public static List<Project> toDetailList(List<BrandSummary> entityList) {
        List<Project> detailList = null;
        if (entityList != null) {
            detailList = new ArrayList<>();
            for (BrandSummary entity : entityList) {
                Project detail = toDetail(entity);
                detailList.add(detail);
            }
        }
        return detailList;
    }

    /**
     * Null assignments are skipped, but an assignment with no market or no category is still added
     * with those fields left unset. The loop runs only when StringUtils.isNotEmpty accepts the
     * list.
     */
    public static List<BrandSummary> fromDoctorDto(DoctorDTO doctorDto) {
        List<BrandSummary> doctorMarketList = new ArrayList<>();
        if (doctorDto != null) {
            List<DoctorMarketDTO> doctorMarketDtoList = doctorDto.getDoctorMarketList();
            if (StringUtils.isNotEmpty(doctorMarketDtoList)) {
                for (DoctorMarketDTO doctorMarketDto : doctorMarketDtoList) {
                    if (doctorMarketDto != null) {
                        BrandSummary doctorMarket = new BrandSummary();
                        doctorMarket.setId(doctorMarketDto.getId());
                        doctorMarket.setOwnerId(doctorDto.getId());
                        MarketDTO marketDto = doctorMarketDto.getMarket();
                        // Level id, name and rank are copied only when the market has a level, so
                        // a market without one leaves all three unset.
                        if (marketDto != null) {
                            doctorMarket.setMarketId(marketDto.getId());
                            doctorMarket.setMarketCode(marketDto.getCode());
                            doctorMarket.setMarketName(marketDto.getName());
                            if (marketDto.getMarketLevel() != null) {
                                doctorMarket.setMarketLevelId(marketDto.getMarketLevel().getId());
                                doctorMarket.setMarketLevelName(marketDto.getMarketLevel().getName());
                                doctorMarket.setMarketRank(marketDto.getMarketLevel().getRank());
                            }
                        }
                        DoctorCategoryDTO categoryDto = doctorMarketDto.getCategory();
                        if (categoryDto != null) {
                            doctorMarket.setCategoryId(categoryDto.getId());
                            doctorMarket.setCategoryName(categoryDto.getName());
                        }

                        // average prescription count
                        Integer averagePrescriptionCount = doctorMarketDto.getAveragePrescriptionCount();
                        // The Integer count is widened to long for the row. The null check avoids
                        // unboxing null and leaves the row's count unset; toIntId later narrows
                        // the count back with intValue().
                        if (averagePrescriptionCount != null) {
                            doctorMarket.setAveragePrescriptionCount(averagePrescriptionCount.longValue());
                        }

                        // Set for every kept assignment, whether or not a market or category was
                        // present.
                        doctorMarket.setTopDoctor(doctorMarketDto.getTopDoctor());
                        doctorMarketList.add(doctorMarket);
                    }
                }
            }

        }
        return doctorMarketList;

    }

    /**
     * Same mapping as fromDoctorDto for the DoctorInfoDto shape; only the getters differ. The
     * level rank comes from getLevelRank, the category name from getmName and the flag from
     * isTopDoctor.
     */
    public static List<BrandSummary> fromDoctorInfoDto(DoctorInfoDto doctorDto) {
        List<BrandSummary> doctorMarketList = new ArrayList<>();
        if (doctorDto != null) {
            List<DoctorInfoDto.DoctorMarketDto> doctorMarketDtoList = doctorDto.getDoctorMarketList();
            if (StringUtils.isNotEmpty(doctorMarketDtoList)) {
                for (DoctorInfoDto.DoctorMarketDto doctorMarketDto : doctorMarketDtoList) {
                    if (doctorMarketDto != null) {
                        BrandSummary doctorMarket = new BrandSummary();
                        doctorMarket.setId(doctorMarketDto.getId());
                        doctorMarket.setOwnerId(doctorDto.getId());
                        DoctorInfoDto.DoctorMarketDto.MarketDto marketDto = doctorMarketDto.getMarket();
                        if (marketDto != null) {
                            doctorMarket.setMarketId(marketDto.getId());
                            doctorMarket.setMarketCode(marketDto.getCode());
                            doctorMarket.setMarketName(marketDto.getName());
                            if (marketDto.getMarketLevel() != null) {
                                doctorMarket.setMarketLevelId(marketDto.getMarketLevel().getId());
                                doctorMarket.setMarketLevelName(marketDto.getMarketLevel().getName());
                                doctorMarket.setMarketRank(marketDto.getMarketLevel().getLevelRank());
                            }
                        }
                        DoctorInfoDto.DoctorMarketDto.DoctorCategoryDto categoryDto = doctorMarketDto.getCategory();
                        if (categoryDto != null) {
                            doctorMarket.setCategoryId(categoryDto.getId());
                            doctorMarket.setCategoryName(categoryDto.getmName());
                        }

                        // average prescription count
                        Integer averagePrescriptionCount = doctorMarketDto.getAveragePrescriptionCount();
                        if (averagePrescriptionCount != null) {
                            doctorMarket.setAveragePrescriptionCount(averagePrescriptionCount.longValue());
                        }

                        doctorMarket.setTopDoctor(doctorMarketDto.isTopDoctor());
                        doctorMarketList.add(doctorMarket);
                    }
                }
            }

        }
        return doctorMarketList;
    }

    /**
     * Concatenates each doctor's rows in input order. A null list or null doctor adds nothing, so
     * the result is never null. Example: doctors with 2 and 0 assignments give 2 rows.
     */
    public static List<BrandSummary> fromDoctorDtoList(List<DoctorDTO> doctorDtoList) {
        List<BrandSummary> doctorMarketList = new ArrayList<>();
        if (doctorDtoList != null) {
            for (DoctorDTO doctorDto : doctorDtoList) {
                List<BrandSummary> doctorMarketList1 = fromDoctorDto(doctorDto);
                doctorMarketList.addAll(doctorMarketList1);
            }
        }
        return doctorMarketList;
    }

    /**
     * Same concatenation for DoctorInfoDto input, through fromDoctorInfoDto.
     */
    public static List<BrandSummary> fromDoctorInfoDtoList(List<DoctorInfoDto> doctorDtoList) {
        List<BrandSummary> doctorMarketList = new ArrayList<>();
        if (doctorDtoList != null) {
            for (DoctorInfoDto doctorDto : doctorDtoList) {
                List<BrandSummary> doctorMarketList1 = fromDoctorInfoDto(doctorDto);
                doctorMarketList.addAll(doctorMarketList1);
            }
        }
        return doctorMarketList;
    }

    /**
     * Only the market id and name are copied.
     */
    public static DoctorMarketRef toRef(BrandSummary entity) {
        DoctorMarketRef ref = null;
        if (entity != null) {
            ref = new DoctorMarketRef();
            ref.setId(entity.getMarketId());
            ref.setName(entity.getMarketName());
        }
        return ref;
    }

    /**
     * A null list gives null. Otherwise each row becomes a ref, or null for a null row, keeping
     * size and order.
     */
    public static List<DoctorMarketRef> toRefList(List<BrandSummary> entityList) {
        List<DoctorMarketRef> refList = null;
        if (entityList != null) {
            refList = new ArrayList<>();
            for (BrandSummary entity : entityList) {
                DoctorMarketRef ref = toRef(entity);
                refList.add(ref);
            }
        }
        return refList;
    }
}
