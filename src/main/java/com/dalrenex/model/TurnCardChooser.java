/*
 * Picks one card string for a seat from a shared GameState. getCard maps the seat and the trick's
 * leadPlayer to that seat's hand (myCards, leftCards, topCards or rightCards) and to a trick
 * position, then passes the hand to one of four position strategies. Before a strategy runs,
 * getCard folds one or two of the state's per-side closed-suit arrays into the instance's four
 * color flags, and in fourth position it may reset them through initClosedFlags. The flags live on
 * the instance, so they build up across calls until reset, and getFirstTurnCard is where they are
 * read when deciding whether a color may be led. The strategies read trickCards, currentColor,
 * trumpSuit, isHukamOpen and goneCards from the state and use GameState helpers to find, rank and
 * select cards.
 */
package com.dalrenex.model;

import java.util.ArrayList;

/**
 * Chooses the card a player throws, based on the game state, the cards
 * already on the table and the player's hand.
 */
public final class TurnCardChooser {

    /**
     * Shared game state that every strategy reads. getCard also writes playerTwoThirdTurn on it.
     */
    private final GameState s;

    // Colors seen as closed; flag index order is K, L, F, S
    private boolean isKClosed = false;
    /**
     * Once a flag is true, updateClosedFlags keeps it true. Only initClosedFlags can set it back,
     * and it uses the value GameState.defaultClosedState returns.
     */
    private boolean isLClosed = false;
    private boolean isSClosed = false;
    private boolean isFClosed = false;

    /**
     * Keeps a reference to the state, so changes made to it between calls are seen by the next
     * getCard.
     */
    public TurnCardChooser(GameState state) {
        this.s = state;
    }

    /**
     * The position in the trick comes from the seat and the seat that started the trick, in cyclic
     * order 1, 4, 3, 2. For example, seat 1 plays second when 2 starts, third when 3 starts and
     * fourth when 4 starts. Returns "N" when the seat or the starting seat
     * matches none of the four.
     */
    public String getCard(int seat, boolean flag) {
        System.out.println(".....get_card DOWN TOWN "
                + "seat  =  " + seat
                + " sosyo.current color =" + s.currentColor);

        // Seat firstSeat plays from myCards, and its trick position matches the lead seat: lead
        // firstSeat is first, secondSeat second, thirdSeat third and fourthSeat fourth.
        if (seat == s.firstSeat) {
            if (s.leadPlayer == s.firstSeat) {
                // First player - open hand
                updateClosedFlags(s.rightClosedSuits);
                // When leading, the seat folds in the closed suits of both neighbours. The order
                // does not matter because each flag update acts as an OR.
                updateClosedFlags(s.leftClosedSuits);
                return getFirstTurnCard(s.myCards, false);

            } else if (s.leadPlayer == s.secondSeat) {
                // Second player responds to first
                return getSecondTurnCard(s.myCards);

            } else if (s.leadPlayer == s.thirdSeat) {
                // In third position only one side's closed suits are folded in before the strategy
                // runs.
                updateClosedFlags(s.rightClosedSuits);
                return getThirdTurnCard(s.myCards);

            } else if (s.leadPlayer == s.fourthSeat) {
                // In fourth position the right side's array is folded in first. Then, if the top
                // side's array marks currentColor closed, all four flags are overwritten by the
                // default, which discards what was just folded in.
                updateClosedFlags(s.rightClosedSuits);
                if (isCurrentColorClosed(s.topClosedSuits)) {
                    initClosedFlags();
                }
                return getFourthTurnCard(s.myCards);
            }

        } else if (seat == s.fourthSeat) {

            // Seat fourthSeat plays from leftCards. Lead thirdSeat makes it fourth, fourthSeat
            // makes it first, firstSeat makes it second and secondSeat makes it third.
            if (s.leadPlayer == s.thirdSeat) {
                // Same order as the other fourth-position branches: fold in bottomClosedSuits,
                // then reset all flags if rightClosedSuits marks currentColor closed.
                updateClosedFlags(s.bottomClosedSuits);
                if (isCurrentColorClosed(s.rightClosedSuits)) {
                    initClosedFlags();
                }
                return getFourthTurnCard(s.leftCards);

            } else if (s.leadPlayer == s.fourthSeat) {
                // As leader, this seat folds in the bottom and top sides' closed suits, its two
                // neighbours in this mapping.
                updateClosedFlags(s.bottomClosedSuits);
                updateClosedFlags(s.topClosedSuits);
                return getFirstTurnCard(s.leftCards, false);

            } else if (s.leadPlayer == s.firstSeat) {
                return getSecondTurnCard(s.leftCards);

            } else if (s.leadPlayer == s.secondSeat) {
                updateClosedFlags(s.bottomClosedSuits);
                // Only seat 4 records its third position in the shared state. The other
                // third-position branches leave that state untouched.
                s.playerTwoThirdTurn = true;
                return getThirdTurnCard(s.leftCards);
            }

        } else if (seat == s.thirdSeat) {

            // Seat thirdSeat plays from topCards. Lead firstSeat makes it third, secondSeat
            // fourth, thirdSeat first and fourthSeat second.
            if (s.leadPlayer == s.firstSeat) {
                updateClosedFlags(s.leftClosedSuits);
                return getThirdTurnCard(s.topCards);

            } else if (s.leadPlayer == s.secondSeat) {
                // Fourth position for this seat: fold in leftClosedSuits, then reset if
                // bottomClosedSuits marks currentColor closed.
                updateClosedFlags(s.leftClosedSuits);
                if (isCurrentColorClosed(s.bottomClosedSuits)) {
                    initClosedFlags();
                }
                return getFourthTurnCard(s.topCards);

            } else if (s.leadPlayer == s.thirdSeat) {
                // As leader, this seat folds in the right and left sides' closed suits.
                updateClosedFlags(s.rightClosedSuits);
                updateClosedFlags(s.leftClosedSuits);
                return getFirstTurnCard(s.topCards, false);

            } else if (s.leadPlayer == s.fourthSeat) {
                return getSecondTurnCard(s.topCards);
            }

        } else if (seat == s.secondSeat) {

            // Seat secondSeat plays from rightCards. Lead fourthSeat makes it third, firstSeat
            // fourth, secondSeat first and thirdSeat second.
            if (s.leadPlayer == s.fourthSeat) {
                updateClosedFlags(s.topClosedSuits);
                return getThirdTurnCard(s.rightCards);

            } else if (s.leadPlayer == s.firstSeat) {
                // Fourth position for this seat: fold in topClosedSuits, then reset if
                // leftClosedSuits marks currentColor closed.
                updateClosedFlags(s.topClosedSuits);
                if (isCurrentColorClosed(s.leftClosedSuits)) {
                    initClosedFlags();
                }
                return getFourthTurnCard(s.rightCards);

            } else if (s.leadPlayer == s.secondSeat) {
                // As leader, this seat folds in the bottom and top sides' closed suits.
                updateClosedFlags(s.bottomClosedSuits);
                updateClosedFlags(s.topClosedSuits);
                return getFirstTurnCard(s.rightCards, false);

            } else if (s.leadPlayer == s.thirdSeat) {
                return getSecondTurnCard(s.rightCards);
            }
        }

        // If two seat fields hold the same value, the first matching branch wins, in the order
        // firstSeat, fourthSeat, thirdSeat, secondSeat.
        return "N";
    }





