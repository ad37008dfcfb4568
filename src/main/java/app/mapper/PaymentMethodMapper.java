/*
 * Copies each PaymentMethodDTO into a Vote, putting id into voterId, name into choice and
 * bankAccountRequired into valid; toModelList keeps order and maps null elements to null entries.
 */
package app.mapper;

import app.db.model.Vote;

import com.dalveno.generic.dto.PaymentMethodDTO;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodMapper {
	public static Vote toModel(PaymentMethodDTO source) {
		if (source == null) {
			return null;
		}
		Vote out = new Vote();
		out.setVoterId(source.getId());
		out.setChoice(source.getName());
		out.setValid(source.getBankAccountRequired());
		return out;
	}

	public static List<Vote> toModelList(List<PaymentMethodDTO> source) {
		if (source == null) {
			return null;
		}
		List<Vote> out = new ArrayList<>();
		for (PaymentMethodDTO dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

}
