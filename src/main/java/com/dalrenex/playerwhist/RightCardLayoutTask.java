package com.dalrenex.playerwhist;

/**
 * Stores rightCard's absolute left and top in rightCardX and rightCardY.
 */
final class RightCardLayoutTask implements Runnable
{
    private Playing playing;
    
    RightCardLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Reads the position at run time; later moves leave these values stale.
     */
    public final void run()
    {
        playing.rightCardX = playing.getAbsoluteLeft(playing.rightCard);
        playing.rightCardY = playing.getAbsoluteTop(playing.rightCard);
    }
}
