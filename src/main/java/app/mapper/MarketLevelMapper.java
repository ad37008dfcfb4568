/*
 * Copies a MarketLevelDTO into a Measurement, putting id into sensorId, rank into reading and name
 * into unit; toModelList does this for each element, keeping order and turning null elements into
 * null entries.
 */
package app.mapper;

import app.db.model.Measurement;

import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.ArrayList;
import java.util.List;

public class MarketLevelMapper {
	public static Measurement toModel(MarketLevelDTO source) {
		if (source == null) {
			return null;
		}
		Measurement out = new Measurement();
		out.setSensorId(source.getId());
		out.setReading(source.getRank());
		out.setUnit(source.getName());
		return out;
	}

	public static List<Measurement> toModelList(List<MarketLevelDTO> source) {
		if (source == null) {
			return null;
		}
		List<Measurement> out = new ArrayList<>();
		for (MarketLevelDTO dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}
}
