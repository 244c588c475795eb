package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * A points task of the rules page: the action and the points it earns.
 */
public class PointTaskItem {

    private String operateName;
    private int score;

    public String getOperateName() {
        return operateName;
    }

    public int getScore() {
        return score;
    }
}
