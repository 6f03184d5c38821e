package com.dalrenex.model;

/**
 * One round of a game as the scoreboard shows it. The game screens fill it and hand the list of rounds
 * to Scoreboard as Gson text, so it keeps its values in plain fields.
 */
public class ScoreRow {
    private String leftImage;
    private String rightImage;
    private String topImage;
    private String rightName;
    private String topName;
    private String bottomName;
    private String leftName;
    private String trump;
    // the bid of the round, "(-4/4)", or the points a whist game is played to
    private String target;
    private int myTotal;
    private int opponentTotal;
    // 1 when the player's side took the bid, 2 when the opponents did
    private int bidTeam;
    private int roundScore;
    private int leftTricks;
    private int topTricks;
    private int rightTricks;
    private int bottomTricks;
    private int myPoints;
    private int opponentPoints;
    // set on the row of the round still being played
    private boolean running;

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public void setBottomName(String bottomName) {
        this.bottomName = bottomName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setTrump(String trump) {
        this.trump = trump;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setMyTotal(int myTotal) {
        this.myTotal = myTotal;
    }

    public void setOpponentTotal(int opponentTotal) {
        this.opponentTotal = opponentTotal;
    }

    public void setBidTeam(int bidTeam) {
        this.bidTeam = bidTeam;
    }

    public void setRoundScore(int roundScore) {
        this.roundScore = roundScore;
    }

    public void setLeftTricks(int leftTricks) {
        this.leftTricks = leftTricks;
    }

    public void setTopTricks(int topTricks) {
        this.topTricks = topTricks;
    }

    public void setRightTricks(int rightTricks) {
        this.rightTricks = rightTricks;
    }

    public void setBottomTricks(int bottomTricks) {
        this.bottomTricks = bottomTricks;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public void setOpponentPoints(int opponentPoints) {
        this.opponentPoints = opponentPoints;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public int getMyTotal() {
        return myTotal;
    }

    public int getOpponentTotal() {
        return opponentTotal;
    }

    public String getRightName() {
        return rightName;
    }

    public String getTopName() {
        return topName;
    }

    public int getBidTeam() {
        return bidTeam;
    }

    public int getRoundScore() {
        return roundScore;
    }

    public String getLeftName() {
        return leftName;
    }

    public int getBottomTricks() {
        return bottomTricks;
    }

    public int getTopTricks() {
        return topTricks;
    }

    public int getLeftTricks() {
        return leftTricks;
    }

    public int getRightTricks() {
        return rightTricks;
    }

    public String getTrump() {
        return trump;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public int getOpponentPoints() {
        return opponentPoints;
    }

    public String getTarget() {
        return target;
    }
}
