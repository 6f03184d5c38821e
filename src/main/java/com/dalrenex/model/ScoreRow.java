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

    public void a(String leftImage) {
        this.leftImage = leftImage;
    }

    public void b(String rightImage) {
        this.rightImage = rightImage;
    }

    public void c(String topImage) {
        this.topImage = topImage;
    }

    public void d(String rightName) {
        this.rightName = rightName;
    }

    public void e(String topName) {
        this.topName = topName;
    }

    public void f(String bottomName) {
        this.bottomName = bottomName;
    }

    public void g(String leftName) {
        this.leftName = leftName;
    }

    public void h(String trump) {
        this.trump = trump;
    }

    public void i(String target) {
        this.target = target;
    }

    public void a(int myTotal) {
        this.myTotal = myTotal;
    }

    public void b(int opponentTotal) {
        this.opponentTotal = opponentTotal;
    }

    public void c(int bidTeam) {
        this.bidTeam = bidTeam;
    }

    public void d(int roundScore) {
        this.roundScore = roundScore;
    }

    public void e(int leftTricks) {
        this.leftTricks = leftTricks;
    }

    public void f(int topTricks) {
        this.topTricks = topTricks;
    }

    public void g(int rightTricks) {
        this.rightTricks = rightTricks;
    }

    public void h(int bottomTricks) {
        this.bottomTricks = bottomTricks;
    }

    public void i(int myPoints) {
        this.myPoints = myPoints;
    }

    public void j(int opponentPoints) {
        this.opponentPoints = opponentPoints;
    }

    public void a(boolean running) {
        this.running = running;
    }

    public int a() {
        return myTotal;
    }

    public int b() {
        return opponentTotal;
    }

    public String c() {
        return rightName;
    }

    public String d() {
        return topName;
    }

    public int e() {
        return bidTeam;
    }

    public int f() {
        return roundScore;
    }

    public String g() {
        return leftName;
    }

    // h() and i() are the tricks of the player's side, j() and k() those of the opponents
    public int h() {
        return bottomTricks;
    }

    public int i() {
        return topTricks;
    }

    public int j() {
        return leftTricks;
    }

    public int k() {
        return rightTricks;
    }

    public String l() {
        return trump;
    }

    public int m() {
        return myPoints;
    }

    public int n() {
        return opponentPoints;
    }

    public String o() {
        return target;
    }
}
