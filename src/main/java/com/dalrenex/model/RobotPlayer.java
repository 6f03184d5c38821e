/*
 * Chooses the card a computer-controlled seat plays in the current trick. All table data comes
 * from a shared GameState: the four hands, the cards on the table, gone cards, the trump suit, the
 * led color and four closed-suit arrays. getCard works out from the seat and the lead seat whether
 * the robot plays first, second, third or fourth. It then passes the matching hand to chooseCard,
 * getSecondTurnCard, getThirdTurnCard or getFourthTurnCard, each of which returns the first card
 * its fixed order of tests yields. Four color flags live on this instance, so merges made for one
 * seat still hold when another seat is asked, until resetClosed sets them back.
 */
package com.dalrenex.model;

import java.util.ArrayList;

/**
 * Contains the robot play logic for {@link GameState}.
 * All state is read from {@code rules}.
 */
public final class RobotPlayer {

    // per-color closed flags
    private boolean kClosed = false;
    /**
     * Together with kClosed above, these flags are read by chooseCard, getThirdTurnCard and
     * getFourthTurnCard. A clear flag lets a card of that color through wherever the code tests
     * it. mergeClosed can only turn a clear flag on, and resetClosed is the one path that can turn
     * a set flag back.
     */
    private boolean lClosed = false;
    private boolean sClosed = false;
    private boolean fClosed = false;

    /**
     * Assigned only in the constructor. Every decision reads hands, trick cards, suits and closed
     * arrays through this reference, so the GameState must be set up for the round before getCard
     * is called.
     */
    private GameState rules;

    /**
     * Keeps the reference itself, so changes made to that GameState between calls are seen on the
     * next getCard.
     */
    public RobotPlayer(GameState rules) { this.rules = rules; }

    /**
     * Used when the robot plays right after the lead. If it can follow color and GameState.hasAce
     * reports the current color, it plays that color's top card outright. Otherwise it plays the
     * top card only if its value is above the first table card's, and the lowest card of the color
     * if not. Void in the color, a trump lead gets the top "J" card or else the smallest card. Any
     * other lead gets the lowest trump, then the top "J" card, then the smallest card.
     */
    private String getSecondTurnCard(ArrayList<String> mCards) {

        // Reading index 0 throws IndexOutOfBoundsException on an empty hand before any rule runs,
        // so callers must pass a hand with at least one card.
        String lKarten = mCards.get(0);

        new StringBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);

