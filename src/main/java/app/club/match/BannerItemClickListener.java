package app.club.match;

import sliderlisteners.SlideClickListener;

/**
 * Slider click callback that keeps the BannerListener which installed it.
 */
public final class BannerItemClickListener implements SlideClickListener {
    public final BannerListener listener;

    public BannerItemClickListener(BannerListener bannerListener) {
        listener = bannerListener;
    }
}
