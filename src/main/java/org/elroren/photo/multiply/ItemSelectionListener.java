package org.elroren.photo.multiply;

/**
 * Callbacks the grid adapter fires after it flips an image's selected flag.
 */
public interface ItemSelectionListener {
    public void onItemSelected();
    public void onItemDeselected();
}
