package com.dalrenex.playerwhist;

final class ScoreUpdateTask2 implements Runnable
{
    private NextTurnRunnable parent;

    ScoreUpdateTask2(NextTurnRunnable asd)
    {
        parent = asd;
    }

    /**
     * Posted through NextTurnRunnable, so both calls run on the UI thread in this order.
     */
    public final void run()
    {
        Playingtwo.forwardPlayerTurn(parent.activity, parent.activity.gameState.currentTurn);
        parent.activity.showSeatIndicator(parent.activity.gameState.currentTurn);
    }
}
