/*
 * Pairs a zone code with its display name; both are fixed by the constructor and can only be read
 * through the getters.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One registration zone: its code and its name.
 */
public class ZoneListDTO {
    private String zoneCode;
    private String zoneName;

    public ZoneListDTO(String zoneCode, String zoneName) {
        this.zoneCode = zoneCode;
        this.zoneName = zoneName;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public String getZoneName() {
        return zoneName;
    }
}
