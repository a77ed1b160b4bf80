package com.welvodor.breader.commonlib.advertisement.model;

/**
 * An ad fetched from an ad network and kept until it is shown. The caches order their ads by
 * this natural order: the highest eCPM first.
 */
public abstract class CachedAd implements Comparable<CachedAd> {
    /** How long an ad stays usable when its position item names no cache time. */
    public static final long DEFAULT_CACHE_MILLIS = 30 * 60 * 1000L;

    public AdInfoBean.AdPosItem adPosItem;
    /** When the ad was fetched. */
    public long mCreateTime = System.currentTimeMillis();

    protected CachedAd(AdInfoBean.AdPosItem adPosItem) {
        this.adPosItem = adPosItem;
    }

    /** The ad's eCPM: a bidding network's bid, else the price of its code position. */
    public double getECPM() {
        return adPosItem == null ? 0 : adPosItem.getPrice();
    }

    public int getAdvertiserId() {
        return adPosItem == null ? 0 : adPosItem.getAdvertiserId();
    }

    public boolean adAvailable() {
        return adAvailableByCacheTime();
    }

    /** Whether the ad is still within its cache time. */
    public boolean adAvailableByCacheTime() {
        return !isCacheAdExpired();
    }

    public boolean isCacheAdExpired() {
        long cacheMillis = adPosItem != null && adPosItem.cacheTime > 0 ? adPosItem.cacheTime * 1000 : DEFAULT_CACHE_MILLIS;
        return System.currentTimeMillis() - mCreateTime > cacheMillis;
    }

    /** Tells the network its bid won at winPrice; the networks with bidding override it. */
    public void reportBiddingWinResult(double ecpm, double winPrice) {
    }

    public void reportBiddingWinResult(double ecpm, double winPrice, CachedAd ad) {
        reportBiddingWinResult(ecpm, winPrice);
    }

    /** Tells the network its bid lost (reason, and who won). */
    public void reportBiddingLossResult(double ecpm, int reason, int winner) {
    }

    public void adDestroy() {
    }

    @Override
    public int compareTo(CachedAd other) {
        return Double.compare(other.getECPM(), getECPM());
    }
}
