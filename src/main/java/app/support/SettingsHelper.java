/*
 * Reads and writes typed settings in PreferenceStore, keyed by a ConfigKey name or by a setting
 * name taken from a DTO. saveModularSettings walks a nested list of modular and organization
 * settings and stores each one through saveSetting by its value type. The getters read values back
 * with a fallback. Only BOOLEAN and INTEGER values are stored; other types are dropped.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.OrganizationSettingsDTO;

import app.model.enums.ConfigKey;

import java.util.List;

import app.util.PreferenceStore;
import app.util.StringUtils;

public class SettingsHelper {
    /**
     * Get int setting from the preference store
     */
    public static int getIntSetting(Context context, ConfigKey key) {
        // The fallback is parsed from the key's default string, so a default of "5" gives 5. A
        // non-numeric default is logged and the fallback stays 0.
        int defaultValue = 0;
        try {
            defaultValue = Integer.parseInt(key.getDefaultValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // With no context, the parsed default is returned without reading preferences.
        if (context == null) return defaultValue;
        return PreferenceStore.getInt(context, key.getName(), defaultValue);
    }

    /**
     * Get boolean setting from the preference store
     */
    public static boolean getBooleanSetting(Context context, ConfigKey key) {
        if (context == null) return false;
        // The boolean getter does not use the ConfigKey default; a missing value or a null context
        // gives false.
        return PreferenceStore.getBoolean(context, key.getName(), false);
    }

    /**
     * Save modular settings
     */
    public static void saveModularSettings(Context context, List<ModularSettingsDTO> modularSettingsDTOList) {
        // Null entries at either level of nesting are skipped, so one missing entry does not stop
        // the remaining settings from being saved.
        if (modularSettingsDTOList == null) return;
        for (ModularSettingsDTO modularSettingsDTO : modularSettingsDTOList) {
            if (modularSettingsDTO == null) continue;
            List<OrganizationSettingsDTO> organizationSettingsDTOList = modularSettingsDTO.getModularSettings();
            if (organizationSettingsDTOList == null) continue;
            for (OrganizationSettingsDTO organizationSettingsDTO : organizationSettingsDTOList) {
                if (organizationSettingsDTO == null) continue;
                saveSetting(context, organizationSettingsDTO.getName(), organizationSettingsDTO.getValue(), organizationSettingsDTO.getValueType());
            }
        }
    }

    /**
     * Save setting
     */
    public static void saveSetting(Context context, String key, String value, String valueType) {
        if (context == null) return;
        try {
            // The value type must match exactly. Boolean.parseBoolean returns true only for
            // "true", ignoring case, so any other text is stored as false.
            if (StringUtils.isEqual(valueType, "BOOLEAN")) {
                PreferenceStore.putBoolean(context, key, Boolean.parseBoolean(value));
            } else if (StringUtils.isEqual(valueType, "INTEGER")) {
                // A non-numeric INTEGER value throws here, is caught below, and nothing is
                // written, so any earlier value for the key remains.
                PreferenceStore.saveInt(context, key, Integer.parseInt(value));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
