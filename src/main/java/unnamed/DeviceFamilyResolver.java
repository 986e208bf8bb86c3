/*
 * Names the device family whose vendor settings screens DeviceModule.vendorSettingsActivities
 * lists: the manufacturer, else the brand, when it is one of that map's keys (case aside), and
 * "other" when neither is.
 */
package unnamed;

import java.util.Locale;

public final class DeviceFamilyResolver {

    private DeviceFamilyResolver() {
    }

    public static String resolve(String manufacturer, String brand) {
        for (String name : new String[] {manufacturer, brand}) {
            String family = name.toLowerCase(Locale.ROOT);
            if (DeviceModule.vendorSettingsActivities.containsKey(family)) {
                return family;
            }
        }
        return "other";
    }
}
