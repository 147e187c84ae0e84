/*
 * Describes one dashboard tile as a fixed name and icon, both final and set once in the
 * constructor; the int icon is read back unchanged by getIcon.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One tile of the dashboard's menu grid.
 */
public class MenuDTO {
    public enum menuItem {
        QUIZ, EPAPPER, PRICELIST, BDIRECTORY, CHECK_CLAIM, CHECK_POLICY
    }

    private final String name;
    private final int icon;

    public MenuDTO(String name, int icon, menuItem type) {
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
