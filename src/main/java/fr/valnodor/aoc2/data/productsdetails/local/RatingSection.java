/*
 * Holds the rating summary for a product: a text key, the number of reviews, and the rating value.
 */
package fr.valnodor.aoc2.data.productsdetails.local;

public class RatingSection {

    private String reviewTextKey;

    /**
     * A boxed Float, so an absent rating can be null, unlike reviewsCount.
     */
    private Float rating;

    private int reviewsCount;

    public RatingSection(String reviewTextKey, int reviewsCount, Float rating) {
        this.reviewTextKey = reviewTextKey;
        this.reviewsCount = reviewsCount;
        this.rating = rating;
    }

    public String getReviewTextKey() {
        return reviewTextKey;
    }

    public Float getRating() {
        return rating;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }
}
