package app.ui;

/**
 * One promo entry of Slideview1's list: its title, the image to show and the link a tap opens.
 */
public final class PromoItem {
    public final String title;
    public final String imageUrl;
    public final String linkUrl;

    public PromoItem(String title, String imageUrl, String linkUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }
}
