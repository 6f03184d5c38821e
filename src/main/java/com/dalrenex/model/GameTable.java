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

    /** The game's two typefaces, loaded from the assets; regular and typeface are the regular face, bold the bold one. */
    public static class Fonts {
        public Typeface regular;
        public Typeface bold;
        public Typeface typeface;

        public Fonts(AssetManager assets) {
            regular = Typeface.createFromAsset(assets, "fonts/Philosopher-Regular.ttf");
            bold = Typeface.createFromAsset(assets, "fonts/Philosopher-Bold.ttf");
            typeface = regular;
        }
    }

    /** The coins that fly from one point to another: setCount(count) makes room for them, build(fromX, toX, fromY, toY) builds their animations. */
    public static class CoinFlight {
        public Animation[] animations;

        public void setCount(int count) {
            animations = new Animation[count];
        }

        public void build(int fromX, int toX, int fromY, int toY) {
            for (int i = 0; i < animations.length; i++) {
                animations[i] = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
                animations[i].setDuration(500);
                // each coin leaves a little after the one before it
                animations[i].setStartOffset(i * 60L);
            }
        }
    }
}
