/*
 * Moves a chemist's sub segment links between ChemistDTO, ChemistSubSegment rows, Notification
 * objects and ChemistSubSegmentDTO. toRows and toRowList build rows from DTOs, and toModel and
 * toModelList copy rows into Notification fields. toDto and toDtoList read a Notification back
 * into a ChemistSubSegmentDTO, with the nested sub segment built by SubSegmentMapper.toDto.
 */
package app.mapper;

import app.db.model.ChemistSubSegment;
import app.db.model.Notification;
import app.util.StringUtils;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistSubSegmentDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapping for sub segment model and DTO
 */
public class ChemistSubSegmentMapper {

	/**
	 * Reads the row id from readAt, where toModel stores it, and the deleted flag from read.
	 * SubSegmentMapper.toDto builds the nested SubSegmentDTO from the same Notification.
	 */
	public static ChemistSubSegmentDTO toDto(Notification source) {
		if (source == null) {
			return null;
		}
		ChemistSubSegmentDTO out = new ChemistSubSegmentDTO();
		out.setId(source.getReadAt());
		out.setDeleted(source.getRead());
		SubSegmentDTO subSegment = SubSegmentMapper.toDto(source);
		out.setSubSegment(subSegment);
		return out;
	}

	public static List<ChemistSubSegmentDTO> toDtoList(List<Notification> source) {
		if (source == null) {
			return null;
		}
		List<ChemistSubSegmentDTO> out = new ArrayList<>();
		for (Notification dto : source) {
			out.add(toDto(dto));
		}
		return out;
	}

	/**
	 * Each field goes to a differently named slot: the sub segment id to userId, its name to
	 * title, the segment id to createdAt, the segment name to body and the row id to readAt. toDto
	 * reads the row id back from readAt, so both sides must change together.
	 */
	public static Notification toModel(ChemistSubSegment source) {
		if (source == null) {
			return null;
		}
		Notification out = new Notification();
		out.setUserId(source.getSubSegmentId());
		out.setTitle(source.getSubSegmentName());
		out.setCreatedAt(source.getSegmentId());
		out.setBody(source.getSegmentName());
		out.setReadAt(source.getId());
		return out;
	}

	/**
	 * Keeps the input's size and order; a null element becomes a null entry.
	 */
	public static List<Notification> toModelList(List<ChemistSubSegment> source) {
		if (source == null) {
			return null;
		}
		List<Notification> out = new ArrayList<>();
		for (ChemistSubSegment dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

	/**
	 * Never returns null. Unlike the other chemist mappers, a row whose sub segment is null is
	 * still added, carrying only its id and the chemist id. Segment fields are filled only when
	 * both the sub segment and its segment exist.
	 */
	public static List<ChemistSubSegment> toRows(ChemistDTO source) {
		List<ChemistSubSegment> rows = new ArrayList<>();
		if (source == null) {
			return rows;
		}
		List<ChemistSubSegmentDTO> chemistSubSegmentList = source.getChemistSubSegmentList();
		if (StringUtils.isNotEmpty(chemistSubSegmentList)) {
			for (ChemistSubSegmentDTO dto : chemistSubSegmentList) {
				if (dto != null) {
					ChemistSubSegment entry = new ChemistSubSegment();
					entry.setId(dto.getId());
					entry.setChemistId(source.getId());
					SubSegmentDTO subSegment = dto.getSubSegment();
					if(subSegment != null) {
						entry.setSubSegmentId(subSegment.getId());
						entry.setSubSegmentName(subSegment.getName());
						SegmentDTO segment = subSegment.getSegment();
						if(segment != null) {
							entry.setSegmentId(segment.getId());
							entry.setSegmentName(segment.getName());
						}
					}
					rows.add(entry);
				}
			}
		}
		return rows;
	}

	/**
	 * Concatenates the per-chemist rows in input order; a null chemist adds nothing.
	 */
	public static List<ChemistSubSegment> toRowList(List<ChemistDTO> source) {
		List<ChemistSubSegment> rows = new ArrayList<>();
		if (source != null) {
			for(ChemistDTO s : source) {
				rows.addAll(toRows(s));
			}
		}
		return rows;
	}

}
