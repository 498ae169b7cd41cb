package com.lanbetec.photo.image.album.viewer.video.mainduplicate.model;

import java.util.List;

/**
 * Files with the same content. The photo screen calls it DuplicateGroup and reads items, selected
 * and groupName; the document screen reads duplicateItems, groupChecked and fileType.
 */
public class GroupOfDuplicate {
    /** The group's extension (e.g. "pdf"): its name in the photo screen, its type in the document one. */
    private String groupName;
    /**
     * Shared by items and duplicateItems: setting either replaces the list that both return.
     */
    private List<ItemDuplicateModel> items;
    /** Every file but the first is marked. */
    private boolean selected;

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public List<ItemDuplicateModel> getItems() { return items; }
    public void setItems(List<ItemDuplicateModel> items) { this.items = items; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Read-only alias; change the type through setGroupName.
     */
    public String getFileType() { return groupName; }
    public List<ItemDuplicateModel> getDuplicateItems() { return items; }
    public void setDuplicateItems(List<ItemDuplicateModel> items) { this.items = items; }
    /**
     * The same flag as selected, under the document screen's name.
     */
    public boolean isGroupChecked() { return selected; }
    public void setGroupChecked(boolean checked) { this.selected = checked; }
}
