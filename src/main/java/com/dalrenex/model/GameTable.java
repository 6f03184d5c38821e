package com.dalrenex.model;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** A table of the game: its name, the bet it takes, the chips it pays at most and the points a game is played to. */
public class GameTable {
    private String name;
    private long minBet;
    private long maxChips;
    private int points;

    public void setName(String name) {
        this.name = name;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public void setMaxChips(long maxChips) {
        this.maxChips = maxChips;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public int getBidValue() {
        return points;
    }

    public int getMinBet() {
        return (int) minBet;
    }

    public long getMaxChips() {
        return maxChips;
    }

    /** The game's two typefaces, loaded from the assets; a and typeface are the regular face, b the bold one. */
    public static class Fonts {
        public Typeface a;
        public Typeface b;
        public Typeface typeface;

        public Fonts(AssetManager assets) {
            a = Typeface.createFromAsset(assets, "fonts/Philosopher-Regular.ttf");
            b = Typeface.createFromAsset(assets, "fonts/Philosopher-Bold.ttf");
            typeface = a;
        }
    }

    /** The coins that fly from one point to another: a(count) makes room for them, a(fromX, toX, fromY, toY) builds their animations. */
    public static class CoinFlight {
        public Animation[] a;

        public void a(int count) {
            a = new Animation[count];
        }

        public void a(int fromX, int toX, int fromY, int toY) {
            for (int i = 0; i < a.length; i++) {
                a[i] = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
                a[i].setDuration(500);
                // each coin leaves a little after the one before it
                a[i].setStartOffset(i * 60L);
            }
        }
    }
}
