package model;

/**
 * One entry of the device-function grid: title and icon resources, view id, row type (1 = full-width action row) and state.
 */
public class FunctionItem {
    private int id;
    private int title;
    private int icon;
    private int type;
    private String name = "";
    private boolean enabled = true;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIconRes() {
        return icon;
    }

    /** The dot of an action row (e.g. a new firmware) shows while the item is checked. */
    public boolean isPointVisible() {
        return checked;
    }
}
