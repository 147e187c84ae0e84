/*
 * Describes one calculator or buy-policy tile as a name and an icon, both final and set once in
 * the constructor, so a tile cannot be renamed after it is created.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One tile of a premium calculator or buy-policy menu grid.
 */
public class MenuPremiumCalculatorDTO {
    public enum menuItem {
        MOTORCYCLE, PRIVATE_MOTOR, GOODS_CARRYING, PASSENGER_CARRYING, TAXI, TRACTOR, TRAVEL, AGRICULTURE, CORONA
    }

    private final String name;
    private final int icon;

    public MenuPremiumCalculatorDTO(String name, int icon, menuItem type) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
