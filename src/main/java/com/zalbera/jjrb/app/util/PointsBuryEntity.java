package com.zalbera.jjrb.app.util;

/**
 * The server's answer to a points-earning action (integral/addUserIntegral): the points it gave.
 */
public class PointsBuryEntity {

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
