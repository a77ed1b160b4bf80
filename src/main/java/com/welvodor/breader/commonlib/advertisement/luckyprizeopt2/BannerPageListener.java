package com.welvodor.breader.commonlib.advertisement.luckyprizeopt2;

/**
 * Hears the lucky prize's ad banner: the page it settled on (and whether it is the last), and
 * that the user is moving it.
 */
public interface BannerPageListener {
    void onPageSelected(int position, boolean isLast);

    void onPageTouching();
}
