/*
 * Holds a fixed follow change for one mistake: its index, the 0/1 follow flag and the follow id,
 * all set by the constructor.
 */
package com.zentevo.guangxi.student.bean;

/**
 * 错题关注状态
 */
public class MistakeFollowState {
    private int index;//错题索引
    private int follow;//关注标记，0-取消关注，1-关注
    /**
     * The constructor accepts null here even when follow is 0, and nothing checks it.
     */
    private String followId;//关注id，在取消关注时需要传

    public MistakeFollowState(int index, int follow, String followId) {
        this.index = index;
        this.follow = follow;
        this.followId = followId;
    }

    public int getIndex() {
        return index;
    }

    public int getFollow() {
        return follow;
    }

    public String getFollowId() {
        return followId;
    }
}
