package fr.valnodor.aoc2.ui.productslist;

/**
 * A brand banner shown above the products: the image URL, its kind and the background colour
 * (0 for none).
 */
class Banner {

    private final String url;
    private final BannerType type;
    /**
     * A colour resource id; the fields are final, so a banner never changes.
     */
    private final int backgroundRes;

    Banner(String url, BannerType type, int backgroundRes) {
        this.url = url;
        this.type = type;
        this.backgroundRes = backgroundRes;
    }

    String getUrl() {
        return url;
    }

    BannerType getType() {
        return type;
    }

    int getBackgroundRes() {
        return backgroundRes;
    }
}
