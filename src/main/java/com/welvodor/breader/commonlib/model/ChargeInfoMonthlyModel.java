package com.welvodor.breader.commonlib.model;

/**
 * The monthly VIP offer and the user's membership, as the server answers it (Gson model).
 */
public class ChargeInfoMonthlyModel {
    public UserInfo userInfo;
    /** True when the user already had the VIP trial. */
    public boolean hasVipExperience;

    public static class UserInfo {
        /** When the monthly VIP ends, in ms; 0 when the user has none. */
        public long monthlyExpire;
    }
}
