/*
 * Flattens a doctor's sub-segment links into ChemistSubSegmentItem rows from either DoctorDTO or
 * DoctorInfoDto. Each row carries the link id, the doctor id, the sub-segment's id and name, and
 * the id and name of the segment above that sub-segment. The list methods call the per-doctor
 * methods in input order and concatenate the results, so one doctor's items stay together. All
 * methods return a new list, which is empty rather than null when nothing maps.
 */
package app.mapper;

import app.db.model.ChemistSubSegmentItem;
import app.util.StringUtils;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorInfoDto;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import java.util.ArrayList;
import java.util.List;

public class DoctorSubSegmentMapper {

    /**
     * Null links are skipped. A link is still added when its sub-segment is null, holding only its
     * own id and the doctor id, so callers must allow null sub-segment and segment fields. The
     * loop runs only when StringUtils.isNotEmpty accepts the list.
     */
    public static List<ChemistSubSegmentItem> subSegmentsFromDoctorDto(DoctorDTO doctorDto) {
        List<ChemistSubSegmentItem> subSegmentList = new ArrayList<>();
        if (doctorDto != null) {
            List<DoctorSubSegmentDTO> doctorSubSegmentList = doctorDto.getDoctorSubSegmentList();
            if (StringUtils.isNotEmpty(doctorSubSegmentList)) {
                for (DoctorSubSegmentDTO doctorSubSegment : doctorSubSegmentList) {
                    if (doctorSubSegment != null) {
                        ChemistSubSegmentItem item = new ChemistSubSegmentItem();
                        item.setId(doctorSubSegment.getId());
                        item.setDoctorId(doctorDto.getId());

                        SubSegmentDTO subSegmentDto = doctorSubSegment.getSubSegment();
                        if (subSegmentDto != null) {
                            item.setSubSegmentId(subSegmentDto.getId());
                            item.setSubSegmentName(subSegmentDto.getName());
                            // segment
                            SegmentDTO segmentDto = subSegmentDto.getSegment();
                            // Segment fields are reached only through a present sub-segment. A
                            // sub-segment without a segment still gets its own id and name set,
                            // but leaves the segment id and name unset.
                            if (segmentDto != null) {
                                item.setSegmentId(segmentDto.getId());
                                item.setSegmentName(segmentDto.getName());
                            }
                        }
                        subSegmentList.add(item);
                    }
                }
            }

        }
        return subSegmentList;
    }

    /**
     * Same rules as subSegmentsFromDoctorDto, reading the nested DoctorInfoDto types instead.
     */
    public static List<ChemistSubSegmentItem> subSegmentsFromDoctorInfoDto(DoctorInfoDto doctorDto) {
        List<ChemistSubSegmentItem> subSegmentList = new ArrayList<>();
        if (doctorDto != null) {
            List<DoctorInfoDto.DoctorSubSegmentDto> doctorSubSegmentList = doctorDto.getDoctorSubSegmentList();
            if (StringUtils.isNotEmpty(doctorSubSegmentList)) {
                for (DoctorInfoDto.DoctorSubSegmentDto doctorSubSegment : doctorSubSegmentList) {
                    if (doctorSubSegment != null) {
                        ChemistSubSegmentItem item = new ChemistSubSegmentItem();
                        item.setId(doctorSubSegment.getId());
                        item.setDoctorId(doctorDto.getId());

                        DoctorInfoDto.DoctorSubSegmentDto.SubSegmentDto subSegmentDto = doctorSubSegment.getSubSegment();
                        if (subSegmentDto != null) {
                            item.setSubSegmentId(subSegmentDto.getId());
                            item.setSubSegmentName(subSegmentDto.getName());
                            // segment
                            DoctorInfoDto.DoctorSubSegmentDto.SubSegmentDto.SegmentDto segmentDto = subSegmentDto.getSegment();
                            if (segmentDto != null) {
                                item.setSegmentId(segmentDto.getId());
                                item.setSegmentName(segmentDto.getName());
                            }
                        }
                        subSegmentList.add(item);
                    }
                }
            }

        }
        return subSegmentList;
    }

    /**
     * A null list gives an empty list, and null doctors add nothing. Example: doctors with 1 and 2
     * links give 3 items, with the first doctor's item first.
     */
    public static List<ChemistSubSegmentItem> subSegmentsFromDoctorDtoList(List<DoctorDTO> modelList) {
        List<ChemistSubSegmentItem> dtoList = new ArrayList<>();
        if (modelList != null) {
            dtoList = new ArrayList<>();
            for (DoctorDTO dto : modelList) {
                List<ChemistSubSegmentItem> dtoList1 = subSegmentsFromDoctorDto(dto);
                dtoList.addAll(dtoList1);
            }
        }
        return dtoList;
    }

    /**
     * Same concatenation for DoctorInfoDto input.
     */
    public static List<ChemistSubSegmentItem> subSegmentsFromDoctorInfoDtoList(List<DoctorInfoDto> modelList) {
        List<ChemistSubSegmentItem> dtoList = new ArrayList<>();
        if (modelList != null) {
            dtoList = new ArrayList<>();
            for (DoctorInfoDto dto : modelList) {
                List<ChemistSubSegmentItem> dtoList1 = subSegmentsFromDoctorInfoDto(dto);
                dtoList.addAll(dtoList1);
            }
        }
        return dtoList;
    }

}
