package com.dalrenex.model;

import java.util.ArrayList;

/**
 * Picks the card a computer seat plays in a trick, using the shared GameState and four per-suit
 * closed flags. Every boolean[] this class reads holds the flags in the order K, L, F, S, and the
 * flags persist across calls on the same instance.
 */
public final class CardPlayer {
    private boolean fClosed = false;
    private boolean sClosed;
    private boolean kClosed;
    private boolean lClosed;

    private GameState ws;

    /**
     * The state is kept by reference, so every choice reads the trick as it stands when
     * getCardForSeat is called.
     */
    public CardPlayer(GameState state) {
        this.ws = state;
    }

    /**
     * Plays when one card is already on the table. Requires a non-empty hand and at least one
     * entry in ws.playedCards, since get(0) on an empty list throws IndexOutOfBoundsException. The
     * checks run in priority order and the first match returns.
     */
    private String chooseSecondCard(ArrayList<String> hand) {
        String str = null;
        hand.get(0);
        new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);
        new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(ws.currentColor);
        // A lead of J-16 while hukam is not open is answered with the lowest hukam card before any
        // other rule.
        if ((ws.playedCards.get(0).contains("J-16"))
                && (GameState.hasSuit(hand, ws.hukamColor)) && (!ws.openHukam)) {
            return ws.lowCard(hand, ws.hukamColor);
        }
        // contains is a substring test, so any lead whose text includes the hukam color string
        // triggers this. If findCard returns null, the later rules decide.
        if ((ws.playedCards.get(0).contains(ws.hukamColor))
                && (GameState.containsCard(hand, "J")) && (!ws.openHukam)) {
            str = GameState.findCard(hand, "J");
            if (str != null) {
                return str;
            }
        }
        // Following suit: play the best card if hasBetterCard says so. Otherwise play the top card
        // only if its value beats the lead's, e.g. a 12 over a lead of 9, and play the lowest of
        // the suit in every other case.
        if (GameState.hasSuit(hand, ws.currentColor)) {
            if (GameState.hasBetterCard(hand, ws.currentColor)) {
                return GameState.bestCard(hand, ws.currentColor);
            }
            str = ws.topCard(hand, ws.currentColor);
            // Against a J lead with hukam closed, a top card containing "J" is held back and the
            // lowest card of the suit is played instead.
            if ((ws.playedCards.get(0).contains("J")) && (str.contains("J"))
                    && (!ws.openHukam)) {
                return ws.lowCard(hand, ws.currentColor);
            }
            if (GameState.cardValue(str) > GameState.cardValue(ws.playedCards
                    .get(0))) {
                return str;
            }
            return ws.lowCard(hand, ws.currentColor);
        }
        // This must come before the next check, because with open hukam "N" the J is picked by
        // findCard rather than topCard.
        if ((ws.currentColor.equals(ws.hukamColor))
                && (GameState.containsCard(hand, "J")) && (ws.openHukam)
                && (ws.hukamColor.equals("N"))) {
            return GameState.findCard(hand, "J");
        }
        // From here on the hand has no card of the led suit. When the led suit is hukam, a J is
        // the only cover, and without one fallbackCard is used.
        if (ws.currentColor.equals(ws.hukamColor)) {
            if (GameState.hasSuit(hand, "J")) {
                return ws.topCard(hand, "J");
            }
            return ws.fallbackCard(hand);
        }
        // When void in a suit other than hukam, the lowest hukam card goes before any J is spent.
        if (GameState.hasSuit(hand, ws.hukamColor)) {
            return ws.lowCard(hand, ws.hukamColor);
        }
        if (GameState.hasSuit(hand, "J")) {
            return ws.topCard(hand, "J");
        }
        return ws.fallbackCard(hand);
    }

    /**
     * Picks a lead card and requires a non-empty hand. With relaxed false, only the first phase
     * and the final fallbacks apply. With relaxed true, later rules drop the gone-card check and
     * also try other, fourth, trump and J cards.
     */
    private String chooseLeadCard(ArrayList<String> hand, boolean relaxed) {
        String str = null;
        hand.get(0);
        // While hukam is not open, J-16 is always led first.
        if ((GameState.containsCard(hand, "J-16")) && (!ws.openHukam)) {
            new StringBuilder("FFFFFFFFFFFFF _JOKER THROWED : : ").append(GameState.findCard(hand, "J"));
            str = GameState.cardOfValue(hand, "J", "16");
            return str;
        }
        // J-15 is led only when ws.handCards also holds a J of value 16. This reads ws.handCards,
        // not the hand argument.
        if ((GameState.containsCard(hand, "J-15"))
                && (!ws.openHukam)
                && (GameState.hasCardOfValue(ws.handCards, "J",
                "16"))) {
            new StringBuilder("FFFFFFFFFFFFF _JOKER THROWED : : ").append(GameState.findCard(hand, "J"));
            return GameState.cardOfValue(hand, "J", "15");
        }
        // A safe card is led only if its suit is not closed. When that suit is the hukam color,
        // both J-15 and J-16 must also be in ws.handCards, and otherwise control falls through to
        // the later rules. The four blocks differ only in the suit letter and its flag.
        if (ws.hasSafeCard(hand)) {
            String suit = GameState.cardSuit(ws.safeCard(hand));
            if (suit.equals("S") && !this.sClosed) {
                if ((ws.hukamColor.equals("S"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "15"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "16"))) {
                    return ws.safeCard(hand);
                }
                if (!ws.hukamColor.equals("S")) {
                    return ws.safeCard(hand);
                }
            }
            if (suit.equals("F") && !this.fClosed) {
                if ((ws.hukamColor.equals("F"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "15"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "16"))) {
                    return ws.safeCard(hand);
                }
                if (!ws.hukamColor.equals("F")) {
                    return ws.safeCard(hand);
                }
            }
            if (suit.equals("K") && !this.kClosed) {
                if ((ws.hukamColor.equals("K"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "15"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "16"))) {
                    return ws.safeCard(hand);
                }
                if (!ws.hukamColor.equals("K")) {
                    return ws.safeCard(hand);
                }
            }
            if (suit.equals("L") && !this.lClosed) {
                if ((ws.hukamColor.equals("L"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "15"))
                        && (GameState.hasCardOfValue(ws.handCards, "J", "16"))) {
                    return ws.safeCard(hand);
                }
                if (!ws.hukamColor.equals("L"))
                    return ws.safeCard(hand);
            }
        } else if (GameState.hasRegularCard(hand)) {
            // This runs only when no safe card exists. A regular card is led only if ws.handCards
            // holds its suit, the suit is not closed, and the value-14 card of that suit is
            // already in ws.goneCards.
            str = GameState.cardSuit(GameState.regularCard(hand));
            new StringBuilder(".... cardcolor = ").append(str);
            if (str.equals("S") && GameState.hasCardOfValue(ws.handCards, "S")) {
                new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                        .append(GameState.hasCardOfValue(ws.goneCards, "S", "14"));
                if ((!this.sClosed) && (GameState.hasCardOfValue(
                        ws.goneCards, "S", "14"))) {
                    return GameState.regularCard(hand);
                }
            }
            if (str.equals("F") && GameState.hasCardOfValue(ws.handCards, "F")) {
                new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                        .append(GameState.hasCardOfValue(ws.goneCards, "F", "14"));
                if ((!this.fClosed) && (GameState.hasCardOfValue(
                        ws.goneCards, "F", "14"))) {
                    return GameState.regularCard(hand);
                }
            }
            if (str.equals("K") && GameState.hasCardOfValue(ws.handCards, "K")) {
                new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                        .append(GameState.hasCardOfValue(ws.goneCards, "K", "14"));
                if ((!this.kClosed) && (GameState.hasCardOfValue(
                        ws.goneCards, "K", "14"))) {
                    return GameState.regularCard(hand);
                }
            }
            if (str.equals("L") && GameState.hasCardOfValue(ws.handCards, "L")) {
                new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                        .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                        .append(GameState.hasCardOfValue(ws.goneCards, "L", "14"));
                if ((!this.lClosed) && (GameState.hasCardOfValue(
                        ws.goneCards, "L", "14"))) {
                    return GameState.regularCard(hand);
                }
            }
        }
        // These use the same suit tests as above minus the gone-card requirement. The order is
        // regular, other, fourth, trump, and then the top J while hukam is closed.
        if (relaxed) {
            if (GameState.hasRegularCard(hand)) {
                str = GameState.cardSuit(GameState.regularCard(hand));
                new StringBuilder(".... cardcolor = ").append(str);
                if (str.equals("S") && GameState.hasCardOfValue(ws.handCards, "S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "S", "14"));
                    if (!this.sClosed) {
                        return GameState.regularCard(hand);
                    }
                }
                if (str.equals("F") && GameState.hasCardOfValue(ws.handCards, "F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "F", "14"));
                    if (!this.fClosed) {
                        return GameState.regularCard(hand);
                    }
                }
                if (str.equals("K") && GameState.hasCardOfValue(ws.handCards, "K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "K", "14"));
                    if (!this.kClosed) {
                        return GameState.regularCard(hand);
                    }
                }
                if (str.equals("L") && GameState.hasCardOfValue(ws.handCards, "L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "L", "14"));
                    if (!this.lClosed) {
                        return GameState.regularCard(hand);
                    }
                }
            }
            // Other and fourth cards are not checked against ws.handCards; only the closed flag
            // gates them.
            if (GameState.hasOtherCard(hand)) {
                str = GameState.cardSuit(GameState.otherCard(hand));
                new StringBuilder(".... cardcolor = ").append(str);
                if (str.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "S", "14"));
                    if (!this.sClosed) {
                        return GameState.otherCard(hand);
                    }
                }
                if (str.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "F", "14"));
                    if (!this.fClosed) {
                        return GameState.otherCard(hand);
                    }
                }
                if (str.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "K", "14"));
                    if (!this.kClosed) {
                        return GameState.otherCard(hand);
                    }
                }
                if (str.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "L", "14"));
                    if (!this.lClosed) {
                        return GameState.otherCard(hand);
                    }
                }
            }
            if (GameState.hasFourthCard(hand)) {
                str = GameState.cardSuit(GameState.fourthCard(hand));
                new StringBuilder(".... cardcolor = ").append(str);
                if (str.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!this.sClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "S", "14"));
                    if (!this.sClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
                if (str.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!this.fClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "F", "14"));
                    if (!this.fClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
                if (str.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!this.kClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "K", "14"));
                    if (!this.kClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
                if (str.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!this.lClosed)
                            .append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ")
                            .append(GameState.hasCardOfValue(ws.goneCards, "L", "14"));
                    if (!this.lClosed) {
                        return GameState.fourthCard(hand);
                    }
                }
            }
            if (GameState.hasTrumpCard(hand)) {
                return GameState.trumpCard(hand);
            }
            if ((!ws.openHukam) && (GameState.hasSuit(hand, "J"))) {
                return ws.topCard(hand, "J");
            }
        }
        // These are the final fallbacks when no earlier rule returned: hukam trump first, then the
        // top J under open hukam, else the lowest card of the hukam color.
        if (GameState.hasHukamTrump(hand, ws.hukamColor)) {
            return ws.hukamCard(hand, ws.hukamColor);
        }
        if (ws.openHukam) {
            if (GameState.hasSuit(hand, "J")) {
                return ws.topCard(hand, "J");
            }
        }
        return ws.lowCard(hand, ws.hukamColor);
    }

    /**
     * Sets all four flags to one random value, discarding whatever mergeClosedSuits accumulated.
     */
    private void resetClosedSuits() {
        boolean closed = GameState.randomFlag();
        this.kClosed = closed;
        this.lClosed = closed;
        this.fClosed = closed;
        this.sClosed = closed;
    }

    /**
     * Only raises flags, so a flag already true stays true whatever the array holds. closed needs
     * at least four entries, in the order K, L, F, S.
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
     * ws.playedCards. firstCard starts as the hand's first card.
     */
    private String chooseThirdCard(ArrayList<String> hand) {
        String card = null;
        new StringBuilder("......third turn ....thinking        XOXOXOXOXOXOX    ")
                .append(ws.playedCards.get(0).contains("J"))
                .append(" .. ").append(ws.playedCards.get(0)).append("    ")
                .append(GameState.containsCard(hand, "J"));
        String firstCard = hand.get(0);
        new StringBuilder("TTTTTTTT extra get(new card get Card 555  hukamColor  ").append(ws.hukamColor);
        new StringBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);
        // With open hukam and a J led: if the second card is also a J, play the highest card in
        // hand. Otherwise follow the second card's suit through colorCard.
        if ((ws.openHukam) && (ws.playedCards.get(0).contains("J"))) {
            if ((ws.openHukam) && (ws.playedCards.get(1).contains("J"))) {
                card = ws.highestCard(hand);
                new StringBuilder("TTTTTTTT extra get(new card ").append(card);
                return card;
            }
            new StringBuilder("TTTTTTTT extra get(2).contains()) else 11   ").append(hand).append(" ")
                    .append(GameState.cardSuit(ws.playedCards.get(1)));
            card = ws.colorCard(hand, GameState.cardSuit(ws.playedCards.get(1)));
            new StringBuilder("TTTTTTTT extra get(2).contains()) else    ").append(card);
            return card;

        }

        // Under closed hukam, a hukam-suited lead of J-16 or of value 14 is answered with the
        // lowest hukam. The suit comparison here ignores case.
        if (((ws.playedCards.get(0).contains("J-16")) || (GameState.cardValue(ws.playedCards.get(0)) == 14))
                && (GameState.cardSuit(ws.playedCards.get(0)).equalsIgnoreCase(ws.hukamColor))
                && (GameState.hasSuit(hand, ws.hukamColor))
                && (!ws.openHukam)) {
            new StringBuilder("TTTTTTTT extra get(new card  22222222222 ")
                    .append(GameState.cardSuit(ws.playedCards.get(0))).append(" ").append(ws.hukamColor);
            return ws.lowCard(hand, ws.hukamColor);
        }
        // The same low-hukam answer applies when J-16 came second.
        if ((ws.playedCards.get(1).contains("J-16"))
                && (GameState.hasSuit(hand, ws.hukamColor))
                && (!ws.openHukam)) {
            return ws.lowCard(hand, ws.hukamColor);
        }

        if ((ws.playedCards.get(0).contains(ws.hukamColor))
                && (GameState.containsCard(hand, "J")) &&
                (!ws.openHukam)) {
            firstCard = GameState.findCard(hand, "J");
            if (firstCard != null) {
                return firstCard;
            }
        }

        // Under closed hukam, if a J was led or played second and firstCard is a J, the lowest
        // card of the led suit is played instead.
        if ((ws.playedCards.get(0).contains("J")) && (firstCard.contains("J"))
                && (!ws.openHukam)) {
            return ws.lowCard(hand, ws.currentColor);
        }
        if ((ws.playedCards.get(1).contains("J")) && (firstCard.contains("J"))
                && (!ws.openHukam)) {
            return ws.lowCard(hand, ws.currentColor);
        }
        // A J lead draws a J back only under open hukam "N".
        if ((ws.playedCards.get(0).contains("J"))
                && GameState.containsCard(hand, "J")
                && (ws.openHukam) && (ws.hukamColor.equals("N"))) {
            new StringBuilder("IIIIIIIIIIIII getThirdTurnCard  Joker ::isOpenHukamRound ")
                    .append(ws.playedCards.get(0));
            return GameState.findCard(hand, "J");
        }
        // Otherwise a J lead pulls the lowest hukam card whenever the hand holds that color.
        if ((ws.playedCards.get(0).contains("J"))
                && (GameState.containsCard(hand, ws.hukamColor))) {
            return ws.lowCard(hand, ws.hukamColor);
        }
        // Following suit. Values are passed to canWinWith and winningCard as strings by appending
        // "". In the hukam suit: play low when already winning, else the winning card over
        // highCardValue if one exists, else low.
        if (GameState.hasSuit(hand, ws.currentColor)) {
            if (ws.currentColor.equals(ws.hukamColor)) {
                if (ws.isWinning()) {
                    return ws.lowCard(hand, ws.currentColor);
                }
                if (ws.canWinWith(hand, ws.currentColor, ws
                        .highCardValue() + "")) {
                    return ws.winningCard(hand, ws.currentColor, ws
                            .highCardValue() + "");
                }
                return ws.lowCard(hand, ws.currentColor);
            }
            new StringBuilder("CCCCCCCCCCCCCC33333333 33333333333:: MY CARD IS BIG ").append(ws.isWinning());
            // Outside hukam while winning: hold back against a lead containing "14". Beat a lead
            // below 11 (e.g. a 9) when possible, preferring bestCard, and otherwise play low.
            if (ws.isWinning()) {

                if (ws.playedCards.get(0).contains("14")) {
                    return ws.lowCard(hand, ws.currentColor);
                }

                if ((GameState.cardValue(ws.playedCards.get(0)) < 11)
                        && (ws.canWinWith(hand,
                        ws.currentColor, GameState
                                .cardValue(ws.playedCards
                                        .get(0))
                                + ""))) {
                    if (GameState.hasBetterCard(hand, ws.currentColor)) {
                        return GameState.bestCard(hand, ws.currentColor);
                    }
                    return ws.winningCard(hand, ws.currentColor,
                            GameState.cardValue(ws.playedCards
                                    .get(0))
                                    + "");
                }
                return ws.lowCard(hand, ws.currentColor);
            }
            // When not winning and isLeading holds, play low. Otherwise commit the top card only
            // if it can beat highCardValue.
            if (ws.isLeading()) {
                return ws.lowCard(hand, ws.currentColor);
            }

            new StringBuilder(">>>>> sosyo.currentColor =").append(ws.currentColor).append("  ");

            if (ws.canWinWith(hand, ws.currentColor, ws
                    .highCardValue() + "")) {
                card = ws.topCard(hand, ws.currentColor);
                new StringBuilder(">>>>. all uttar card  = ").append(ws.playedCards)
                        .append(" high card in chaal = ").append(ws.highCardValue());
                new StringBuilder("TTTTTTTT 27222..user all cards = ").append(hand);
                new StringBuilder("TTTTTTTT 271...return card = ").append(card);
                return card;
            }
            card = ws.lowCard(hand, ws.currentColor);
            new StringBuilder("TTTTTTTT 272...return card = ").append(card);
            return card;
        }
        // From here on the hand is void in the led suit.
        if ((ws.currentColor.equals(ws.hukamColor))
                && (GameState.containsCard(hand, "J"))
                && (ws.openHukam)) {
            return GameState.findCard(hand, "J");
        }
        // With hukam "N", a J still comes first under open hukam. Otherwise the result of
        // lowestCard is passed to lowCard as the suit.
        if (ws.hukamColor.equals("N")) {
            String suit = GameState.lowestCard(hand);
            if ((GameState.containsCard(hand, "J"))
                    && (ws.openHukam) && (ws.hukamColor.equals("N"))) {
                return GameState.findCard(hand, "J");

            }
            return ws.lowCard(hand, suit);
        }
        // Here the led suit is hukam but the hand is void in it, and every branch plays hukamCard
        // except one. That exception is a "12" lead when ws holds value 14 and 13 of that color,
        // the color is not closed, and isWinning holds; it plays cutCard.
        if (ws.currentColor.equals(ws.hukamColor)) {
            if ((ws.playedCards.get(0).contains("14"))
                    && (ws.playedCards.get(0).contains("13"))) {
                return ws.hukamCard(hand, ws.hukamColor);
            }
            if (ws.playedCards.get(0).contains("13")) {
                return ws.hukamCard(hand, ws.hukamColor);
            }
            if (ws.playedCards.get(0).contains("12")) {
                if ((ws.hasValueCard(ws.currentColor, "14"))
                        && (ws.hasValueCard(ws.currentColor, "13"))) {
                    if ((ws.currentColor.equals("K")) && (!this.kClosed)
                            && (ws.isWinning())) {
                        return ws.cutCard(hand);
                    }
                    if ((ws.currentColor.equals("L")) && (!this.lClosed)
                            && (ws.isWinning())) {
                        return ws.cutCard(hand);
                    }
                    if ((ws.currentColor.equals("F")) && (!this.fClosed)
                            && (ws.isWinning())) {
                        return ws.cutCard(hand);
                    }
                    if ((ws.currentColor.equals("S")) && (!this.sClosed)
                            && (ws.isWinning())) {
                        return ws.cutCard(hand);
                    }
                    return ws.hukamCard(hand, ws.hukamColor);
                }
                return ws.hukamCard(hand, ws.hukamColor);
            }
            return ws.hukamCard(hand, ws.hukamColor);
        }
        // Void and already winning: play hukamCard when a hukam trump is held, otherwise the
        // lowest hukam card.
        if (ws.isWinning()) {
            if (GameState.hasHukamTrump(hand, ws.hukamColor)) {
                return ws.hukamCard(hand, ws.hukamColor);
            }
            return ws.lowCard(hand, ws.hukamColor);
        }
        // Holding hukam but not winning: when isLeading holds, trump only with a card that beats
        // highCardValue, else fallbackCard. When not leading, play the lowest hukam.
        if (GameState.hasSuit(hand, ws.hukamColor)) {
            if (ws.isLeading()) {
                if (ws.canWinWith(hand, ws.hukamColor, ws
                        .highCardValue() + "")) {
                    return ws.winningCard(hand, ws.hukamColor,
                            ws.highCardValue() + "");
                }
                return ws.fallbackCard(hand);
            }
            return ws.lowCard(hand, ws.hukamColor);
        }
        String fallback = GameState.hasSuit(hand, ws.hukamColor)
                && ws.canWinWith(hand, ws.hukamColor, GameState
                .cardValue(ws.highestCard(hand))
                + "")
                ? ws.topCard(hand, ws.hukamColor)
                : ws.fallbackCard(hand);
        if ((GameState.containsCard(hand, "J")) && (ws.openHukam)
                && (ws.hukamColor.equals("N"))) {
            return GameState.findCard(hand, "J");
        }
        return fallback;
    }

    /**
     * Reads the flag for ws.currentColor from a K, L, F, S array. Any other color, such as "J" or
     * "N", gives false.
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
     * Plays fourth. Requires a non-empty hand and three entries in ws.playedCards. str starts as
     * the hand's first card.
     */
    private String chooseFourthCard(ArrayList<String> hand) {
        String str = hand.get(0);
        new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);
        // With open hukam and a J led: a J second means follow the third card's suit, and a J
        // third means follow the second's. Failing both, follow the second card's suit if the hand
        // holds it. If none apply, the checks after this block run.
        if ((this.ws.openHukam) && (this.ws.playedCards.get(0).contains("J"))) {
            new StringBuilder("TTTTTTTT extra get(2).contains(J))  4th card ").append(str);
            if ((this.ws.openHukam) && (this.ws.playedCards.get(1).contains("J"))) {
                String card = this.ws.topCard(hand,
                        GameState.cardSuit(this.ws.playedCards.get(2)));
                new StringBuilder("TTTTTTTT extra get(2).contains(J)) ").append(card);
                return card;
            }
            if ((this.ws.openHukam)
                    && (this.ws.playedCards.get(2).contains("J"))) {
                String card = this.ws.topCard(hand,
                        GameState.cardSuit(this.ws.playedCards.get(1)));
                new StringBuilder("TTTTTTTT extra get(1).contains(J)) ").append(card);
                return card;
            }
            if ((this.ws.openHukam)
                    && (GameState.containsCard(hand,
                    GameState.cardSuit(this.ws.playedCards.get(1))))) {
                String card = this.ws.topCard(hand,
                        GameState.cardSuit(this.ws.playedCards.get(1)));
                new StringBuilder("TTTTTTTT extra get(1).contains(J)) ").append(card);
                return card;
            }

        } else {
            // Under closed hukam, a J-16 anywhere in the trick is answered with the lowest hukam,
            // checking the lead first. After that, a hukam-colored lead draws a J if the hand has
            // one.
            if ((this.ws.playedCards.get(0).contains("J-16"))
                    && (GameState.hasSuit(hand, this.ws.hukamColor))
                    && (!this.ws.openHukam)) {
                return this.ws.lowCard(hand, this.ws.hukamColor);
            }
            if ((this.ws.playedCards.get(1).contains("J-16"))
                    && (GameState.hasSuit(hand, this.ws.hukamColor))
                    && (!this.ws.openHukam)) {
                return this.ws.lowCard(hand, this.ws.hukamColor);
            }
            if ((this.ws.playedCards.get(2).contains("J-16"))
                    && (GameState.hasSuit(hand, this.ws.hukamColor))
                    && (!this.ws.openHukam)) {
                return this.ws.lowCard(hand, this.ws.hukamColor);
            }
            if ((this.ws.playedCards.get(0).contains(this.ws.hukamColor))
                    && (GameState.containsCard(hand, "J"))
                    && (!this.ws.openHukam)) {
                str = GameState.findCard(hand, "J");
                if (str != null) {
                    return str;
                }
            }
        }
        // Under closed hukam, a J anywhere in the trick together with a J as str sends the lowest
        // card of the led suit.
        if ((this.ws.playedCards.get(0).contains("J")) && (str.contains("J"))
                && (!this.ws.openHukam)) {
            return this.ws.lowCard(hand, this.ws.currentColor);
        }
        if ((this.ws.playedCards.get(1).contains("J")) && (str.contains("J"))
                && (!this.ws.openHukam)) {
            return this.ws.lowCard(hand, this.ws.currentColor);
        }
        if ((this.ws.playedCards.get(2).contains("J")) && (str.contains("J"))
                && (!this.ws.openHukam)) {
            return this.ws.lowCard(hand, this.ws.currentColor);
        }
        // Unlike the third-seat rule, this J-for-J answer does not require hukam "N".
        if ((this.ws.playedCards.get(0).contains("J"))
                && GameState.containsCard(hand, "J")
                && (this.ws.openHukam)) {
            new StringBuilder("IIIIIIIIIIIII getThirdTurnCard  Joker ::isOpenHukamRound ")
                    .append(this.ws.playedCards.get(0));
            return GameState.findCard(hand, "J");
        }
        if ((this.ws.playedCards.get(0).contains("J"))
                && (GameState.containsCard(hand, this.ws.hukamColor))) {
            return this.ws.lowCard(hand, this.ws.hukamColor);
        }
        // When the led suit is hukam and a J is held, the J is played whether hukam is open or
        // not.
        if ((this.ws.currentColor.equals(this.ws.hukamColor))
                && (GameState.containsCard(hand, "J"))) {
            return GameState.findCard(hand, "J");
        }
        boolean openRound = GameState.isOpenHukamRound;
        // Following suit; when isWinning holds, play low.
        if (GameState.hasSuit(hand, this.ws.currentColor)) {
            if (this.ws.isWinning()) {
                return this.ws.lowCard(hand, this.ws.currentColor);
            }
            // With hukam "N" and isFirstTurn, beat highCardValue if possible. Otherwise, if the
            // best played card of the suit is below 10 (e.g. an 8) and canDiscard holds, play the
            // value-10 card of the suit unless that suit is closed; in all other cases play low.
            if (this.ws.hukamColor.equals("N")) {
                if (this.ws.isFirstTurn()) {
                    if (this.ws
                            .canWinWith(hand, this.ws.currentColor,
                                    this.ws.highCardValue() + "")) {

                        String st = this.ws.winningCard(hand,
                                this.ws.currentColor, this.ws.highCardValue()
                                        + "");
                        return st;
                    }
                    return this.ws.lowCard(hand, this.ws.currentColor);
                }
                String topPlayed = this.ws.topCard(this.ws.playedCards,
                        this.ws.currentColor);
                if (GameState.cardValue(topPlayed) < 10 &&
                        this.ws.canDiscard(hand)) {
                    GameState.cardOfValue(hand,
                            this.ws.currentColor, "10");
                    if (((this.ws.currentColor.equals("K")) && (!this.kClosed))
                            || ((this.ws.currentColor.equals("L")) && (!this.lClosed))
                            || ((this.ws.currentColor.equals("F")) && (!this.fClosed))
                            || ((this.ws.currentColor.equals("S")) && (!this.sClosed))) {
                        return GameState.cardOfValue(hand,
                                this.ws.currentColor, "10");
                    }
                    return this.ws.lowCard(hand, this.ws.currentColor);
                }
                return this.ws.lowCard(hand, this.ws.currentColor);
            }
            // With any other hukam: play low when isLeading holds. Otherwise beat the highest
            // played card if possible, else play low.
            if (this.ws.isLeading()) {
                return this.ws.lowCard(hand, this.ws.currentColor);
            }
            String highestPlayed = this.ws.highestCard(this.ws.playedCards);
            if (this.ws.canWinWith(hand, this.ws.currentColor,
                    GameState.cardValue(highestPlayed) + "")) {
                return this.ws.winningCard(hand, this.ws.currentColor,
                        GameState.cardValue(highestPlayed) + "");
            }
            return this.ws.lowCard(hand, this.ws.currentColor);
        }
        // Void in the led suit and winning: play hukamCard.
        if (this.ws.isWinning()) {
            return this.ws.hukamCard(hand, this.ws.hukamColor);
        }
        // Holding hukam and leading: trump only above the top hukam already played, else
        // fallbackCard. When not leading, play the lowest hukam.
        if (GameState.hasSuit(hand, this.ws.hukamColor)) {
            if (this.ws.isLeading()) {
                String topHukam = this.ws.topCard(this.ws.playedCards,
                        this.ws.hukamColor);
                if (this.ws.canWinWith(hand, this.ws.hukamColor,
                        GameState.cardValue(topHukam) + "")) {
                    return this.ws.winningCard(hand, this.ws.hukamColor,
                            GameState.cardValue(topHukam) + "");
                }
                return this.ws.fallbackCard(hand);
            }
            if (GameState.hasSuit(hand, this.ws.hukamColor)) {
                return this.ws.lowCard(hand, this.ws.hukamColor);
            }
            return this.ws.fallbackCard(hand);
        }
        if ((GameState.containsCard(hand, "J")) && (this.ws.openHukam)
                && (this.ws.hukamColor.equals("N"))) {
            return GameState.findCard(hand, "J");
        }
        return this.ws.fallbackCard(hand);
    }

    /**
     * Entry point that maps seat and ws.leadSeat to a playing position and a hand. firstSeat uses
     * firstHand, fourthSeat uses secondHand, thirdSeat uses thirdHand and secondSeat uses
     * fourthHand. Returns "N" when seat or leadSeat matches none of the four seats.
     */
    public final String getCardForSeat(int seat, boolean flag) {
        new StringBuilder(".....get_card UP TOWN seat  =  ").append(seat)
                .append(" sosyo.current color =").append(this.ws.currentColor);
        // Flags are merged before each choose call so the chosen rule sees them. When playing
        // fourth, a closed flag for the current color in the named array replaces all four flags
        // with one random value.
        if (seat == this.ws.firstSeat) {
            if (this.ws.leadSeat == this.ws.firstSeat) {
                mergeClosedSuits(this.ws.closedFirst);
                mergeClosedSuits(this.ws.closedSecond);
                return chooseLeadCard(this.ws.firstHand, false);
            }
            if (this.ws.leadSeat == this.ws.secondSeat) {
                return chooseSecondCard(this.ws.firstHand);
            }
            if (this.ws.leadSeat == this.ws.thirdSeat) {
                mergeClosedSuits(this.ws.closedFirst);
                return chooseThirdCard(this.ws.firstHand);
            }
            if (this.ws.leadSeat == this.ws.fourthSeat) {
                mergeClosedSuits(this.ws.closedFirst);
                if (isClosedForColor(this.ws.closedFourth)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.firstHand);
            }
        } else if (seat == this.ws.fourthSeat) {
            if (this.ws.leadSeat == this.ws.thirdSeat) {
                mergeClosedSuits(this.ws.closedThird);
                if (isClosedForColor(this.ws.closedFirst)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.secondHand);
            }
            if (this.ws.leadSeat == this.ws.fourthSeat) {
                mergeClosedSuits(this.ws.closedThird);
                mergeClosedSuits(this.ws.closedFourth);
                return chooseLeadCard(this.ws.secondHand, false);
            }
            if (this.ws.leadSeat == this.ws.firstSeat) {
                return chooseSecondCard(this.ws.secondHand);
            }
            if (this.ws.leadSeat == this.ws.secondSeat) {
                mergeClosedSuits(this.ws.closedThird);
                // Only this path sets ws.jokerLead, and it does so on the shared state before
                // chooseThirdCard runs.
                this.ws.jokerLead = true;
                return chooseThirdCard(this.ws.secondHand);
            }
        } else if (seat == this.ws.thirdSeat) {
            if (this.ws.leadSeat == this.ws.firstSeat) {
                mergeClosedSuits(this.ws.closedFirst);
                return chooseThirdCard(this.ws.thirdHand);
            }
            if (this.ws.leadSeat == this.ws.secondSeat) {
                mergeClosedSuits(this.ws.closedSecond);
                if (isClosedForColor(this.ws.closedThird)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.thirdHand);
            }
            if (this.ws.leadSeat == this.ws.thirdSeat) {
                mergeClosedSuits(this.ws.closedFirst);
                mergeClosedSuits(this.ws.closedSecond);
                return chooseLeadCard(this.ws.thirdHand, false);
            }
            if (this.ws.leadSeat == this.ws.fourthSeat) {
                return chooseSecondCard(this.ws.thirdHand);
            }
        } else if (seat == this.ws.secondSeat) {
            if (this.ws.leadSeat == this.ws.fourthSeat) {
                return chooseThirdCard(this.ws.fourthHand);
            }
            if (this.ws.leadSeat == this.ws.firstSeat) {
                mergeClosedSuits(this.ws.closedFourth);
                if (isClosedForColor(this.ws.closedSecond)) {
                    resetClosedSuits();
                }
                return chooseFourthCard(this.ws.fourthHand);
            }
            if (this.ws.leadSeat == this.ws.secondSeat) {
                mergeClosedSuits(this.ws.closedThird);
                mergeClosedSuits(this.ws.closedFourth);
                return chooseLeadCard(this.ws.fourthHand, false);
            }
            if (this.ws.leadSeat == this.ws.thirdSeat) {
                return chooseSecondCard(this.ws.fourthHand);
            }
        }
        return "N";
    }
}
