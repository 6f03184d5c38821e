package com.dalrenex.playerwhist;

/**
 * Stores topCard's absolute left and top in topCardX and topCardY.
 */
final class TopCardLayoutTask implements Runnable
{
    private Playing playing;
    
    TopCardLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Reads the position at run time; later moves leave these values stale.
     */
    public final void run()
    {
        playing.topCardX = playing.getAbsoluteLeft(playing.topCard);
        playing.topCardY = playing.getAbsoluteTop(playing.topCard);
    }
}
