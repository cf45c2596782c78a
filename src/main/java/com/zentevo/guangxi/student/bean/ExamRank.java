/*
 * Holds one exam result with its timing, result code, score and rank fields. Every getter returns
 * the stored value, and nothing checks, for example, that rankNum is no greater than sumRankNum.
 */
package com.zentevo.guangxi.student.bean;

public class ExamRank {
    private String id;
    private String name;
    private int examDuration;
    private int examResult;//考试结果：0-待公布，1-待参与，2-完成，3-缺考
    private long startTime;
    private long endTime;
    /**
     * An int here, unlike the double score in OSCEScore.
     */
    private int score;
    private int rankNum;
    private int sumRankNum;

    public long getEndTime() {
        return endTime;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public int getExamResult() {
        return examResult;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSumRankNum() {
        return sumRankNum;
    }
}
