package com.dalrenex.model;

/** One seat's bid. */
public class Bid {
    /** Books bid above six; 0 when the seat passed without bidding. */
    public int amount;
    /** "order_up" or "order_down". */
    public String order = "";
    /** The trump suit the seat chose, "N" for none. */
    public String trumpSuit = "N";
    public boolean passed;
    public boolean noTrump;
    public boolean pending;
}