        if (GameState.containsCard(mCards, rules.currentColor)) {

            String cardOne;

            if (GameState.hasAce(mCards, rules.currentColor)) {
                cardOne = rules.topCard(mCards, rules.currentColor);
                return cardOne;

            } else {
                String songCard = rules.topCard(mCards, rules.currentColor);

                // Example: a top card of value 12 against a first table card of value 9 is played.
                // Against a first card of value 13 the lowest card of the color goes instead.
                // Equal values also give the lowest card, since the test is strictly greater.
                // trickCards must hold a card here or get(0) throws.
                if (GameState.getValue(songCard) > GameState.getValue(rules.trickCards.get(0))) {
                    return songCard;
                } else {
                    cardOne = rules.getLowCard(mCards, rules.currentColor);
                    return cardOne;
                }
            }

        } else {
            // no card of the current color

            if (rules.currentColor.equals(rules.trumpSuit)) {    // currentColor == hukum

                // With a trump lead and no trump in hand, a "J" card, if held, comes before the
                // smallest card.
                if (GameState.containsCard(mCards, "J")) {
                    return rules.topCard(mCards, "J");
                }

                return rules.smallestCard(mCards);

            } else {  // currentColor != hukum

                String cardOne;

                // The lowest trump is taken rather than the top one. "J" cards are tried only when
                // no trump is held.
                if (GameState.containsCard(mCards, rules.trumpSuit)) {

                    cardOne = rules.getLowCard(mCards, rules.trumpSuit);
                    return cardOne;

                } else {

                    if (GameState.containsCard(mCards, "J")) {
                        return rules.topCard(mCards, "J");
                    }

                    String smallestCard = rules.smallestCard(mCards);
                    return smallestCard;
                }

            }

        }

    }

    // picks a card when this seat leads the round
    private String chooseCard(ArrayList<String> mCards, boolean canGetHigherPoint) {

        String lKarten = mCards.get(0);

        // Lead order: first the card from rules.getAce, when its color flag is clear. Next the
        // card from GameState.getAce, when goneCards hold a hasAce card and a "14" card of its
        // color and the flag is clear. With canGetHigherPoint, the ace, king, queen and ten tests
        // follow, then a middle trump, a top "J" card when playJokers is set, and last the lowest
        // trump. If rules.hasAce is true but the color's flag is set, the else-if below is skipped
        // and control goes straight to the canGetHigherPoint block.
        if (rules.hasAce(mCards)) {

            // Only the colors "S", "F", "K" and "L" are tested. Any other color from getColor
            // falls through with no card chosen here.
            String closedCard = GameState.getColor(rules.getAce(mCards));
            if (closedCard.equals("S") && !sClosed) {
                return rules.getAce(mCards);
            }
            if (closedCard.equals("F") && !fClosed) {
                return rules.getAce(mCards);
            }
            if (closedCard.equals("K") && !kClosed) {
                return rules.getAce(mCards);
            }
            if (closedCard.equals("L") && !lClosed) {
                return rules.getAce(mCards);
            }

        } else if (GameState.hasAce(mCards)) {

            // Example: getAce gives an "F" card, goneCards hold an "F" card that hasAce accepts
            // and an "F" card of value "14", and fClosed is false, so that card is led. With
            // fClosed true the search moves on.
            String Color = GameState.getColor(GameState.getAce(mCards));
            new StringBuilder(".... cardcolor = ").append(Color);
            if (Color.equals("S") && GameState.hasAce(rules.goneCards, "S")) {
                new StringBuilder(".....  !isSKapat = ").append(!sClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(GameState.hasValueCard(rules.goneCards, "S", "14"));
                if (!sClosed && GameState.hasValueCard(rules.goneCards, "S", "14")) {
                    return GameState.getAce(mCards);
                }
            }

            if (Color.equals("F") && GameState.hasAce(rules.goneCards, "F")) {
                new StringBuilder(".....  !isFKapat = ").append(!fClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(GameState.hasValueCard(rules.goneCards, "F", "14"));
                if (!fClosed && GameState.hasValueCard(rules.goneCards, "F", "14")) {
                    return GameState.getAce(mCards);
                }
            }

            if (Color.equals("K") && GameState.hasAce(rules.goneCards, "K")) {
                new StringBuilder(".....  !isKKapat = ").append(!kClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(GameState.hasValueCard(rules.goneCards, "K", "14"));
                if (!kClosed && GameState.hasValueCard(rules.goneCards, "K", "14")) {
                    return GameState.getAce(mCards);
                }
            }

            if (Color.equals("L") && GameState.hasAce(rules.goneCards, "L")) {
                new StringBuilder(".....  !isLKapat = ").append(!lClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(GameState.hasValueCard(rules.goneCards, "L", "14"));
                if (!lClosed && GameState.hasValueCard(rules.goneCards, "L", "14")) {
                    return GameState.getAce(mCards);
                }
            }

        }


        // Every call from getCard passes true, so this block always runs there. It repeats the ace
        // test without the "14" check on goneCards, so an ace turned down above only for a missing
        // "14" can still be led here.
        if (canGetHigherPoint) {

            if (GameState.hasAce(mCards)) {

                String Color = GameState.getColor(GameState.getAce(mCards));
                new StringBuilder(".... cardcolor = ").append(Color);
                if (Color.equals("S") && GameState.hasAce(rules.goneCards, "S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!sClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(GameState.hasValueCard(rules.goneCards, "S", "14"));
                    if (!sClosed) {
                        return GameState.getAce(mCards);
                    }
                }

                if (Color.equals("F") && GameState.hasAce(rules.goneCards, "F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!fClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(GameState.hasValueCard(rules.goneCards, "F", "14"));
                    if (!fClosed) {
                        return GameState.getAce(mCards);
                    }
                }

                if (Color.equals("K") && GameState.hasAce(rules.goneCards, "K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!kClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(GameState.hasValueCard(rules.goneCards, "K", "14"));
                    if (!kClosed) {
                        return GameState.getAce(mCards);
                    }
                }

                if (Color.equals("L") && GameState.hasAce(rules.goneCards, "L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!lClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(GameState.hasValueCard(rules.goneCards, "L", "14"));
                    if (!lClosed) {
                        return GameState.getAce(mCards);
                    }
                }

            }

            // The king is tried only when no ace was led. Only the one card getKing returns is
            // looked at, and only its color is tested.
            if (GameState.hasKing(mCards)) {

                String Color = GameState.getColor(GameState.getKing(mCards));
                new StringBuilder(".... cardcolor = ").append(Color);
                // Besides an open color, the king needs a high card and a "13" of its color still
                // in goneCards.
                if (Color.equals("S") && GameState.hasAce(rules.goneCards, "S") && GameState.hasValueCard(rules.goneCards, "S", "13")) {
                    new StringBuilder(".....  !isSKapat = ").append(!sClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(GameState.hasValueCard(rules.goneCards, "S", "14"));
                    if (!sClosed) {
                        return GameState.getKing(mCards);
                    }
                }

                if (Color.equals("F") && GameState.hasAce(rules.goneCards, "F") && GameState.hasValueCard(rules.goneCards, "F", "13")) {
                    new StringBuilder(".....  !isFKapat = ").append(!fClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(GameState.hasValueCard(rules.goneCards, "F", "14"));
                    if (!fClosed) {
                        return GameState.getKing(mCards);
                    }
                }

                if (Color.equals("K") && GameState.hasAce(rules.goneCards, "K") && GameState.hasValueCard(rules.goneCards, "K", "13")) {
                    new StringBuilder(".....  !isKKapat = ").append(!kClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(GameState.hasValueCard(rules.goneCards, "K", "14"));
                    if (!kClosed) {
                        return GameState.getKing(mCards);
                    }
                }

                if (Color.equals("L") && GameState.hasAce(rules.goneCards, "L") && GameState.hasValueCard(rules.goneCards, "L", "13")) {
                    new StringBuilder(".....  !isLKapat = ").append(!lClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(GameState.hasValueCard(rules.goneCards, "L", "14"));
                    if (!lClosed) {
                        return GameState.getKing(mCards);
                    }
                }

            }

            if (GameState.containsQueen(mCards)) {

                String Color = GameState.getColor(GameState.getQueen(mCards));
                new StringBuilder(".... cardcolor = ").append(Color);
                // The queen is played on the closed flag alone, without looking at goneCards.
                if (Color.equals("S")) {
                    new StringBuilder(".....  !isSKapat = ").append(!sClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = ").append(GameState.hasValueCard(rules.goneCards, "S", "14"));
                    if (!sClosed) {
                        return GameState.getQueen(mCards);
                    }
                }

                if (Color.equals("F")) {
                    new StringBuilder(".....  !isFKapat = ").append(!fClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = ").append(GameState.hasValueCard(rules.goneCards, "F", "14"));
                    if (!fClosed) {
                        return GameState.getQueen(mCards);
                    }
                }

                if (Color.equals("K")) {
                    new StringBuilder(".....  !isKKapat = ").append(!kClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = ").append(GameState.hasValueCard(rules.goneCards, "K", "14"));
                    if (!kClosed) {
                        return GameState.getQueen(mCards);
                    }
                }

                if (Color.equals("L")) {
                    new StringBuilder(".....  !isLKapat = ").append(!lClosed).append(" && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = ").append(GameState.hasValueCard(rules.goneCards, "L", "14"));
                    if (!lClosed) {
                        return GameState.getQueen(mCards);
                    }
                }

            }

            // Unlike the ace, king and queen tests, the ten from getTen is returned with no
            // closed-flag or goneCards check. Any hand that containsTen accepts ends the block
            // here.
            if (GameState.containsTen(mCards)) {

                return GameState.getTen(mCards);

            }

        }

        // Reached when canGetHigherPoint is false or no higher card qualified. A middle trump
        // comes first, "J" cards only when rules.playJokers is set, and the lowest trump last.
        if (GameState.hasMiddleCard(mCards, rules.trumpSuit)) {
            String hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);
            return hukumCard;
        }

        if (rules.playJokers && GameState.containsCard(mCards, "J")) {
            String songCard = rules.topCard(mCards, "J");
            return songCard;
        }

        String smallestCard = rules.getLowCard(mCards, rules.trumpSuit);
        return smallestCard;

    }

    // sets all four closed flags to the game's default
    private void resetClosed() {

        // defaultClosedState is read once and copied, so all four colors always restart equal.
        kClosed = GameState.defaultClosedState();
        lClosed = kClosed;
        fClosed = kClosed;
        sClosed = kClosed;

    }

    // a flag once set stays set; order of the array is K, L, F, S
    private boolean mergeClosed(boolean[] closed) {

        // Each flag is OR-ed with its array entry: a clear flag takes the entry, and a set flag
        // ignores it. Example: flags K set and L clear, with array {false, true, false, false},
        // leave both K and L set. The array needs at least four entries or indexing throws
        // ArrayIndexOutOfBoundsException.
        if (!kClosed) {
            kClosed = closed[0];
        }
        if (!lClosed) {
            lClosed = closed[1];
        }
        if (!fClosed) {
            fClosed = closed[2];
        }
        if (!sClosed) {
            sClosed = closed[3];
        }

        return false;
    }


    /**
     * Third seat. trickCards.get(0) is read before any branch, so the table must already hold a
     * card.
     */
    private String getThirdTurnCard(ArrayList<String> mCards) {

        new StringBuilder("......third turn ....thinking        XOXOXOXOXOXOX    ").append(rules.trickCards.get(0).contains("J")).append(" .. ").append(rules.trickCards.get(0)).append("    ").append(GameState.containsCard(mCards, "J"));

        String lKarten = mCards.get(0);

        new StringBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound).append(" ....").append(rules.currentColor).append(" . . ").append(rules.trumpSuit);

        // Following color has three cases: a trump lead, a non-trump lead with the partner
        // winning, and any other non-trump lead. Void in the color, the play depends on whether
        // trumpSuit is "N", whether trump was led, and whether the partner is winning.
        if (GameState.containsCard(mCards, rules.currentColor)) {

            // On a trump lead, a winning partner gets the lowest card of the color. Otherwise the
            // robot beats highCardValue with getCardAbove when it can, else plays low. The value
            // is turned into a String by concatenation with "" because hasCardAbove and
            // getCardAbove take it as text.
            if (rules.currentColor.equals(rules.trumpSuit)) {

                if (rules.isPartnerWinning()) {
                    return rules.getLowCard(mCards, rules.currentColor);
                }
                if (rules.hasCardAbove(mCards, rules.currentColor, ""+rules.highCardValue())) {
                    return rules.getCardAbove(mCards, rules.currentColor, ""+rules.highCardValue());
                } else {
                    return rules.getLowCard(mCards, rules.currentColor);
                }

            } else {

                if (rules.isPartnerWinning()) {
                    // contains is a substring test on the card string, so any first table card
                    // whose text holds "14" takes this branch.
                    if (rules.trickCards.get(0).contains("14")) {
                        return rules.getLowCard(mCards, rules.currentColor);
                    } else if (GameState.getValue(rules.trickCards.get(0)) < 11) {
                        if (rules.hasCardAbove(mCards, rules.currentColor, ""+GameState.getValue(rules.trickCards.get(0)))) {
                            if (GameState.hasAce(mCards, rules.currentColor)) {
                                new StringBuilder("TTTTTTTT 200   : IsContainHigh   ").append(rules.topCard(mCards, rules.currentColor));
                                return rules.topCard(mCards, rules.currentColor);
                            } else {
                                return rules.getCardAbove(mCards, rules.currentColor, ""+GameState.getValue(rules.trickCards.get(0)));
                            }
                        } else {
                            return rules.getLowCard(mCards, rules.currentColor);
                        }
                    } else {
                        return rules.getLowCard(mCards, rules.currentColor);
                    }

                }

                // Once the trick is trumped, the robot follows color with its lowest card of that
                // color.
                if (rules.isTrumped()) {

                    return rules.getLowCard(mCards, rules.currentColor);
                }

                new StringBuilder(">>>>> sosyo.currentColor =").append(rules.currentColor).append("  ");

                // With the partner not winning and no trump on the table, a card above
                // highCardValue lets the robot play the color's top card. One exception: a first
                // table card that carries both "13" and the current color swaps it for the lowest
                // card, as long as topCard returns the same card on the repeated call below.
                // Without a higher card the robot plays low.
                if (rules.hasCardAbove(mCards, rules.currentColor, ""+rules.highCardValue())) {

                    String songCard = rules.topCard(mCards, rules.currentColor);

                    if (rules.trickCards.get(0).contains("13") && rules.trickCards.get(0).contains(rules.currentColor)) {
                        if (songCard.contains(rules.topCard(mCards, rules.currentColor))) {
                            songCard = rules.getLowCard(mCards, rules.currentColor);
                        }
                    }

                    new StringBuilder(">>>>. all uttar card  = ").append(rules.trickCards).append(" high card in chaal = ").append(rules.highCardValue());
                    new StringBuilder("TTTTTTTT 27222..user all cards = ").append(mCards);
                    new StringBuilder("TTTTTTTT 271...return card = ").append(songCard);
                    return songCard;

                } else {
                    String openCard = rules.getLowCard(mCards, rules.currentColor);
                    new StringBuilder("TTTTTTTT 272...return card = ").append(openCard);
                    return openCard;
                }

            }

        } else {  // no card of the current color

            String hukumCard;

            // With trumpSuit "N" no trump exists, and chooseColor picks the color to shed from.
            if (rules.trumpSuit.equals("N")) {

                hukumCard = GameState.chooseColor(mCards);
                return rules.getLowCard(mCards, hukumCard);

            } else if (rules.currentColor.equals(rules.trumpSuit)) {    // currentColor == hukum

                // Every trump-lead branch ends in getMiddleCard for the trump suit except one
                // case. That case needs a first table card holding "12" but not "13",
                // rules.hasValueCard true for both "14" and "13" in the current color, that
                // color's flag clear and the partner winning. It gives the smallest card of the
                // hand instead.
                if (rules.trickCards.get(0).contains("14") && rules.trickCards.get(0).contains("13")) {

                    hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);

                } else if (rules.trickCards.get(0).contains("13")) {

                    hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);

                } else if (rules.trickCards.get(0).contains("12")) {

                    // This is the two-argument rules.hasValueCard, asked about the current color,
                    // not the static three-argument form over a card list used elsewhere.
                    if (rules.hasValueCard(rules.currentColor, "14") && rules.hasValueCard(rules.currentColor, "13")) {

                        if (rules.currentColor.equals("K") && !kClosed && rules.isPartnerWinning()) {
                            hukumCard = rules.smallestCard(mCards);
                        } else if (rules.currentColor.equals("L") && !lClosed && rules.isPartnerWinning()) {
                            hukumCard = rules.smallestCard(mCards);
                        } else if (rules.currentColor.equals("F") && !fClosed && rules.isPartnerWinning()) {
                            hukumCard = rules.smallestCard(mCards);
                        } else if (rules.currentColor.equals("S") && !sClosed && rules.isPartnerWinning()) {
                            hukumCard = rules.smallestCard(mCards);
                        } else {
                            hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);
                        }

                    } else {

                        hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);

                    }
                } else {
                    hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);
                }

                return hukumCard;

            } else {  // currentColor != hukum

                // On a non-trump lead with the robot void, a winning partner gets a middle trump
                // when hasMiddleCard finds one, and the lowest trump otherwise.
                if (rules.isPartnerWinning()) {

                    if (GameState.hasMiddleCard(mCards, rules.trumpSuit)) {
                        hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);
                    } else {
                        hukumCard = rules.getLowCard(mCards, rules.trumpSuit);
                    }

                    return hukumCard;
                }

                if (GameState.containsCard(mCards, rules.trumpSuit)) {

                    String hukumCard1;

                    // Holding trump with the partner not winning: on a trumped trick the robot
                    // plays a trump above highCardValue, or failing that its smallest card. On an
                    // untrumped trick it plays its lowest trump.
                    if (rules.isTrumped()) {
                        if (rules.hasCardAbove(mCards, rules.trumpSuit, ""+rules.highCardValue())) {
                            hukumCard1 = rules.getCardAbove(mCards, rules.trumpSuit, ""+rules.highCardValue());
                            return hukumCard1;
                        } else {
                            hukumCard1 = rules.smallestCard(mCards);
                            return hukumCard1;
                        }

                    } else {
                        hukumCard1 = rules.getLowCard(mCards, rules.trumpSuit);
                        return hukumCard1;
                    }

                }

                if (GameState.containsCard(mCards, rules.trumpSuit)) {

                    String songCard = rules.winningCard(mCards);
                    if (rules.hasCardAbove(mCards, rules.trumpSuit, ""+GameState.getValue(songCard))) {
                        String hukumCard1 = rules.topCard(mCards, rules.trumpSuit);
                        return hukumCard1;
                    }

                }

            }

        }

        // On this path the robot is void in the current color, the lead is not trump, the partner
        // is not winning and the hand holds no trump. The smallest card of the hand is returned.
        String smallestCard = rules.smallestCard(mCards);
        return smallestCard;

    }

    /**
     * Maps the current color to the K, L, F, S positions that mergeClosed uses and returns that
     * entry. A color outside those four returns false, so getCard skips the reset. The array must
     * reach the index of the current color.
     */
    private boolean closedFor(boolean[] closed) {
        if (rules.currentColor.equals("K")) return closed[0];
        if (rules.currentColor.equals("L")) return closed[1];
        if (rules.currentColor.equals("F")) return closed[2];
        if (rules.currentColor.equals("S")) return closed[3];
        return false;
    }

    /**
     * Fourth seat, which plays last. winningCard and highestCard over trickCards see every other
     * card of the trick.
     */
    private String getFourthTurnCard(ArrayList<String> mCards) {

        // mCards must be non-empty, because get(0) is read before any rule runs.
        String lKarten = mCards.get(0);

        new StringBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(GameState.isOpenHukamRound);

        boolean isOpenHukamRound = GameState.isOpenHukamRound;

        if (GameState.containsCard(mCards, rules.currentColor)) {

            // A winning partner always gets the lowest card of the color, before trumpSuit is
            // looked at.
            if (rules.isPartnerWinning()) {
                String hukumCard = rules.getLowCard(mCards, rules.currentColor);
                return hukumCard;
            }

            // With trumpSuit "N", the seat beats highCardValue with a card above it. When
            // isContainHigh holds, the lowest card is kept instead.
            if (rules.trumpSuit.equals("N")) {

                // Example in a no-trump game: the opponent is winning with highCardValue 11 and
                // the robot holds a card above 11. It plays the card getCardAbove gives, unless
                // isContainHigh holds. With no card above 11 it plays its lowest card.
                if (rules.isOpponentWinning()) {

                    if (rules.hasCardAbove(mCards, rules.currentColor, ""+rules.highCardValue())) {
                        new StringBuilder("FFFFFOUTH 2   : IsContainHigh  ").append(rules.isContainHigh());

                        if (rules.isContainHigh()) {
                            return rules.getLowCard(mCards, rules.currentColor);
                        } else {
                            return rules.getCardAbove(mCards, rules.currentColor, ""+rules.highCardValue());
                        }

                    } else {

                        return rules.getLowCard(mCards, rules.currentColor);

                    }

                } else {

                    String openCard;

                    // Reached when isOpponentWinning is false and the partner was not winning
                    // above. The color's "10" is played only if three things hold: the table's top
                    // card of the color is below 10, canPlayTen holds and that color's flag is
                    // clear. && binds tighter than ||, so each color is tested against its own
                    // flag. Example: top card 9, color "K" and kClosed false give the "10" of K.
                    // With kClosed set, the lowest card goes.
                    if (GameState.getValue(rules.topCard(rules.trickCards, rules.currentColor)) < 10 && rules.canPlayTen(mCards)) {

                        openCard = GameState.findCard(mCards, rules.currentColor, "10");

                        if (rules.currentColor.equals("K") && !kClosed || rules.currentColor.equals("L") && !lClosed || rules.currentColor.equals("F") && !fClosed || rules.currentColor.equals("S") && !sClosed) {

                            openCard = GameState.findCard(mCards, rules.currentColor, "10");
                            return openCard;

                        } else {

                            openCard = rules.getLowCard(mCards, rules.currentColor);
                            return openCard;

                        }
                    } else {
                        openCard = rules.getLowCard(mCards, rules.currentColor);
                        return openCard;
                    }

                }

            }

            // In a trump game a trumped trick is followed with the lowest card of the color.
            // Otherwise the robot beats the value of the trick's winningCard with getCardAbove if
            // it holds a higher card, and plays low if not.
            if (rules.isTrumped()) {
                String openCard = rules.getLowCard(mCards, rules.currentColor);
                return openCard;
            }

            String songCard = rules.winningCard(rules.trickCards);

            if (rules.hasCardAbove(mCards, rules.currentColor, ""+GameState.getValue(songCard))) {

                String smallCard = rules.getCardAbove(mCards, rules.currentColor, ""+GameState.getValue(songCard));
                return smallCard;

            } else {

                String smallCard = rules.getLowCard(mCards, rules.currentColor);
                return smallCard;

            }

        }

        // no card of the current color

        String hukumCard;

        // Void in the color, a winning partner is given the card getMiddleCard picks for the trump
        // suit.
        if (rules.isPartnerWinning()) {

            hukumCard = rules.getMiddleCard(mCards, rules.trumpSuit);
            return hukumCard;

        }

        if (GameState.containsCard(mCards, rules.trumpSuit)) {

            String smallHukumCard;

            // On a trumped trick the robot tries to beat the top trump on the table, found by
            // topCard over trickCards, and otherwise plays its smallest card. On an untrumped
            // trick its lowest trump is played.
            if (rules.isTrumped()) {

                String songCard = rules.topCard(rules.trickCards, rules.trumpSuit);
                if (rules.hasCardAbove(mCards, rules.trumpSuit, ""+GameState.getValue(songCard))) {
                    smallHukumCard = rules.getCardAbove(mCards, rules.trumpSuit, ""+GameState.getValue(songCard));
                    return smallHukumCard;
                } else {
                    smallHukumCard = rules.smallestCard(mCards);
                    return smallHukumCard;
                }

            }

            if (GameState.containsCard(mCards, rules.trumpSuit)) {
                smallHukumCard = rules.getLowCard(mCards, rules.trumpSuit);
                return smallHukumCard;
            }

            smallHukumCard = rules.smallestCard(mCards);
            return smallHukumCard;

        }

        // neither the current color nor hukum
        String smallestCard = rules.smallestCard(mCards);
        return smallestCard;

    }

    // ----- Bot dispatch -----

    // returns the card the robot at the given seat plays, or "N"
    public final String getCard(int who, boolean isOpenHukamRound) {

        new StringBuilder(".....get_card seat  = RobotOneDeck   xoxoxoxxo ").append(who).append(" sosyo.current color =").append(rules.currentColor);

        // The seat checks run in the order first, fourth, third, second, and each seat plays from
        // its own list. The first seat uses myCards, the fourth leftCards, the third topCards and
        // the second rightCards. How many arrays are merged depends on the play position. Leading
        // merges two, third place one, and fourth place one followed by a possible reset. Second
        // place merges none.
        if (who == rules.firstSeat) {

            // Seats act in the cyclic order 1, 4, 3, 2, so the lead seat fixes this seat's
            // position. Lead 1 makes seat 1 first, lead 2 second, lead 3 third and lead 4 fourth.
            // The other seat blocks use the same mapping shifted by one.
            if (rules.leadPlayer == rules.firstSeat) {

                // Because the flags are shared by all seats on this instance, what is merged here
                // still holds when the next seat is asked.
                mergeClosed(rules.rightClosedSuits);
                mergeClosed(rules.leftClosedSuits);
                return chooseCard(rules.myCards, true);

            } else if (rules.leadPlayer == rules.secondSeat) {

                // Nothing is merged for second place, and getSecondTurnCard reads none of the
                // flags.
                return getSecondTurnCard(rules.myCards);

            } else if (rules.leadPlayer == rules.thirdSeat) {

                mergeClosed(rules.rightClosedSuits);
                return getThirdTurnCard(rules.myCards);

            } else if (rules.leadPlayer == rules.fourthSeat) {

                mergeClosed(rules.rightClosedSuits);
                // The reset runs after the merge and overrides it. When rules.topClosedSuits marks the
                // current color closed, all four flags go back to defaultClosedState and the merge just
                // done is lost.
                if (closedFor(rules.topClosedSuits)) resetClosed();
                return getFourthTurnCard(rules.myCards);

            }
        } else if (who == rules.fourthSeat) {

            // Worked example of the shifted mapping: for the fourth seat, lead third makes it play
            // fourth, lead fourth makes it lead, lead first makes it second and lead second makes
            // it third.
            if (rules.leadPlayer == rules.thirdSeat) {
                mergeClosed(rules.bottomClosedSuits);
                // Same order as for the first seat: merge, then reset all flags if rules.rightClosedSuits
                // marks the current color closed.
                if (closedFor(rules.rightClosedSuits)) resetClosed();
                return getFourthTurnCard(rules.leftCards);

            } else if (rules.leadPlayer == rules.fourthSeat) {

                mergeClosed(rules.bottomClosedSuits);
                mergeClosed(rules.topClosedSuits);
                return chooseCard(rules.leftCards, true);

            } else if (rules.leadPlayer == rules.firstSeat) {

                return getSecondTurnCard(rules.leftCards);

            } else if (rules.leadPlayer == rules.secondSeat) {

                mergeClosed(rules.bottomClosedSuits);
                return getThirdTurnCard(rules.leftCards);

            }

        } else if (who == rules.thirdSeat) {

            // The third seat merges leftClosedSuits when it plays third or fourth, and both
            // rightClosedSuits and leftClosedSuits when it leads.
            if (rules.leadPlayer == rules.firstSeat) {

                mergeClosed(rules.leftClosedSuits);
                return getThirdTurnCard(rules.topCards);

            } else if (rules.leadPlayer == rules.secondSeat) {

                mergeClosed(rules.leftClosedSuits);
                // Merge, then reset all flags if rules.bottomClosedSuits marks the current color closed.
                if (closedFor(rules.bottomClosedSuits)) resetClosed();
                return getFourthTurnCard(rules.topCards);

            } else if (rules.leadPlayer == rules.thirdSeat) {

                mergeClosed(rules.rightClosedSuits);
                mergeClosed(rules.leftClosedSuits);
                return chooseCard(rules.topCards, true);

            } else if (rules.leadPlayer == rules.fourthSeat) {

                return getSecondTurnCard(rules.topCards);

            }

        } else if (who == rules.secondSeat) {

            // The second seat merges topClosedSuits when it plays third or fourth, and
            // bottomClosedSuits with topClosedSuits when it leads.
            if (rules.leadPlayer == rules.fourthSeat) {

                mergeClosed(rules.topClosedSuits);
                return getThirdTurnCard(rules.rightCards);

            } else if (rules.leadPlayer == rules.firstSeat) {
                mergeClosed(rules.topClosedSuits);
                // Merge, then reset all flags if rules.leftClosedSuits marks the current color closed.
                if (closedFor(rules.leftClosedSuits)) resetClosed();
                return getFourthTurnCard(rules.rightCards);

            } else if (rules.leadPlayer == rules.secondSeat) {

                mergeClosed(rules.bottomClosedSuits);
                mergeClosed(rules.topClosedSuits);
                return chooseCard(rules.rightCards, true);

            } else if (rules.leadPlayer == rules.thirdSeat) {
                return getSecondTurnCard(rules.rightCards);

            }

        }

        // Reached when who matches no seat id, or when leadPlayer matches none of the four seats
        // inside the matched block.
        return "N";

    }

}
