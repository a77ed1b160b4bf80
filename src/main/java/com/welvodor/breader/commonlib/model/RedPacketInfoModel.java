package com.welvodor.breader.commonlib.model;

/**
 * The lucky prize's rewards.
 */
public class RedPacketInfoModel {
    /** The reward range (begin to end) of an ad row's view type. */
    public static class ViewTypeRewardInfo {
        public int begin;
        public int end;
        public int viewType;
    }
}
