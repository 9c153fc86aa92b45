package fr.valnodor.aoc2.ui.custom.shadeselector;

/**
 * Holds one shade's display state. It is drawn either from a packed RGB color or from an image
 * URL, whichever constructor built it.
 */
public class ShadeItem {


  private int                  shadeColor;
  private String               shadeUrl;
  private String               shadeName;
  private boolean              isSelected;
  private boolean              isAvailable  = true;
  private boolean              hasFlag      = false;
  private String               id;
  private int                  uniqueId;

  /**
   * A shade exposes its color to automatically set the background color of the shade selector item,
   * its name that will be displayable or not depending on the use case (grid selector or horizontal
   * selector) and its state, selected or not, to set the visibility of the check icon.
   *
   * @param shadeColor the hexadecimal colorCode
   * @param isSelected whether or not the shade is selected
   */
  ShadeItem(String id, boolean isSelected, int shadeColor) {
    this.id = id;
    this.isSelected = isSelected;
    // Used as the stable RecyclerView item id. A null id throws here. Two ids with equal hash
    // codes would share an item id.
    uniqueId = id.hashCode();

    // Only the low 24 bits are meant as RGB. The adapter forces the alpha to opaque when drawing.
    this.shadeColor = shadeColor;
  }

  public ShadeItem(String id,boolean isSelected, String shadeUrl) {
    this.id = id;
    this.isSelected = isSelected;
    // A null id throws here as well, so the URL constructor needs a non-null id too.
    uniqueId = id.hashCode();
    // A null or empty URL makes the adapter fall back to shadeColor, which is 0 here and so draws
    // opaque black.
    this.shadeUrl = shadeUrl;
  }

  int getShadeColor() {
    return shadeColor;
  }

  public String getShadeUrl() {
    return shadeUrl;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public String getId() {
    return id;
  }

  int getUniqueId() {
    return uniqueId;
  }

  public boolean isAvailable() {
    return isAvailable;
  }

  public void setAvailable(boolean available) {
    isAvailable = available;
  }

  boolean hasFlag() {
    return hasFlag;
  }

  public void setHasFlag(boolean hasTag) {
    this.hasFlag = hasTag;
  }

  public String getShadeName() {
    return shadeName;
  }

  public void setShadeName(String shadeName) {
    this.shadeName = shadeName;
  }
}
