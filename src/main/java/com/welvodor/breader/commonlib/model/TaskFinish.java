/*
 * Holds a task's completion state and reward fields under the JSON keys named by @SerializedName.
 * It has no @Expose annotations, so a Gson set to exclude unexposed fields would skip every field.
 */
package com.welvodor.breader.commonlib.model;

import com.google.gson.annotations.SerializedName;

public class TaskFinish {
    @SerializedName("is_finish")
    private int isFinish;

    @SerializedName("show")
    private int show;

    /**
     * Watch the pairing: JSON rewardNum and rewardType fill the int fields newRewardNum and
     * newRewardType, while reward_num and reward_type fill rewardNum and the String rewardType.
     */
    @SerializedName("rewardNum")
    private int newRewardNum;
    @SerializedName("rewardType")
    private int newRewardType;

    @SerializedName("show_process")
    private int showProcess;

    @SerializedName("reward_type")
    private String rewardType;

    @SerializedName("reward_num")
    private int rewardNum;

    public int getIsFinish() {
        return isFinish;
    }

    public int getNewRewardNum() {
        return newRewardNum;
    }

    public int getNewRewardType() {
        return newRewardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getShowProcess() {
        return showProcess;
    }

    /**
     * True only when show equals 1; 0, 2 or any other value reads as not shown.
     */
    public boolean isShow(){
        return  show == 1;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setNewRewardNum(int newRewardNum) {
        this.newRewardNum = newRewardNum;
    }

    public void setNewRewardType(int newRewardType) {
        this.newRewardType = newRewardType;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShowProcess(int showProcess) {
        this.showProcess = showProcess;
    }
}
