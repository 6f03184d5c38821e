package com.dalrenex.playerwhist;

/**
 * Stores cardSlot4's absolute left and top in topCardX and topCardY.
 */
final class DealerMarkerLayoutTask implements Runnable
{
    private Playing playing;
    
    DealerMarkerLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Reads the position at run time; later moves leave these values stale.
     */
    public final void run()
    {
        playing.topCardX = playing.getAbsoluteLeft(playing.cardSlot4);
        playing.topCardY = playing.getAbsoluteTop(playing.cardSlot4);
    }
}