    /**
     * Sets all four flags to one shared value, so right after a reset no color is treated
     * differently from another.
     */
    private void initClosedFlags() {
        boolean flag = GameState.defaultClosedState();

        isKClosed = flag;
        isLClosed = flag;
        isFClosed = flag;
        isSClosed = flag;
    }


    /**
     * Merges one side's closed-suit array into the flags as a per-color OR. A false flag takes the
     * array entry and a true flag is left alone. For example, all-false flags and an array of
     * false, true, false, false set only isLClosed. The array needs at least four entries or
     * indexing throws. The return value is false in every case.
     */
    private boolean updateClosedFlags(boolean[] close_card) {
        if (!isKClosed) isKClosed = close_card[0];
        if (!isLClosed) isLClosed = close_card[1];
        if (!isFClosed) isFClosed = close_card[2];
        if (!isSClosed) isSClosed = close_card[3];

        return false;
    }


    /**
     * Reads currentColor's entry from an array laid out like the flags. Any currentColor other
     * than K, L, F or S gives false. A null currentColor makes equals throw.
     */
    private boolean isCurrentColorClosed(boolean[] closed) {
        if (s.currentColor.equals("K")) {
            return closed[0];
        } else if (s.currentColor.equals("L")) {
            return closed[1];
        } else if (s.currentColor.equals("F")) {
            return closed[2];
        } else if (s.currentColor.equals("S")) {
            return closed[3];
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // TURN CARD STRATEGIES
    //
    // These methods choose the card for the player's position in the
    // current trick.
    // -----------------------------------------------------------------------

    /** P1 (first to play) opens the hand. */
    private String getFirstTurnCard(ArrayList<String> user, boolean tryMoreLeads) {
        // fails on an empty hand
        user.get(0);

        // The user.get(0) call above throws IndexOutOfBoundsException on an empty hand before any
        // rule runs. The rules are tried in order: J-16 while hukam is not open, then J-15 once
        // J-16 is in goneCards, then an ace, then a king. The first rule that returns decides
        // the card.
        if (GameState.containsCard(user, "J-16") && !s.isHukamOpen) {
            // The trace prints the first joker findCard finds, which may not be the J-16 returned
            // on the next line.
            System.out.println("FFFFFFFFFFFFF _JOKER THROWED : : " + GameState.findCard(user, "J"));
            return GameState.findCard(user, "J", "16");

        } else if (GameState.containsCard(user, "J-15") && !s.isHukamOpen && GameState.hasValueCard(s.goneCards, "J", "16")) {
            System.out.println("FFFFFFFFFFFFF _JOKER THROWED : : " + GameState.findCard(user, "J"));
            return GameState.findCard(user, "J", "15");

        } else if (GameState.hasAce(user)) {
            // Only the ace that getAce returns is tested. If its color is closed, or it is
            // trumpSuit while J-15 or J-16 is still missing from goneCards, no other ace or
            // king is tried here. Control then drops to the final pick.
            String card_color1 = GameState.getColor(GameState.getAce(user));

            // The four color blocks below all test the same ace, and at most one can match because
            // card_color1 has one value. For example, an S ace with trumpSuit K and isSClosed
            // false is returned at once. With trumpSuit S, it waits until both jokers are in
            // goneCards.
            if (card_color1.equals("S") && !isSClosed) {
                // An ace in trumpSuit is led only once both J-15 and J-16 appear in goneCards.
                // In any other color, the ace only needs its color open.
                if (s.trumpSuit.equals("S") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                    return GameState.getAce(user);
                } else if (!s.trumpSuit.equals("S")) {
                    return GameState.getAce(user);
                }

            }

            if (card_color1.equals("F") && !isFClosed) {
                if (s.trumpSuit.equals("F") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                    return GameState.getAce(user);
                } else if (!s.trumpSuit.equals("F")) {
                    return GameState.getAce(user);
                }

            }
            if (card_color1.equals("K") && !isKClosed) {
                if (s.trumpSuit.equals("K") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                    return GameState.getAce(user);
                } else if (!s.trumpSuit.equals("K")) {
                    return GameState.getAce(user);
                }


            }
            if (card_color1.equals("L") && !isLClosed) {
                if (s.trumpSuit.equals("L") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                    return GameState.getAce(user);
                } else if (!s.trumpSuit.equals("L")) {
                    return GameState.getAce(user);
                }
            }
        } else if (GameState.hasKing(user)) {
            // A king leads only when the ace of its color is in goneCards and value 14 of that
            // color is in goneCards. It must also pass the same closed-color and hukam joker
            // checks as aces.
            String card_color2 = GameState.getColor(s.getKing(user));
            // The king rule is an else-if of the ace rule, so it is tried only when the hand holds
            // no ace at all.
            System.out.println(".... cardcolor = " + card_color2);
            if (card_color2.equals("S") && GameState.hasAce(s.goneCards, "S")) {
                System.out.println(".....  !isSKapat = " + (!isSClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = " + GameState.hasValueCard(s.goneCards, "S", "14"));
                if ((!isSClosed) && (GameState.hasValueCard(s.goneCards, "S", "14"))) {


                    if (s.trumpSuit.equals("S") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                        return s.getKing(user);
                    } else if (!s.trumpSuit.equals("S")) {
                        return s.getKing(user);
                    }

                }
            }
            if (card_color2.equals("F") && GameState.hasAce(s.goneCards, "F")) {
                System.out.println(".....  !isFKapat = " + (!isFClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = " + GameState.hasValueCard(s.goneCards, "F", "14"));
                if ((!isFClosed) && (GameState.hasValueCard(s.goneCards, "F", "14"))) {
                    if (s.trumpSuit.equals("F") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                        return s.getKing(user);
                    } else if (!s.trumpSuit.equals("F")) {
                        return s.getKing(user);
                    }

                }
            }
            if (card_color2.equals("K") && GameState.hasAce(s.goneCards, "K")) {
                System.out.println(".....  !isKKapat = " + (!isKClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = " + GameState.hasValueCard(s.goneCards, "K", "14"));
                if ((!isKClosed) && (GameState.hasValueCard(s.goneCards, "K", "14"))) {


                    if (s.trumpSuit.equals("K") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                        return s.getKing(user);
                    } else if (!s.trumpSuit.equals("K")) {
                        return s.getKing(user);
                    }

                }
            }
            if (card_color2.equals("L") && GameState.hasAce(s.goneCards, "L")) {
                System.out.println(".....  !isLKapat = " + (!isLClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = " + GameState.hasValueCard(s.goneCards, "L", "14"));
                if ((!isLClosed) && (GameState.hasValueCard(s.goneCards, "L", "14"))) {
                    if (s.trumpSuit.equals("L") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                        return s.getKing(user);
                    } else if (!s.trumpSuit.equals("L")) {
                        return s.getKing(user);
                    }


                }
            }
        }

        // tryMoreLeads widens the search after the ace and king rules return nothing. It tries a
        // king again without the value-14 test, then a low lead card, then a spare lead card, then
        // a value-2 card. The first three are subject to the closed flags.
        if (tryMoreLeads) {
            if (GameState.hasKing(user)) {
                String temp_card = GameState.getColor(s.getKing(user));
                System.out.println(".... cardcolor = " + temp_card);
                // Unlike the king rule above, only the color's ace in goneCards is required here.
                // The trace still prints the value-14 check, but it is not tested.
                if (temp_card.equals("S") && GameState.hasAce(s.goneCards, "S")) {
                    System.out.println(".....  !isSKapat = " + (!isSClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = " + GameState.hasValueCard(s.goneCards, "S", "14"));
                    if (!isSClosed) {

                        if (s.trumpSuit.equals("S") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                            return s.getKing(user);
                        } else if (!s.trumpSuit.equals("S")) {
                            return s.getKing(user);
                        }

                    }
                }
                if ((temp_card.equals("F")) && GameState.hasAce(s.goneCards, "F")) {
                    System.out.println(".....  !isFKapat = " + (!isFClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = " + GameState.hasValueCard(s.goneCards, "F", "14"));
                    if (!isFClosed) {
                        if (s.trumpSuit.equals("F") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                            return s.getKing(user);
                        } else if (!s.trumpSuit.equals("F")) {
                            return s.getKing(user);
                        }

                    }
                }
                if ((temp_card.equals("K")) && GameState.hasAce(s.goneCards, "K")) {
                    System.out.println(".....  !isKKapat = " + (!isKClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = " + GameState.hasValueCard(s.goneCards, "K", "14"));
                    if (!isKClosed) {
                        if (s.trumpSuit.equals("K") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                            return s.getKing(user);
                        } else if (!s.trumpSuit.equals("K")) {
                            return s.getKing(user);
                        }

                    }
                }
                if ((temp_card.equals("L")) && GameState.hasAce(s.goneCards, "L")) {
                    System.out.println(".....  !isLKapat = " + (!isLClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = " + GameState.hasValueCard(s.goneCards, "L", "14"));
                    if (!isLClosed) {
                        if (s.trumpSuit.equals("L") && GameState.hasValueCard(s.goneCards, "J", "15") && GameState.hasValueCard(s.goneCards, "J", "16")) {
                            return s.getKing(user);
                        } else if (!s.trumpSuit.equals("L")) {
                            return s.getKing(user);
                        }

                    }
                }
            }

            // A low lead card is offered only when both the ace and the value-2 card of its color
            // are in goneCards and that color's flag is false.
            if (GameState.hasLowLeadCard(user)) {
                String temp_card = GameState.getColor(GameState.getLowLeadCard(user));
                System.out.println(".... cardcolor = " + temp_card);
                if (temp_card.equals("S") && GameState.hasAce(s.goneCards, "S") && GameState.hasValueCard(s.goneCards, "S", "2")) {
                    System.out.println(".....  !isSKapat = " + (!isSClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = " + GameState.hasValueCard(s.goneCards, "S", "14"));
                    if (!isSClosed) {
                        return GameState.getLowLeadCard(user);

                    }
                }
                if ((temp_card.equals("F")) && GameState.hasAce(s.goneCards, "F") && GameState.hasValueCard(s.goneCards, "F", "2")) {
                    System.out.println(".....  !isFKapat = " + (!isFClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = " + GameState.hasValueCard(s.goneCards, "F", "14"));
                    if (!isFClosed) {
                        return GameState.getLowLeadCard(user);


                    }
                }
                if ((temp_card.equals("K")) && GameState.hasAce(s.goneCards, "K") && GameState.hasValueCard(s.goneCards, "K", "2")) {
                    System.out.println(".....  !isKKapat = " + (!isKClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = " + GameState.hasValueCard(s.goneCards, "K", "14"));
                    if (!isKClosed) {
                        return GameState.getLowLeadCard(user);
                    }

                }
                if ((temp_card.equals("L")) && GameState.hasAce(s.goneCards, "L") && GameState.hasValueCard(s.goneCards, "L", "2")) {
                    System.out.println(".....  !isLKapat = " + (!isLClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = " + GameState.hasValueCard(s.goneCards, "L", "14"));
                    if (!isLClosed) {
                        return GameState.getLowLeadCard(user);
                    }
                }
            }


            // The spare lead card needs only its color's flag to be false. Nothing in goneCards is
            // checked.
            if (GameState.hasSpareLeadCard(user)) {
                String temp_card = GameState.getColor(GameState.getSpareLeadCard(user));
                System.out.println(".... cardcolor = " + temp_card);
                if (temp_card.equals("S")) {
                    System.out.println(".....  !isSKapat = " + (!isSClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.s_14) = " + GameState.hasValueCard(s.goneCards, "S", "14"));
                    if (!isSClosed) {
                        return GameState.getSpareLeadCard(user);

                    }
                }
                if ((temp_card.equals("F"))) {
                    System.out.println(".....  !isFKapat = " + (!isFClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.F_14) = " + GameState.hasValueCard(s.goneCards, "F", "14"));
                    if (!isFClosed) {
                        return GameState.getSpareLeadCard(user);
                    }
                }
                if ((temp_card.equals("K"))) {
                    System.out.println(".....  !isKKapat = " + (!isKClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.K_14) = " + GameState.hasValueCard(s.goneCards, "K", "14"));
                    if (!isKClosed) {
                        return GameState.getSpareLeadCard(user);
                    }
                }
                if ((temp_card.equals("L"))) {
                    System.out.println(".....  !isLKapat = " + (!isLClosed) + " && sosyo.hasValueCard(sosyo.goneCardsArray.L_14) = " + GameState.hasValueCard(s.goneCards, "L", "14"));
                    if (!isLClosed) {
                        return GameState.getSpareLeadCard(user);
                    }
                }
            }

            // Calls hasValueCard and findCard with N as the color and 2 as the value, then repeats
            // the value-2 lookup using the color taken from the card that was found.
            if (GameState.hasValueCard(user,"N", "2")) {
                String temp_card = GameState.findCard(user, "N", "2");
                if (s.hasValueCard(user, GameState.getColor(temp_card), "2")) {
                    return s.findCard(user, GameState.getColor(temp_card), "2");
                }
            }
        }


        // This is the fallback when no rule above returned. A hand holding only trumpSuit leads
        // through highestCard; otherwise getLowCard chooses with trumpSuit passed in.
        if (GameState.hasOnlyColor(user, s.trumpSuit)) {
            return s.highestCard(user);
        } else {
            // Also reached after the ace rule matched a closed or joker-blocked color, since that
            // path returns nothing itself.
            return s.getLowCard(user, s.trumpSuit);
        }

    }

    /** P2 (second to play) responds. */
    private String getSecondTurnCard(ArrayList<String> user) {
        // fails on an empty hand
        user.get(0);

        System.out.println("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);


        // trickCards.get(0) is the led card, so at least one card must already be on the table.
        // Joker answers come first and mostly need hukam not open. J-15 led is answered with the
        // big joker unless seat 4 started the trick.
        if (s.trickCards.get(0).contains("J-15") && !s.isHukamOpen && GameState.hasBigJoker(user) && (s.leadPlayer != s.fourthSeat)) {
            return GameState.getBigJoker(user);
        } else if (s.trickCards.get(0).contains("J") && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
            // Any led card containing J, whether J-15 or J-16, lands here when the big-joker rule
            // did not apply, hukam is hidden and the hand holds trumpSuit.
            return s.getLowCard(user, s.trumpSuit);
        } else if (s.trickCards.get(0).contains("J-16") && s.isHukamOpen) {
            // With hukam open and J-16 led, the seat plays its low trumpSuit card if it holds one.
            // Without trumpSuit nothing is returned, the rest of this joker chain is skipped, and
            // the follow-color rules below decide.
            if (GameState.containsCard(user, s.trumpSuit)) {
                return s.getLowCard(user, s.trumpSuit);
            }
        } else if (s.trickCards.get(0).contains("J-16") && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
            return s.getLowCard(user, s.trumpSuit);
        } else if (s.trickCards.get(0).contains(s.trumpSuit) && GameState.containsCard(user, "J") && !s.isHukamOpen) {
            // When findCard returns null, control continues to the follow-color rules.
            String card = GameState.findCard(user, "J");
            if (card != null) {
                return card;
            }
        }


        // When following the led color, an ace of currentColor is played at once if held.
        if (GameState.containsCard(user, s.currentColor)) {
            if (GameState.hasAce(user, s.currentColor)) {
                return GameState.getAce(user, s.currentColor);
            } else {
                String k = s.topCard(user, s.currentColor);
                // topCard is the hand's highest card in currentColor. If the led value is under 14
                // and even that card is lower, it is played: led 10 with top 8 gives 8. Led 9 with
                // top 12 goes to the else branch instead.
                if (GameState.getValue(s.trickCards.get(0)) < 14 && GameState.getValue(k) < GameState.getValue(s.trickCards.get(0))) {
                    return k;

                } else {
                    if (s.currentColor.equals(s.trumpSuit)) {
                        // In trumpSuit against a led value of 14 or more, a card above the led
                        // value is played if the hand has one. The value is passed as a string, so
                        // 14 becomes "14".
                        if (GameState.getValue(s.trickCards.get(0)) >= 14 && s.hasCardAbove(user, s.currentColor, GameState.getValue(s.trickCards.get(0)) + "")) {

                            return s.topCard(user, s.currentColor);

                        } else {
                            return s.getLowCard(user, s.currentColor);
                        }

                    } else {
                        return s.getLowCard(user, s.currentColor);
                    }
                }


            }


        } else if (s.currentColor.equals(s.trumpSuit) && GameState.containsCard(user, "J") && s.isHukamOpen) {
            // With none of the led color in hand, a joker answers a trumpSuit lead under open
            // hukam.
            return GameState.findCard(user, "J");

        } else if (s.trickCards.get(0).contains(s.trumpSuit) && GameState.containsCard(user, "J") && !GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
            // A led card containing trumpSuit under hidden hukam draws a joker only when the hand
            // has no trumpSuit at all.
            return GameState.findCard(user, "J");

        } else if (s.currentColor.equals(s.trumpSuit)) {
            // currentColor is trumpSuit here but the hand holds none of it, so getLowCard is asked
            // for a color the hand lacks.
            return s.getLowCard(user, s.currentColor);

        } else if (GameState.containsCard(user, s.trumpSuit)) {
            // With no card of the led color but some trumpSuit, getLowCard picks from trumpSuit.
            return s.getLowCard(user, s.trumpSuit);

        } else if (GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
            // A joker is thrown under open hukam only when trumpSuit is the string N.
            return GameState.findCard(user, "J");

        } else {
            // Reached when the hand has neither the led color nor trumpSuit and no joker rule
            // applied. getLowCard is still asked for trumpSuit.
            return s.getLowCard(user, s.trumpSuit);
        }


    }

    /** P3 (third to play). */
    private String getThirdTurnCard(ArrayList<String> user) {
        // fails on an empty hand
        user.get(0);

        System.out.println("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);
        System.out.println("TTTTTTTT extra get(new card get Card 555  trumpSuit  " + s.trumpSuit);

        // This is the negated form of four conditions together: J-15 among the first two cards,
        // hukam not open, the hand holds the big joker, and seat 4 did not start. Only when all
        // four hold does the else branch throw the big joker; every other case runs the rules
        // inside. trickCards needs at least two entries.
        if (!((s.trickCards.get(0).contains("J-15")) || (s.trickCards.get(1).contains("J-15"))) || s.isHukamOpen || !GameState.hasBigJoker(user) || (s.leadPlayer == s.fourthSeat)) {
            // Any joker among the first two cards, with hukam hidden and trumpSuit in hand, gets
            // getLowCard of trumpSuit before any other test.
            if ((s.trickCards.get(0).contains("J") || s.trickCards.get(1).contains("J")) && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return s.getLowCard(user, s.trumpSuit);
            }

            // When this branch is entered but the hand has no trumpSuit, none of the else-if
            // rules after it run. Execution continues at the open-hukam joker checks.
            if (!s.isHukamOpen && (s.trickCards.get(0).contains("J-16") || s.trickCards.get(1).contains("J-16"))) {
                if (GameState.containsCard(user, s.trumpSuit)) {
                    return s.getLowCard(user, s.trumpSuit);
                }

            } else if (((s.trickCards.get(0).contains("J-16") || GameState.getValue(s.trickCards.get(0)) == 14) && (GameState.getColor(s.trickCards.get(0)).equalsIgnoreCase(s.trumpSuit))) && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                System.out.println("TTTTTTTT extra get(new card  22222222222 " + GameState.getColor(s.trickCards.get(0)) + " " + s.trumpSuit);
                return s.getLowCard(user, s.trumpSuit);

            } else if (s.trickCards.get(1).contains("J-16") && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return s.getLowCard(user, s.trumpSuit);

            } else if (s.trickCards.get(0).contains(s.trumpSuit) && GameState.containsCard(user, "J") && !s.isHukamOpen) {
                // This plays a joker over a trumpSuit lead under hidden hukam. A null findCard
                // result falls through to the open-hukam checks.
                String card = GameState.findCard(user, "J");
                if (card != null) {
                    return card;
                }

            }

            // After an open-hukam joker lead, if the second card is also a joker, smallestCard is
            // played. Otherwise getLowCard follows the second card's color: J-15 led and then an L
            // card gives the hand's low L card.
            if (s.isHukamOpen && s.trickCards.get(0).contains("J")) {
                if (s.isHukamOpen && s.trickCards.get(1).contains("J")) {
                    String card = s.smallestCard(user);
                    System.out.println("TTTTTTTT extra get(new card " + card);
                    return card;
                } else {
                    String card = s.getLowCard(user, GameState.getColor(s.trickCards.get(1)));
                    System.out.println("TTTTTTTT extra get(2).contains()) else    " + card);
                    return card;
                }
            } else if (s.trickCards.get(0).contains("J") && GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
                String card = GameState.findCard(user, "J");
                if (card != null) {
                    return card;
                }
            } else if (s.trickCards.get(0).contains("J") && GameState.containsCard(user, s.trumpSuit)) {
                String card = s.findCard(user, s.trumpSuit);
                if (card != null) {
                    return card;
                } else {
                    return s.getLowCard(user, s.trumpSuit);
                }
            }


            if (GameState.containsCard(user, s.currentColor)) {
                // When following in trumpSuit, no attempt is made to win while isPartnerWinning.
                // Against a top card of value 14 or more, only a card above it is tried; below
                // that, a card above highCardValue is tried.
                if (s.currentColor.equals(s.trumpSuit)) {
                    if (s.isPartnerWinning()) {
                        return s.getLowCard(user, s.currentColor);
                    }

                    // winningCard picks the current top card from trickCards. Its value, turned
                    // into a string, is the bar that hasCardAbove must beat.
                    String uttar_card = s.winningCard(s.trickCards);
                    if (GameState.getValue(uttar_card) >= 14) {
                        if (s.hasCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "")) {

                            return s.topCard(user, s.currentColor);
                        } else {
                            return s.getLowCard(user, s.currentColor);
                        }
                    } else {
                        // Below 14, the bar is highCardValue instead of the winning card's own
                        // value.
                        if (s.hasCardAbove(user, s.currentColor, s.highCardValue() + "")) {
                            return s.getCardAbove(user, s.currentColor, s.highCardValue() + "");
                        } else {
                            return s.getLowCard(user, s.currentColor);
                        }
                    }

                } else if (s.currentColor.equals(s.trumpSuit) && GameState.containsCard(user, "J")) {
                    return GameState.findCard(user, "J");

                } else if (s.trickCards.get(0).contains(s.trumpSuit) && GameState.containsCard(user, "J") && !GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                    // Even while holding currentColor, a joker is played on a led card containing
                    // trumpSuit if the hand has no trumpSuit and hukam is hidden.
                    return GameState.findCard(user, "J");

                } else if (s.isPartnerWinning()) {
                    // The seat plays low when its partner is ahead or no opponent is ahead. Only
                    // otherwise does it try to win the trick below.
                    return s.getLowCard(user, s.currentColor);

                } else if (!s.isOpponentWinning()) {
                    return s.getLowCard(user, s.currentColor);
                }

                System.out.println(">>>>> sosyo.currentColor =" + s.currentColor + "  ");
                // Trying to win means an ace of currentColor first, then the hand's top card if
                // any card beats highCardValue, else a low card.
                if (GameState.hasAce(user, s.currentColor)) {
                    String card = GameState.getAce(user, s.currentColor);
                    System.out.println(">>>>. all uttar card  = " + s.trickCards + " high card in chaal = " + s.highCardValue());
                    System.out.println("TTTTTTTT From Ace.user all cards = " + user);
                    System.out.println("TTTTTTTT 2717...return card = " + card);
                    return card;
                } else if (s.hasCardAbove(user, s.currentColor, s.highCardValue() + "")) {
                    String card = s.topCard(user, s.currentColor);
                    System.out.println(">>>>. all uttar card  = " + s.trickCards + " high card in chaal = " + s.highCardValue());
                    System.out.println("TTTTTTTT 27222..user all cards = " + user);
                    System.out.println("TTTTTTTT 271...return card = " + card);
                    return card;
                } else {
                    String card = s.getLowCard(user, s.currentColor);
                    System.out.println("TTTTTTTT 272...return card = " + card);
                    return card;
                }

            } else if (s.trumpSuit.equals("N")) {
                // chooseColor is computed before the joker test, and its color feeds getLowCard
                // only when no joker is played.
                String color = GameState.chooseColor(user);
                if (GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
                    return GameState.findCard(user, "J");
                }
                return s.getLowCard(user, color);

            } else if (s.currentColor.equals(s.trumpSuit)) {
                // With no card of a trumpSuit lead, getLowCard is asked for trumpSuit, a color the
                // hand does not hold here.
                return s.getLowCard(user, s.trumpSuit);

            } else if (s.isPartnerWinning()) {
                // Both branches make the same call: with the partner ahead, the seat plays
                // getLowCard of trumpSuit whether or not the hand is all trumpSuit.
                if (GameState.hasOnlyColor(user, s.trumpSuit)) {
                    return s.getLowCard(user, s.trumpSuit);
                } else {
                    return s.getLowCard(user, s.trumpSuit);
                }

            } else if (GameState.containsCard(user, s.trumpSuit)) {
                // With no card of the led color but trumpSuit in hand, the seat plays trumpSuit.
                // While an opponent is ahead it uses the same value-14 split as when following in
                // trumpSuit; otherwise it plays a low trumpSuit card.
                if (s.isOpponentWinning()) {
                    String uttar_card = s.winningCard(s.trickCards);
                    if (GameState.getValue(uttar_card) >= 14) {
                        if (s.hasCardAbove(user, s.trumpSuit, GameState.getValue(uttar_card) + "")) {

                            return s.topCard(user, s.trumpSuit);
                        } else {
                            return s.getLowCard(user, s.trumpSuit);
                        }
                    } else {
                        return s.hasCardAbove(user, s.trumpSuit, s.highCardValue() + "")
                                ? s.getCardAbove(user, s.trumpSuit, s.highCardValue() + "")
                                : s.getLowCard(user, s.trumpSuit);
                    }
                } else {
                    return s.getLowCard(user, s.trumpSuit);
                }

            } else {
                // As a last resort, the high hukam card is played only when the hand has a hukam
                // card above its own strongest card's value. Otherwise a joker is played under
                // open "N" hukam, or else smallestCard.
                String x;
                if (GameState.containsCard(user, s.trumpSuit) && s.hasCardAbove(user, s.trumpSuit, GameState.getValue(s.highestCard(user)) + "")) {
                    x = s.topCard(user, s.trumpSuit);
                } else {
                    if (GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
                        return GameState.findCard(user, "J");
                    }
                    x = s.smallestCard(user);
                }
                return x;
            }

        } else {
            return GameState.getBigJoker(user);
        }
    }

    /** P4 (fourth to play). */
    private String getFourthTurnCard(ArrayList<String> user) {
        // fails on an empty hand
        user.get(0);

        System.out.println("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound " + GameState.isOpenHukamRound);


        // This is the same guard as third position, checked over three played cards, so
        // trickCards must hold at least three entries. The big joker is thrown only when J-15 is
        // among them, hukam is not open, the hand holds it and seat 4 did not start.
        if (!((s.trickCards.get(0).contains("J-15")) || (s.trickCards.get(1).contains("J-15")) || s.trickCards.get(2).contains("J-15")) || s.isHukamOpen || !GameState.hasBigJoker(user) || (s.leadPlayer == s.fourthSeat)) {
            // Any joker among the three played cards, with hukam hidden and trumpSuit held, gets
            // getLowCard of trumpSuit.
            if ((s.trickCards.get(0).contains("J") || s.trickCards.get(1).contains("J") || s.trickCards.get(2).contains("J")) && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return s.getLowCard(user, s.trumpSuit);
            } else if (s.isHukamOpen && (s.trickCards.get(0).contains("J-16") || s.trickCards.get(1).contains("J-16") || s.trickCards.get(2).contains("J-16"))) {
                if (GameState.containsCard(user, s.trumpSuit)) {
                    return s.getLowCard(user, s.trumpSuit);
                }
            } else if (s.trickCards.get(0).contains("J-16") && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return s.getLowCard(user, s.trumpSuit);
            } else if (s.trickCards.get(1).contains("J-16") && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return s.getLowCard(user, s.trumpSuit);
            } else if (s.trickCards.get(2).contains("J-16") && GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return s.getLowCard(user, s.trumpSuit);
            } else if (s.trickCards.get(0).contains(s.trumpSuit) && GameState.containsCard(user, "J") && !s.isHukamOpen) {
                String card = GameState.findCard(user, "J");
                if (card != null) {
                    return card;
                }
            }
            // After an open-hukam joker lead, the low card follows whichever of the second and
            // third cards is not a joker. J-15 led, J-16 second and a K card third gives
            // getLowCard in K. If neither later card is a joker, the second card's color is used
            // only when the hand holds it; otherwise control continues.
            if (s.isHukamOpen && s.trickCards.get(0).contains("J")) {
                if (s.isHukamOpen && s.trickCards.get(1).contains("J")) {
                    String card = s.getLowCard(user, GameState.getColor(s.trickCards.get(2)));
                    System.out.println("TTTTTTTT extra get(2).contains(J)) " + card);
                    return card;

                } else if (s.isHukamOpen && s.trickCards.get(2).contains("J")) {
                    String card = s.getLowCard(user, GameState.getColor(s.trickCards.get(1)));
                    System.out.println("TTTTTTTT extra get(1).contains(J)) " + card);
                    return card;
                } else if (s.isHukamOpen && GameState.containsCard(user, GameState.getColor(s.trickCards.get(1)))) {
                    String card = s.getLowCard(user, GameState.getColor(s.trickCards.get(1)));
                    System.out.println("TTTTTTTT extra get(1).contains(J)) " + card);
                    return card;
                }

            }
            // A joker lead under open hukam with trumpSuit N draws the hand's joker. A null
            // findCard result falls through to the later rules.
            if (s.trickCards.get(0).contains("J") && GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
                String card = GameState.findCard(user, "J");
                if (card != null) {
                    return card;
                }
            } else if (s.trickCards.get(0).contains("J") && GameState.containsCard(user, s.trumpSuit)) {
                String card = s.findCard(user, s.trumpSuit);
                if (card != null) {
                    return card;
                } else {
                    return s.getLowCard(user, s.trumpSuit);
                }
            } else if (s.currentColor.equals(s.trumpSuit) && GameState.containsCard(user, "J")) {
                // No hukam test is made here: when currentColor is trumpSuit, any joker in hand is
                // thrown.
                return GameState.findCard(user, "J");

            }

            if (s.trickCards.get(0).contains(s.trumpSuit) && GameState.containsCard(user, "J") && !GameState.containsCard(user, s.trumpSuit) && !s.isHukamOpen) {
                return GameState.findCard(user, "J");
            }

            // When following the led color, a partner who is ahead means the seat plays low. With
            // trumpSuit N, the seat first throws a joker under open hukam and then tries to beat
            // the winning card.
            if (GameState.containsCard(user, s.currentColor)) {
                if (s.isPartnerWinning()) {
                    return s.getLowCard(user, s.currentColor);
                } else if (s.trumpSuit.equals("N")) {
                    if (GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
                        return GameState.findCard(user, "J");
                    }
                    String uttar_card = s.winningCard(s.trickCards);
                    System.out.println("FFFFFFF ----" + uttar_card);
                    if (GameState.getValue(uttar_card) >= 14) {
                        if (s.hasCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "")) {
                            return s.topCard(user, s.currentColor);
                        } else {
                            return s.getLowCard(user, s.currentColor);
                        }
                    } else {
                        // Below 14, the bar is the winning card's own value: a winning value of 10
                        // asks getCardAbove for a card above 10.
                        if (s.hasCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "")) {
                            return s.getCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "");
                        } else {

                            return s.getLowCard(user, s.currentColor);
                        }
                    }
                } else if (!s.isOpponentWinning()) {
                    return s.getLowCard(user, s.currentColor);
                } else {
                    // When an opponent is ahead in a suited game, this uses the same beat-or-low
                    // logic as the N branch. The difference is that below 14 with no card above,
                    // an ace of currentColor is still tried before a low card.
                    String uttar_card = s.winningCard(s.trickCards);
                    System.out.println("FFFFFOUTH" + "-----" + uttar_card);
                    if (GameState.getValue(uttar_card) >= 14) {
                        if (s.hasCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "")) {
                            return s.topCard(user, s.currentColor);
                        } else {
                            return s.getLowCard(user, s.currentColor);
                        }
                    } else {
                        if (s.hasCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "")) {
                            return s.getCardAbove(user, s.currentColor, GameState.getValue(uttar_card) + "");
                        } else {
                            if (GameState.hasAce(user, s.currentColor)) {
                                return GameState.getAce(user, s.currentColor);
                            } else {
                                return s.getLowCard(user, s.currentColor);
                            }
                        }
                    }
                }
            } else if (s.isPartnerWinning()) {
                // With no card of the led color and the partner ahead, getLowCard is asked for
                // currentColor, which the hand does not hold.
                return s.getLowCard(user, s.currentColor);

            } else if (GameState.containsCard(user, s.trumpSuit)) {
                // With no card of the led color but some trumpSuit, a hukam card above the top
                // card is tried only when isOpponentWinning.
                if (s.isOpponentWinning()) {
                    String uttar_card = s.winningCard(s.trickCards);
                    if (GameState.getValue(uttar_card) >= 14) {
                        if (s.hasCardAbove(user, s.trumpSuit, GameState.getValue(uttar_card) + "")) {
                            return s.topCard(user, s.trumpSuit);

                        } else {

                            // When no trumpSuit card beats the winning card, getLowCard is called
                            // with currentColor, not trumpSuit.
                            return s.getLowCard(user, s.currentColor);
                        }

                    } else {

                        if (s.hasCardAbove(user, s.trumpSuit, GameState.getValue(uttar_card) + "")) {
                            return s.getCardAbove(user, s.trumpSuit, GameState.getValue(uttar_card) + "");

                        } else {
                            return s.getLowCard(user, s.currentColor);
                        }
                    }
                } else {
                    // When no opponent is ahead, the hand, which holds trumpSuit in this branch,
                    // plays getLowCard of trumpSuit.
                    if (GameState.containsCard(user, s.trumpSuit)) {
                        return s.getLowCard(user, s.trumpSuit);
                    } else if (!GameState.containsCard(user, s.trumpSuit) && !GameState.containsCard(user, "J")) {
                        String x = s.smallestCard(user);
                        return x;
                    } else return s.findCard(user, s.trumpSuit);
                }
            } else if (GameState.containsCard(user, "J") && s.isHukamOpen && s.trumpSuit.equals("N")) {
                // With neither the led color nor trumpSuit in hand, the seat throws a joker under
                // open hukam with trumpSuit N, or else plays smallestCard.
                return GameState.findCard(user, "J");
            } else {
                String x = s.smallestCard(user);
                return x;
            }

        } else {
            return GameState.getBigJoker(user);
        }
    }
}
