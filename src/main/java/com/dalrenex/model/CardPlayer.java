/*
 * Chooses which card string one seat plays into the current trick, working from the shared
 * GameState held in ws. getCardForSeat works out where the seat falls in the play order after
 * ws.leadPlayer and picks that seat's hand list. It then folds some of ws's boolean arrays into
 * the four per-suit closed flags and hands off to one of four choosers, for leading, second, third
 * or fourth play. Each chooser walks an ordered list of rules over ws.trickCards, ws.trumpSuit,
 * ws.currentColor, ws.isHukamOpen and ws.goneCards, and the first rule that matches returns the
 * card. The closed flags live on this instance and carry over between calls: merging only ever
 * turns a flag on, and only resetClosedSuits can change a flag that is already true.
 */
package com.dalrenex.model;

import java.util.ArrayList;

public final class CardPlayer {
    /**
     * Per-suit closed flags for "F", "S", "K" and "L". All four start false, this one explicitly
     * and the other three by Java default. mergeClosedSuits and isClosedForColor index their
     * arrays in the order K, L, F, S, which is not the order declared here.
     */
    private boolean fClosed = false;
    private boolean sClosed;
    private boolean kClosed;
    private boolean lClosed;

    /**
     * Set only by the constructor. Every chooser reads the trick, hukam and gone-card state
     * through it, and getCardForSeat also writes ws.playerTwoThirdTurn on it.
     */
    private GameState ws;

    /**
     * Keeps the given state without reading it. Every decision is made later, from whatever the
     * state holds at the moment getCardForSeat is called.
     */
    public CardPlayer(GameState state) {
        this.ws = state;
    }

