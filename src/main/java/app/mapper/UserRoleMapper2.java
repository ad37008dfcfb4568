/*
 * Copies each UserRoleDTO into a Product with its id, name and rank; toModelList keeps order and
 * maps null elements to null entries.
 */
package app.mapper;

import app.db.model.Product;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.ArrayList;
import java.util.List;

public class UserRoleMapper2 {

	public static Product toModel(UserRoleDTO source) {
		if (source == null) {
			return null;
		}
		Product out = new Product();
		out.setId(source.getId());
		out.setName(source.getName());
		out.setRank(source.getRank());
		return out;
	}

	public static List<Product> toModelList(List<UserRoleDTO> source) {
		if (source == null) {
			return null;
		}
		List<Product> out = new ArrayList<>();
		for (UserRoleDTO dto : source) {
			out.add(toModel(dto));
		}
		return out;
	}

}
