package com.welvodor.breader.commonlib.model;

/**
 * A drama recharge order as the server made it, to be paid through WeChat Pay (Gson model).
 */
public class VideoWxRechargeModel {
    public String orderId;
}