    /**
     * Plays when one card is already on the table. Requires a non-empty hand and at least one
     * entry in ws.trickCards, since get(0) on an empty list throws IndexOutOfBoundsException. The
     * checks run in priority order and the first match returns.
     */
    private String chooseSecondCard(ArrayList<String> hand) {
        String str = null;
        hand.get(0);
        new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);
        new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(ws.currentColor);
        // A lead whose string contains "J-16" while hukam is closed is answered with the lowest
        // hukam card, if the hand holds one. contains is a substring test, so this check and the
        // later ones match the text anywhere in the card string.
        if ((ws.trickCards.get(0).contains("J-16"))
                && (GameState.containsCard(hand, ws.trumpSuit)) && (!ws.isHukamOpen)) {
            return ws.getLowCard(hand, ws.trumpSuit);
        }
        // A lead whose string contains the hukam letter, with hukam closed, is answered by a J
        // from hand. If findCard returns null, the rules below run instead.
        if ((ws.trickCards.get(0).contains(ws.trumpSuit))
                && (GameState.containsCard(hand, "J")) && (!ws.isHukamOpen)) {
            str = GameState.findCard(hand, "J");
            if (str != null) {
                return str;
            }
        }
        // Following suit: play the best card if hasAce says so. Otherwise play the top card
        // only if its value beats the lead's, e.g. a 12 over a lead of 9, and play the lowest of
        // the suit in every other case.
        if (GameState.containsCard(hand, ws.currentColor)) {
            if (GameState.hasAce(hand, ws.currentColor)) {
                return GameState.getAce(hand, ws.currentColor);
            }
            str = ws.topCard(hand, ws.currentColor);
            // When both the lead and this top card contain "J" under closed hukam, the top card is
            // held back and the lowest card of the led suit is played. This check runs before the
            // value comparison, so a J top card never reaches it in that case.
            if ((ws.trickCards.get(0).contains("J")) && (str.contains("J"))
                    && (!ws.isHukamOpen)) {
                return ws.getLowCard(hand, ws.currentColor);
            }
            if (GameState.getValue(str) > GameState.getValue(ws.trickCards
                    .get(0))) {
                return str;
            }
            return ws.getLowCard(hand, ws.currentColor);
        }
        // The hand is void in the led suit from here on. This rule comes ahead of the general
        // hukam rule below, so when hukam is "N" and open, findCard picks the J rather than
        // topCard.
        if ((ws.currentColor.equals(ws.trumpSuit))
                && (GameState.containsCard(hand, "J")) && (ws.isHukamOpen)
                && (ws.trumpSuit.equals("N"))) {
            return GameState.findCard(hand, "J");
        }
        // From here on the hand has no card of the led suit. When the led suit is hukam, a J is
        // the only cover, and without one smallestCard is used.
        if (ws.currentColor.equals(ws.trumpSuit)) {
            if (GameState.containsCard(hand, "J")) {
                return ws.topCard(hand, "J");
            }
            return ws.smallestCard(hand);
        }
        // The led suit is not hukam and the hand cannot follow it. The order is the lowest hukam
        // card, then the top J, then smallestCard. For example, with hukam "K", a void in a led
        // "L" and some K cards held, getLowCard(hand, "K") is played.
        if (GameState.containsCard(hand, ws.trumpSuit)) {
            return ws.getLowCard(hand, ws.trumpSuit);
        }
        if (GameState.containsCard(hand, "J")) {
            return ws.topCard(hand, "J");
        }
        return ws.smallestCard(hand);
    }

    /**
     * Picks the card to lead. The rules run in this order: J-16, then J-15, then the getAce card,
     * then the getKing card. Only when relaxed is true do the looser king, queen, fourth-card, ten
     * and J rules follow. Every path that has not returned by then ends in the hukam rules at the
     * bottom.
     */
    private String chooseLeadCard(ArrayList<String> hand, boolean relaxed) {
        String str = null;
        hand.get(0);
        // Holding "J-16" while hukam is closed always leads that card, before any suit rule is
        // looked at.
        if ((GameState.containsCard(hand, "J-16")) && (!ws.isHukamOpen)) {
            new StringBuilder("FFFFFFFFFFFFF _JOKER THROWED : : ").append(GameState.findCard(hand, "J"));
            str = GameState.findCard(hand, "J", "16");
            return str;
        }
        // J-15 is led only when ws.goneCards also holds a J of value 16. This reads ws.goneCards,
        // not the hand argument.
        if ((GameState.containsCard(hand, "J-15"))
                && (!ws.isHukamOpen)
                && (GameState.hasValueCard(ws.goneCards, "J",
                "16"))) {
            new StringBuilder("FFFFFFFFFFFFF _JOKER THROWED : : ").append(GameState.findCard(hand, "J"));
            return GameState.findCard(hand, "J", "15");
        }
        // A safe card is led only if its suit is not closed. When that suit is the hukam color,
        // both J-15 and J-16 must also be in ws.goneCards, and otherwise control falls through to
        // the later rules. The four blocks differ only in the suit letter and its flag.
        if (ws.hasAce(hand)) {
            // Only the suit of the single card getAce returns is tried. If that suit is closed, or
            // it is hukam while a J is still out, no other card is tried. Because of the else-if,
            // the getKing rules are skipped as well, and control goes on to the relaxed and hukam
            // rules.
            String suit = GameState.getColor(ws.getAce(hand));
            if (suit.equals("S") && !this.sClosed) {
                // Example: with hukam "S", an S card from getAce is led only once both J-15 and
                // J-16 appear in ws.goneCards. With hukam "F", the same S card skips this test and
                // is led at once by the check below.
                if ((ws.trumpSuit.equals("S"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "15"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "16"))) {
                    return ws.getAce(hand);
                }
                if (!ws.trumpSuit.equals("S")) {
                    return ws.getAce(hand);
                }
            }
            if (suit.equals("F") && !this.fClosed) {
                if ((ws.trumpSuit.equals("F"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "15"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "16"))) {
                    return ws.getAce(hand);
                }
                if (!ws.trumpSuit.equals("F")) {
                    return ws.getAce(hand);
                }
            }
            if (suit.equals("K") && !this.kClosed) {
                if ((ws.trumpSuit.equals("K"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "15"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "16"))) {
                    return ws.getAce(hand);
                }
                if (!ws.trumpSuit.equals("K")) {
                    return ws.getAce(hand);
                }
            }
            if (suit.equals("L") && !this.lClosed) {
                if ((ws.trumpSuit.equals("L"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "15"))
                        && (GameState.hasValueCard(ws.goneCards, "J", "16"))) {
                    return ws.getAce(hand);
                }
                if (!ws.trumpSuit.equals("L"))
                    return ws.getAce(hand);
            }
        } else if (GameState.hasKing(hand)) {
            // This runs only when no safe card exists. A regular card is led only if ws.goneCards
            // holds its suit, the suit is not closed, and the value-14 card of that suit is
            // already in ws.goneCards.
            str = GameState.getColor(GameState.getKing(hand));
            new StringBuilder(".... cardcolor = ").append(str);
            if (str.equals("S") && GameState.containsCard(ws.goneCards, "S")) {
                new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                        .append(GameState.hasValueCard(ws.goneCards, "S", "14"));
                // Example: getKing returns an S card, ws.goneCards already holds S cards including
                // the value-14 S card, and sClosed is false, so that card is led. If the value-14
                // S card has not gone yet, the rule declines and the next suit test runs.
                if ((!this.sClosed) && (GameState.hasValueCard(
                        ws.goneCards, "S", "14"))) {
                    return GameState.getKing(hand);
                }
            }
            if (str.equals("F") && GameState.containsCard(ws.goneCards, "F")) {
                new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                        .append(GameState.hasValueCard(ws.goneCards, "F", "14"));
                if ((!this.fClosed) && (GameState.hasValueCard(
                        ws.goneCards, "F", "14"))) {
                    return GameState.getKing(hand);
                }
            }
            if (str.equals("K") && GameState.containsCard(ws.goneCards, "K")) {
                new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                        .append(GameState.hasValueCard(ws.goneCards, "K", "14"));
                if ((!this.kClosed) && (GameState.hasValueCard(
                        ws.goneCards, "K", "14"))) {
                    return GameState.getKing(hand);
                }
            }
            if (str.equals("L") && GameState.containsCard(ws.goneCards, "L")) {
                new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                        .append(GameState.hasValueCard(ws.goneCards, "L", "14"));
                if ((!this.lClosed) && (GameState.hasValueCard(
                        ws.goneCards, "L", "14"))) {
                    return GameState.getKing(hand);
                }
            }
        }
        // The relaxed king rules drop the value-14 check but still need ws.goneCards to hold cards
        // of the king's suit. If no earlier relaxed rule fires, a ten is led without any suit or
        // closed-flag check.
        if (relaxed) {
            if (GameState.hasKing(hand)) {
                str = GameState.getColor(GameState.getKing(hand));
                new StringBuilder(".... cardcolor = ").append(str);
                if (str.equals("S") && GameState.containsCard(ws.goneCards, "S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "S", "14"));
                    if (!this.sClosed) {
                        return GameState.getKing(hand);
                    }
                }
                if (str.equals("F") && GameState.containsCard(ws.goneCards, "F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "F", "14"));
                    if (!this.fClosed) {
                        return GameState.getKing(hand);
                    }
                }
                if (str.equals("K") && GameState.containsCard(ws.goneCards, "K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "K", "14"));
                    if (!this.kClosed) {
                        return GameState.getKing(hand);
                    }
                }
                if (str.equals("L") && GameState.containsCard(ws.goneCards, "L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "L", "14"));
                    if (!this.lClosed) {
                        return GameState.getKing(hand);
                    }
                }
            }
            // Other and fourth cards are not checked against ws.goneCards; only the closed flag
            // gates them.
            if (GameState.containsQueen(hand)) {
                str = GameState.getColor(GameState.getQueen(hand));
                new StringBuilder(".... cardcolor = ").append(str);
                if (str.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "S", "14"));
                    if (!this.sClosed) {
                        return GameState.getQueen(hand);
                    }
                }
                if (str.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "F", "14"));
                    if (!this.fClosed) {
                        return GameState.getQueen(hand);
                    }
                }
                if (str.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "K", "14"));
                    if (!this.kClosed) {
                        return GameState.getQueen(hand);
                    }
                }
                if (str.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "L", "14"));
                    if (!this.lClosed) {
                        return GameState.getQueen(hand);
                    }
                }
            }
            if (GameState.hasFourthCard(hand)) {
                str = GameState.getColor(GameState.fourthCard(hand));
                new StringBuilder(".... cardcolor = ").append(str);
                if (str.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "S", "14"));
                    if (!this.sClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
                if (str.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "F", "14"));
                    if (!this.fClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
                if (str.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "K", "14"));
                    if (!this.kClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
                if (str.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                            .append(GameState.hasValueCard(ws.goneCards, "L", "14"));
                    if (!this.lClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
            }
            if (GameState.containsTen(hand)) {
                return GameState.getTen(hand);
            }
            // In the relaxed rules a top J is led only while hukam is closed. The open-hukam J
            // case is handled by the rule further down.
            if ((!ws.isHukamOpen) && (GameState.containsCard(hand, "J"))) {
                return ws.topCard(hand, "J");
            }
        }
        // Every lead that has not returned ends with hukam choices: getMiddleCard when
        // hasMiddleCard holds, then the top J under open hukam, and otherwise getLowCard of the
        // hukam suit.
        if (GameState.hasMiddleCard(hand, ws.trumpSuit)) {
            return ws.getMiddleCard(hand, ws.trumpSuit);
        }
        if (ws.isHukamOpen) {
            if (GameState.containsCard(hand, "J")) {
                return ws.topCard(hand, "J");
            }
        }
        return ws.getLowCard(hand, ws.trumpSuit);
    }

    /**
     * Sets all four flags to the one value from GameState.defaultClosedState(). This is the only
     * place where a flag that is already true can change.
     */
    private void resetClosedSuits() {
        boolean closed = GameState.defaultClosedState();
        this.kClosed = closed;
        this.lClosed = closed;
        this.fClosed = closed;
        this.sClosed = closed;
    }

    /**
     * ORs the array into the flags by index, with 0 = K, 1 = L, 2 = F and 3 = S. A flag that is
     * already true stays true, and an element is read only for a flag that is still false.
     * Example: with only kClosed true and closed = {false, true, false, false}, kClosed stays true
     * and lClosed becomes true. Returns false in every case.
     */
    private boolean mergeClosedSuits(boolean[] closed) {
        if (!this.kClosed) {
            this.kClosed = closed[0];
        }
        if (!this.lClosed) {
            this.lClosed = closed[1];
        }
        if (!this.fClosed) {
            this.fClosed = closed[2];
        }
        if (!this.sClosed) {
            this.sClosed = closed[3];
        }
        return false;
    }

    /**
     * Plays third in the trick. Requires a non-empty hand and at least two entries in
     * ws.trickCards. firstCard starts as the hand's first card.
     */
    private String chooseThirdCard(ArrayList<String> hand) {
        String card = null;
        new StringBuilder("......third turn ....thinking        XOXOXOXOXOXOX    ")
                .append(ws.trickCards.get(0).contains("J"))
                .append(" .. ").append(ws.trickCards.get(0)).append("    ")
                .append(GameState.containsCard(hand, "J"));
        String firstCard = hand.get(0);
        new StringBuilder("TTTTTTTT extra get(new card get Card 555  trumpSuit  ").append(ws.trumpSuit);
        new StringBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);
        // With open hukam and a J led: if the second card is also a J, play the highest card in
        // hand. Otherwise follow the second card's suit through getLowCard.
        if ((ws.isHukamOpen) && (ws.trickCards.get(0).contains("J"))) {
            // highestCard is taken over the whole hand, with no filter on the led suit.
            if ((ws.isHukamOpen) && (ws.trickCards.get(1).contains("J"))) {
                card = ws.highestCard(hand);
                new StringBuilder("TTTTTTTT extra get(new card ").append(card);
                return card;
            }
            new StringBuilder("TTTTTTTT extra get(2).contains()) else 11   ").append(hand).append(" ")
                    .append(GameState.getColor(ws.trickCards.get(1)));
            card = ws.getLowCard(hand, GameState.getColor(ws.trickCards.get(1)));
            new StringBuilder("TTTTTTTT extra get(2).contains()) else    ").append(card);
            return card;

        }

        // Under closed hukam, a lead that contains "J-16" or has value 14 is answered with the
        // lowest hukam card. Both of those cases also need the lead's color to equal hukam,
        // ignoring case, so a value-14 lead of another color falls through to the next rule.
        if (((ws.trickCards.get(0).contains("J-16")) || (GameState.getValue(ws.trickCards.get(0)) == 14))
                && (GameState.getColor(ws.trickCards.get(0)).equalsIgnoreCase(ws.trumpSuit))
                && (GameState.containsCard(hand, ws.trumpSuit))
                && (!ws.isHukamOpen)) {
            new StringBuilder("TTTTTTTT extra get(new card  22222222222 ")
                    .append(GameState.getColor(ws.trickCards.get(0))).append(" ").append(ws.trumpSuit);
            return ws.getLowCard(hand, ws.trumpSuit);
        }
        // Gives the same low-hukam answer when the second card contains "J-16". This test needs no
        // color match.
        if ((ws.trickCards.get(1).contains("J-16"))
                && (GameState.containsCard(hand, ws.trumpSuit))
                && (!ws.isHukamOpen)) {
            return ws.getLowCard(hand, ws.trumpSuit);
        }

        // A lead containing the hukam letter under closed hukam takes a J from hand when findCard
        // finds one.
        if ((ws.trickCards.get(0).contains(ws.trumpSuit))
                && (GameState.containsCard(hand, "J")) &&
                (!ws.isHukamOpen)) {
            firstCard = GameState.findCard(hand, "J");
            if (firstCard != null) {
                return firstCard;
            }
        }

        // These two rules test only the hand's first card for "J", not the whole hand. When a J
        // sits in the lead or in the second card and hukam is closed, they play low in the led
        // suit.
        if ((ws.trickCards.get(0).contains("J")) && (firstCard.contains("J"))
                && (!ws.isHukamOpen)) {
            return ws.getLowCard(hand, ws.currentColor);
        }
        if ((ws.trickCards.get(1).contains("J")) && (firstCard.contains("J"))
                && (!ws.isHukamOpen)) {
            return ws.getLowCard(hand, ws.currentColor);
        }
        if ((ws.trickCards.get(0).contains("J"))
                && GameState.containsCard(hand, "J")
                && (ws.isHukamOpen) && (ws.trumpSuit.equals("N"))) {
            new StringBuilder("IIIIIIIIIIIII getThirdTurnCard  Joker ::isOpenHukamRound ")
                    .append(ws.trickCards.get(0));
            return GameState.findCard(hand, "J");
        }
        // Reached with a J lead only while hukam is closed, because an open-hukam J lead has
        // already returned at the top of the method. The answer is the lowest hukam card.
        if ((ws.trickCards.get(0).contains("J"))
                && (GameState.containsCard(hand, ws.trumpSuit))) {
            return ws.getLowCard(hand, ws.trumpSuit);
        }
        // Following suit. Values are passed to hasCardAbove and getCardAbove as strings by appending
        // "". In the hukam suit: play low when already winning, else the winning card over
        // highCardValue if one exists, else low.
        if (GameState.containsCard(hand, ws.currentColor)) {
            if (ws.currentColor.equals(ws.trumpSuit)) {
                if (ws.isPartnerWinning()) {
                    return ws.getLowCard(hand, ws.currentColor);
                }
                if (ws.hasCardAbove(hand, ws.currentColor, ws
                        .highCardValue() + "")) {
                    return ws.getCardAbove(hand, ws.currentColor, ws
                            .highCardValue() + "");
                }
                return ws.getLowCard(hand, ws.currentColor);
            }
            new StringBuilder("CCCCCCCCCCCCCC33333333 33333333333:: MY CARD IS BIG ").append(ws.isPartnerWinning());
            // Outside hukam while winning: hold back against a lead containing "14". Beat a lead
            // below 11 (e.g. a 9) when possible, preferring getAce, and otherwise play low.
            if (ws.isPartnerWinning()) {

                if (ws.trickCards.get(0).contains("14")) {
                    return ws.getLowCard(hand, ws.currentColor);
                }

                if ((GameState.getValue(ws.trickCards.get(0)) < 11)
                        && (ws.hasCardAbove(hand,
                        ws.currentColor, GameState
                                .getValue(ws.trickCards
                                        .get(0))
                                + ""))) {
                    if (GameState.hasAce(hand, ws.currentColor)) {
                        return GameState.getAce(hand, ws.currentColor);
                    }
                    return ws.getCardAbove(hand, ws.currentColor,
                            GameState.getValue(ws.trickCards
                                    .get(0))
                                    + "");
                }
                return ws.getLowCard(hand, ws.currentColor);
            }
            // When not winning and isTrumped holds, play low. Otherwise commit the top card only
            // if it can beat highCardValue.
            if (ws.isTrumped()) {
                return ws.getLowCard(hand, ws.currentColor);
            }

            new StringBuilder(">>>>> sosyo.currentColor =").append(ws.currentColor).append("  ");

            // The card returned is ws.topCard of the led suit, not the getCardAbove result used in
            // the hukam branch. hasCardAbove only decides whether that top card is played.
            if (ws.hasCardAbove(hand, ws.currentColor, ws
                    .highCardValue() + "")) {
                card = ws.topCard(hand, ws.currentColor);
                new StringBuilder(">>>>. all uttar card  = ").append(ws.trickCards)
                        .append(" high card in chaal = ").append(ws.highCardValue());
                new StringBuilder("TTTTTTTT 27222..user all cards = ").append(hand);
                new StringBuilder("TTTTTTTT 271...return card = ").append(card);
                return card;
            }
            card = ws.getLowCard(hand, ws.currentColor);
            new StringBuilder("TTTTTTTT 272...return card = ").append(card);
            return card;
        }
        // The hand is void in the led suit from here on. When the led suit is hukam and hukam is
        // open, a J is played first.
        if ((ws.currentColor.equals(ws.trumpSuit))
                && (GameState.containsCard(hand, "J"))
                && (ws.isHukamOpen)) {
            return GameState.findCard(hand, "J");
        }
        // With hukam "N", a J still comes first under open hukam. Otherwise the result of
        // smallestCard is passed to getLowCard as the suit.
        if (ws.trumpSuit.equals("N")) {
            String suit = ws.smallestCard(hand);
            if ((GameState.containsCard(hand, "J"))
                    && (ws.isHukamOpen) && (ws.trumpSuit.equals("N"))) {
                return GameState.findCard(hand, "J");

            }
            return ws.getLowCard(hand, suit);
        }
        // Here the led suit is hukam but the hand is void in it, and every branch plays getMiddleCard
        // except one. That exception is a "12" lead when ws holds value 14 and 13 of that color,
        // the color is not closed, and isPartnerWinning holds; it plays smallestCard.
        if (ws.currentColor.equals(ws.trumpSuit)) {
            // Values are matched as substrings of the lead's string, so "14", "13" and "12" can
            // each match any part of it.
            if ((ws.trickCards.get(0).contains("14"))
                    && (ws.trickCards.get(0).contains("13"))) {
                return ws.getMiddleCard(hand, ws.trumpSuit);
            }
            if (ws.trickCards.get(0).contains("13")) {
                return ws.getMiddleCard(hand, ws.trumpSuit);
            }
            if (ws.trickCards.get(0).contains("12")) {
                // ws.hasValueCard takes a color and a value, whereas the GameState version used
                // elsewhere also takes a card list.
                if ((ws.hasValueCard(ws.currentColor, "14"))
                        && (ws.hasValueCard(ws.currentColor, "13"))) {
                    if ((ws.currentColor.equals("K")) && (!this.kClosed)
                            && (ws.isPartnerWinning())) {
                        return ws.smallestCard(hand);
                    }
                    if ((ws.currentColor.equals("L")) && (!this.lClosed)
                            && (ws.isPartnerWinning())) {
                        return ws.smallestCard(hand);
                    }
                    if ((ws.currentColor.equals("F")) && (!this.fClosed)
                            && (ws.isPartnerWinning())) {
                        return ws.smallestCard(hand);
                    }
                    if ((ws.currentColor.equals("S")) && (!this.sClosed)
                            && (ws.isPartnerWinning())) {
                        return ws.smallestCard(hand);
                    }
                    return ws.getMiddleCard(hand, ws.trumpSuit);
                }
                return ws.getMiddleCard(hand, ws.trumpSuit);
            }
            return ws.getMiddleCard(hand, ws.trumpSuit);
        }
        // Void and already winning: play getMiddleCard when a hukam trump is held, otherwise the
        // lowest hukam card.
        if (ws.isPartnerWinning()) {
            if (GameState.hasMiddleCard(hand, ws.trumpSuit)) {
                return ws.getMiddleCard(hand, ws.trumpSuit);
            }
            return ws.getLowCard(hand, ws.trumpSuit);
        }
        // Holding hukam but not winning: when isTrumped holds, trump only with a card that beats
        // highCardValue, else smallestCard. When not leading, play the lowest hukam.
        if (GameState.containsCard(hand, ws.trumpSuit)) {
            if (ws.isTrumped()) {
                if (ws.hasCardAbove(hand, ws.trumpSuit, ws
                        .highCardValue() + "")) {
                    return ws.getCardAbove(hand, ws.trumpSuit,
                            ws.highCardValue() + "");
                }
                return ws.smallestCard(hand);
            }
            return ws.getLowCard(hand, ws.trumpSuit);
        }
        // Reached only when the hand holds no hukam card, because the block above returns whenever
        // it does. The hukam test therefore fails, and fallback is smallestCard(hand).
        String fallback = GameState.containsCard(hand, ws.trumpSuit)
                && ws.hasCardAbove(hand, ws.trumpSuit, GameState
                .getValue(ws.highestCard(hand))
                + "")
                ? ws.topCard(hand, ws.trumpSuit)
                : ws.smallestCard(hand);
        // A J under open hukam "N" is played instead of fallback.
        if ((GameState.containsCard(hand, "J")) && (ws.isHukamOpen)
                && (ws.trumpSuit.equals("N"))) {
            return GameState.findCard(hand, "J");
        }
        return fallback;
    }

    /**
     * Looks up ws.currentColor in the same K, L, F, S index order and reads one element. Any other
     * color, such as "N", gives false without touching the array.
     */
    private boolean isClosedForColor(boolean[] closed) {
        if (ws.currentColor.equals("K")) {
            return closed[0];
        }
        if (ws.currentColor.equals("L")) {
            return closed[1];
        }
        if (ws.currentColor.equals("F")) {
            return closed[2];
        }
        if (ws.currentColor.equals("S")) {
            return closed[3];
        }
        return false;
    }

    /**
     * Plays fourth. Requires a non-empty hand and three entries in ws.trickCards. str starts as
     * the hand's first card.
     */
    private String chooseFourthCard(ArrayList<String> hand) {
        String str = hand.get(0);
        new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);
        // With open hukam and a J lead, the card follows a J-free card of the trick. If the second
        // card contains "J", topCard of the third card's color is played. If the third card
        // contains "J", topCard of the second card's color is played. Otherwise topCard of the
        // second card's color is played when the hand holds that color. If none of these apply,
        // the shared rules below run.
        if ((this.ws.isHukamOpen) && (this.ws.trickCards.get(0).contains("J"))) {
            new StringBuilder("TTTTTTTT extra get(2).contains(J))  4th card ").append(str);
            if ((this.ws.isHukamOpen) && (this.ws.trickCards.get(1).contains("J"))) {
                String card = this.ws.topCard(hand,
                        GameState.getColor(this.ws.trickCards.get(2)));
                new StringBuilder("TTTTTTTT extra get(2).contains(J)) ").append(card);
                return card;
            }
            if ((this.ws.isHukamOpen)
                    && (this.ws.trickCards.get(2).contains("J"))) {
                String card = this.ws.topCard(hand,
                        GameState.getColor(this.ws.trickCards.get(1)));
                new StringBuilder("TTTTTTTT extra get(1).contains(J)) ").append(card);
                return card;
            }
            if ((this.ws.isHukamOpen)
                    && (GameState.containsCard(hand,
                    GameState.getColor(this.ws.trickCards.get(1))))) {
                String card = this.ws.topCard(hand,
                        GameState.getColor(this.ws.trickCards.get(1)));
                new StringBuilder("TTTTTTTT extra get(1).contains(J)) ").append(card);
                return card;
            }

        } else {
            // Entered when hukam is closed or the lead is not a J. If any of the three played
            // cards contains "J-16", hukam is closed and a hukam card is held, the lowest hukam
            // card is played.
            if ((this.ws.trickCards.get(0).contains("J-16"))
                    && (GameState.containsCard(hand, this.ws.trumpSuit))
                    && (!this.ws.isHukamOpen)) {
                return this.ws.getLowCard(hand, this.ws.trumpSuit);
            }
            if ((this.ws.trickCards.get(1).contains("J-16"))
                    && (GameState.containsCard(hand, this.ws.trumpSuit))
                    && (!this.ws.isHukamOpen)) {
                return this.ws.getLowCard(hand, this.ws.trumpSuit);
            }
            if ((this.ws.trickCards.get(2).contains("J-16"))
                    && (GameState.containsCard(hand, this.ws.trumpSuit))
                    && (!this.ws.isHukamOpen)) {
                return this.ws.getLowCard(hand, this.ws.trumpSuit);
            }
            if ((this.ws.trickCards.get(0).contains(this.ws.trumpSuit))
                    && (GameState.containsCard(hand, "J"))
                    && (!this.ws.isHukamOpen)) {
                str = GameState.findCard(hand, "J");
                if (str != null) {
                    return str;
                }
            }
        }
        // str is still the hand's first card here. Each of these three rules plays low in the led
        // suit when a played card and that first card both contain "J" under closed hukam.
        if ((this.ws.trickCards.get(0).contains("J")) && (str.contains("J"))
                && (!this.ws.isHukamOpen)) {
            return this.ws.getLowCard(hand, this.ws.currentColor);
        }
        if ((this.ws.trickCards.get(1).contains("J")) && (str.contains("J"))
                && (!this.ws.isHukamOpen)) {
            return this.ws.getLowCard(hand, this.ws.currentColor);
        }
        if ((this.ws.trickCards.get(2).contains("J")) && (str.contains("J"))
                && (!this.ws.isHukamOpen)) {
            return this.ws.getLowCard(hand, this.ws.currentColor);
        }
        // With open hukam this is reached only after the three open-hukam rules above have
        // declined, for example when no later trick card contains "J" and the hand lacks the
        // second card's color.
        if ((this.ws.trickCards.get(0).contains("J"))
                && GameState.containsCard(hand, "J")
                && (this.ws.isHukamOpen)) {
            new StringBuilder("IIIIIIIIIIIII getThirdTurnCard  Joker ::isOpenHukamRound ")
                    .append(this.ws.trickCards.get(0));
            return GameState.findCard(hand, "J");
        }
        if ((this.ws.trickCards.get(0).contains("J"))
                && (GameState.containsCard(hand, this.ws.trumpSuit))) {
            return this.ws.getLowCard(hand, this.ws.trumpSuit);
        }
        // This runs before the follow-suit rules. So when the led suit is hukam, a hand holding a
        // J plays it whether or not it also holds cards of that suit, and whatever isHukamOpen
        // says.
        if ((this.ws.currentColor.equals(this.ws.trumpSuit))
                && (GameState.containsCard(hand, "J"))) {
            return GameState.findCard(hand, "J");
        }
        boolean openRound = GameState.isOpenHukamRound;
        // Following suit; when isPartnerWinning holds, play low.
        if (GameState.containsCard(hand, this.ws.currentColor)) {
            if (this.ws.isPartnerWinning()) {
                return this.ws.getLowCard(hand, this.ws.currentColor);
            }
            // With hukam "N" and isOpponentWinning, beat highCardValue if possible. Otherwise, if the
            // best played card of the suit is below 10 (e.g. an 8) and canPlayTen holds, play the
            // value-10 card of the suit unless that suit is closed; in all other cases play low.
            if (this.ws.trumpSuit.equals("N")) {
                if (this.ws.isOpponentWinning()) {
                    if (this.ws
                            .hasCardAbove(hand, this.ws.currentColor,
                                    this.ws.highCardValue() + "")) {

                        String st = this.ws.getCardAbove(hand,
                                this.ws.currentColor, this.ws.highCardValue()
                                        + "");
                        return st;
                    }
                    return this.ws.getLowCard(hand, this.ws.currentColor);
                }
                String topPlayed = this.ws.topCard(this.ws.trickCards,
                        this.ws.currentColor);
                if (GameState.getValue(topPlayed) < 10 &&
                        this.ws.canPlayTen(hand)) {
                    GameState.findCard(hand,
                            this.ws.currentColor, "10");
                    // Example: the led color is "L", the best L card in the trick has value 8,
                    // canPlayTen holds and lClosed is false, so the value-10 L card is returned.
                    // With lClosed true, the lowest L card is played instead.
                    if (((this.ws.currentColor.equals("K")) && (!this.kClosed))
                            || ((this.ws.currentColor.equals("L")) && (!this.lClosed))
                            || ((this.ws.currentColor.equals("F")) && (!this.fClosed))
                            || ((this.ws.currentColor.equals("S")) && (!this.sClosed))) {
                        return GameState.findCard(hand,
                                this.ws.currentColor, "10");
                    }
                    return this.ws.getLowCard(hand, this.ws.currentColor);
                }
                return this.ws.getLowCard(hand, this.ws.currentColor);
            }
            // With any other hukam: play low when isTrumped holds. Otherwise beat the highest
            // played card if possible, else play low.
            if (this.ws.isTrumped()) {
                return this.ws.getLowCard(hand, this.ws.currentColor);
            }
            // The value to beat comes from ws.highestCard over all played cards, whereas the "N"
            // branch above uses topCard of the led color.
            String highestPlayed = this.ws.highestCard(this.ws.trickCards);
            if (this.ws.hasCardAbove(hand, this.ws.currentColor,
                    GameState.getValue(highestPlayed) + "")) {
                return this.ws.getCardAbove(hand, this.ws.currentColor,
                        GameState.getValue(highestPlayed) + "");
            }
            return this.ws.getLowCard(hand, this.ws.currentColor);
        }
        // Void in the led suit and winning: play getMiddleCard.
        if (this.ws.isPartnerWinning()) {
            return this.ws.getMiddleCard(hand, this.ws.trumpSuit);
        }
        // Holding hukam and leading: trump only above the top hukam already played, else
        // smallestCard. When not leading, play the lowest hukam.
        if (GameState.containsCard(hand, this.ws.trumpSuit)) {
            if (this.ws.isTrumped()) {
                String topHukam = this.ws.topCard(this.ws.trickCards,
                        this.ws.trumpSuit);
                // Example: the top hukam card played has value 11. A held hukam card above 11 is
                // returned through getCardAbove; if none is held, smallestCard is played.
                if (this.ws.hasCardAbove(hand, this.ws.trumpSuit,
                        GameState.getValue(topHukam) + "")) {
                    return this.ws.getCardAbove(hand, this.ws.trumpSuit,
                            GameState.getValue(topHukam) + "");
                }
                return this.ws.smallestCard(hand);
            }
            if (GameState.containsCard(hand, this.ws.trumpSuit)) {
                return this.ws.getLowCard(hand, this.ws.trumpSuit);
            }
            return this.ws.smallestCard(hand);
        }
        // No hukam card remains in hand here. A J is played only under open hukam "N"; otherwise
        // smallestCard is played.
        if ((GameState.containsCard(hand, "J")) && (this.ws.isHukamOpen)
                && (this.ws.trumpSuit.equals("N"))) {
            return GameState.findCard(hand, "J");
        }
        return this.ws.smallestCard(hand);
    }

    /**
     * Entry point that maps seat and ws.leadPlayer to a playing position and a hand. firstSeat uses
     * myCards, fourthSeat uses leftCards, thirdSeat uses topCards and secondSeat uses
     * rightCards. Returns "N" when seat or leadPlayer matches none of the four seats.
     */
    public final String getCardForSeat(int seat, boolean flag) {
        new StringBuilder(".....get_card UP TOWN seat  =  ").append(seat)
                .append(" sosyo.current color =").append(this.ws.currentColor);
        // Play runs firstSeat, fourthSeat, thirdSeat, secondSeat and then back to the start, so
        // the position is how many steps seat comes after ws.leadPlayer. Example: with seat
        // firstSeat and ws.leadPlayer thirdSeat, the order thirdSeat, secondSeat, firstSeat puts
        // firstSeat third, so chooseThirdCard runs.
        if (seat == this.ws.firstSeat) {
            if (this.ws.leadPlayer == this.ws.firstSeat) {
                // Before leading, two arrays are folded in. Because flags only gain true values
                // here, anything closed by earlier calls still counts.
                mergeClosedSuits(this.ws.rightClosedSuits);
                mergeClosedSuits(this.ws.leftClosedSuits);
                return chooseLeadCard(this.ws.myCards, false);
            }
            if (this.ws.leadPlayer == this.ws.secondSeat) {
                // Playing second merges no array, so the chooser sees whatever flags earlier calls
                // left behind.
                return chooseSecondCard(this.ws.myCards);
            }
            if (this.ws.leadPlayer == this.ws.thirdSeat) {
                mergeClosedSuits(this.ws.rightClosedSuits);
                return chooseThirdCard(this.ws.myCards);
            }
            if (this.ws.leadPlayer == this.ws.fourthSeat) {
                mergeClosedSuits(this.ws.rightClosedSuits);
                // The order matters: the merge runs first. Then, if topClosedSuits marks
                // ws.currentColor closed, resetClosedSuits overwrites all four flags with the
                // default, including what was just merged.
                if (isClosedForColor(this.ws.topClosedSuits)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.myCards);
            }
        } else if (seat == this.ws.fourthSeat) {
            if (this.ws.leadPlayer == this.ws.thirdSeat) {
                mergeClosedSuits(this.ws.bottomClosedSuits);
                // This follows the same merge-then-reset order as the firstSeat fourth-play path,
                // merging bottomClosedSuits and checking rightClosedSuits.
                if (isClosedForColor(this.ws.rightClosedSuits)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.leftCards);
            }
            if (this.ws.leadPlayer == this.ws.fourthSeat) {
                mergeClosedSuits(this.ws.bottomClosedSuits);
                mergeClosedSuits(this.ws.topClosedSuits);
                return chooseLeadCard(this.ws.leftCards, false);
            }
            if (this.ws.leadPlayer == this.ws.firstSeat) {
                return chooseSecondCard(this.ws.leftCards);
            }
            if (this.ws.leadPlayer == this.ws.secondSeat) {
                mergeClosedSuits(this.ws.bottomClosedSuits);
                // Only this path sets ws.playerTwoThirdTurn, and it does so on the shared state before
                // chooseThirdCard runs.
                this.ws.playerTwoThirdTurn = true;
                return chooseThirdCard(this.ws.leftCards);
            }
        } else if (seat == this.ws.thirdSeat) {
            if (this.ws.leadPlayer == this.ws.firstSeat) {
                mergeClosedSuits(this.ws.leftClosedSuits);
                return chooseThirdCard(this.ws.topCards);
            }
            if (this.ws.leadPlayer == this.ws.secondSeat) {
                mergeClosedSuits(this.ws.leftClosedSuits);
                // This uses the same merge-then-reset order, merging leftClosedSuits and checking
                // bottomClosedSuits.
                if (isClosedForColor(this.ws.bottomClosedSuits)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.topCards);
            }
            if (this.ws.leadPlayer == this.ws.thirdSeat) {
                mergeClosedSuits(this.ws.rightClosedSuits);
                mergeClosedSuits(this.ws.leftClosedSuits);
                return chooseLeadCard(this.ws.topCards, false);
            }
            if (this.ws.leadPlayer == this.ws.fourthSeat) {
                return chooseSecondCard(this.ws.topCards);
            }
        } else if (seat == this.ws.secondSeat) {
            if (this.ws.leadPlayer == this.ws.fourthSeat) {
                mergeClosedSuits(this.ws.topClosedSuits);
                return chooseThirdCard(this.ws.rightCards);
            }
            if (this.ws.leadPlayer == this.ws.firstSeat) {
                mergeClosedSuits(this.ws.topClosedSuits);
                // This uses the same merge-then-reset order, merging topClosedSuits and checking
                // leftClosedSuits.
                if (isClosedForColor(this.ws.leftClosedSuits)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.rightCards);
            }
            if (this.ws.leadPlayer == this.ws.secondSeat) {
                mergeClosedSuits(this.ws.bottomClosedSuits);
                mergeClosedSuits(this.ws.topClosedSuits);
                return chooseLeadCard(this.ws.rightCards, false);
            }
            if (this.ws.leadPlayer == this.ws.thirdSeat) {
                return chooseSecondCard(this.ws.rightCards);
            }
        }
        return "N";
    }
}
