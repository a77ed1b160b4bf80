package com.welvodor.breader.commonlib.bus;

/**
 * Posted when ad config arrived: for the splash cache, the book store's float ad or the book
 * shelf's banner.
 */
public class AdInitFinishEvent {
    public boolean isCacheSplash;
    public boolean isBookStoreFloating;
    public boolean isBookShelfBanner;
}
