/*
 * Holds one product-details carousel entry: a string that is either an image address or a video
 * id, plus the enum tag telling which.
 */
package fr.valnodor.aoc2.ui.productdetails;

public class ProductDetailsCarouselItemType {
    String value;
    Type type;

    public enum Type {
        IMAGE,
        YOUTUBE_VIDEO
    }

    public ProductDetailsCarouselItemType(String urlOrVideoId, Type type) {
        this.value = urlOrVideoId;
        this.type = type;
    }
}
