/*
 * Stands in for expo-location's expo.modules.location.records.LocationProviderStatus: the record of
 * which location providers and modes are available; all but locationServicesEnabled may be null.
 */
package expo.modules.location.records;

/**
 * Keeps each flag in a plain field behind a getter and setter; locationServicesEnabled is a
 * primitive that starts false, while the other four start null.
 */
public final class LocationProviderStatus {
    private Boolean backgroundModeEnabled;
    private Boolean gpsAvailable;
    private Boolean networkAvailable;
    private boolean locationServicesEnabled;
    private Boolean passiveAvailable;

    public Boolean getBackgroundModeEnabled() {
        return backgroundModeEnabled;
    }

    public void setBackgroundModeEnabled(Boolean value) {
        backgroundModeEnabled = value;
    }

    public Boolean getGpsAvailable() {
        return gpsAvailable;
    }

    public void setGpsAvailable(Boolean value) {
        gpsAvailable = value;
    }

    public Boolean getNetworkAvailable() {
        return networkAvailable;
    }

    public void setNetworkAvailable(Boolean value) {
        networkAvailable = value;
    }

    public boolean getLocationServicesEnabled() {
        return locationServicesEnabled;
    }

    public void setLocationServicesEnabled(boolean value) {
        locationServicesEnabled = value;
    }

    public Boolean getPassiveAvailable() {
        return passiveAvailable;
    }

    public void setPassiveAvailable(Boolean value) {
        passiveAvailable = value;
    }
}
