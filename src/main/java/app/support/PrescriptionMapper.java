/*
 * Converts prescription detail DTOs into ProductEntry items and builds the prescription menu
 * entries that the current user's permissions allow. toDetailItems maps a list by calling
 * toDetailItem on each element. buildMenuItems checks PermissionChecker, and for the team entry
 * also UserSession, adding items in a fixed order: saved list, list, then team list.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import app.db.model.Product2;
import app.mapper.ProductMapper;
import app.model.ProductEntry;
import app.model.enums.Permission;
import menus.MenuItemModel;
import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionMapper {

    public static ProductEntry toDetailItem(PrescriptionDetailDTO dto) {
        ProductEntry pe = null;
        if (dto != null) {
            pe = new ProductEntry();
            pe.setId(dto.getId());
            pe.setDeleted(dto.getDeleted());
            // A regular product takes precedence over a competitor product. For a competitor
            // product, only its id and name are copied into a new Product2, and when neither is
            // set the entry has no product.
            if (dto.getProduct() != null) {
                Product2 product = ProductMapper.toEntity(dto.getProduct());
                pe.setProduct(product);
            } else if (dto.getCompetitorProduct() != null) {
                Product2 product = new Product2();
                product.setId(dto.getCompetitorProduct().getId());
                product.setName(dto.getCompetitorProduct().getName());
                pe.setProduct(product);
            }
        }
        return pe;
    }

    public static List<ProductEntry> toDetailItems(List<PrescriptionDetailDTO> dtoList) {
        List<ProductEntry> itemList = null;
        // A null list maps to null rather than to an empty list, and null elements become null
        // entries, so the result keeps the input's size and order.
        if (dtoList != null) {
            itemList = new ArrayList<>();
            for (PrescriptionDetailDTO dto : dtoList) {
                itemList.add(toDetailItem(dto));
            }
        }
        return itemList;
    }

    public static List<MenuItemModel> buildMenuItems(Context context) {
        List<MenuItemModel> menuItems = new ArrayList<>();
        // Without a context no permission can be checked, so an empty list is returned.
        if (context == null) return menuItems;
        if (PermissionChecker.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            menuItems.add(
                    new MenuItemModel(
                            R.string.prescription_menu_saved_list,
                            R.drawable.ic_dcr_list,
                            R.id.dest_saved_prescription_list
                    )
            );
        }
        if (PermissionChecker.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            menuItems.add(
                    new MenuItemModel(
                            R.string.prescription_menu_list,
                            R.drawable.ic_dcr_list,
                            R.id.dest_prescription_list
                    )
            );
        }
        // The team list reuses the plain list's destination and differs only by the TYPE argument
        // of 4. It appears only when the user may view prescriptions and also has a team.
        if (
                PermissionChecker.hasPermission(
                        context,
                        Permission.VIEW_PRESCRIPTION
                ) &&
                        UserSession.hasTeam(context)
        ) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 4);
            menuItems.add(
                    new MenuItemModel(R.string.prescription_menu_team_list, R.drawable.ic_dcr_list, R.id.dest_prescription_list, args)
            );
        }
        return menuItems;
    }
}
