package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * The user's points and level: score is the points earned in all, realScore what is left to
 * spend, range the level (rangeName its title, maxRange the top level); the current level spans
 * currentLowerScore to currentTopScore, and needScore more points reach the next one.
 */
public class PointInfoData {

    private int score;
    private int realScore;
    private int range;
    private String rangeName;
    private int maxRange;
    private int needScore;
    private int currentLowerScore;
    private int currentTopScore;

    public int getScore() {
        return score;
    }

    public int getRealScore() {
        return realScore;
    }

    public void setRealScore(int realScore) {
        this.realScore = realScore;
    }

    public int getRange() {
        return range;
    }

    public String getRangeName() {
        return rangeName;
    }

    public int getMaxRange() {
        return maxRange;
    }

    public int getNeedScore() {
        return needScore;
    }

    public int getCurrentLowerScore() {
        return currentLowerScore;
    }

    public int getCurrentTopScore() {
        return currentTopScore;
    }
}
