/*
 * Builds the action menu for one institute. It holds at most one item, leading to the screen that
 * updates the institute's location and image, which is shown only when the user may edit the
 * institute or update its image and location. Without either permission, or with no context, the
 * list comes back empty.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model.enums.Permission;
import app.model2.MenuItem2;

public class InstituteMenu {
    public static List<MenuItem2> buildInstituteMenu(Context context, Long id) {
        List<MenuItem2> items = new ArrayList<>();
        if (context == null)
            return items;

        if (PermissionChecker.hasPermission(context, Permission.EDIT_INSTITUTE)
                || PermissionChecker.hasPermission(
                context, Permission.UPDATE_INSTITUTE_IMAGE_AND_LOCATION)) {
            // IF CAN EDIT THE INSTITUTE OR CAN UPDATE LOCATION AND IMAGE
            Bundle bundle = new Bundle();
            // putLong takes a primitive, so a null id throws NullPointerException at this point;
            // TYPE is passed through to the destination unchanged.
            bundle.putLong("ID", id);
            bundle.putInt("TYPE", 6);
            MenuItem2 menuItem =
                    new MenuItem2(
                            R.string.update_location_and_image,
                            R.drawable.ic_location,
                            R.id.dest_update_location_and_image,
                            bundle
                    );
            menuItem.setVisible(true);
            items.add(menuItem);

        }

        return items;
    }
}
