/*
 * Selection state of one picked file: its path, selected and checked flags, and a level.
 */
package cn.ellerex.jianantong.data.adapter;

public class SelectableItem {
    String filePath;
    boolean selected;
    boolean checked = false;
    /**
     * Set to 1 when the grid checkbox is checked and to 0 when it is unchecked.
     */
    private int level;

    final void setSelected(boolean selected) {
        this.selected = selected;
    }

    final boolean isSelected() {
        return selected;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getLevel() {
        return level;
    }
}
