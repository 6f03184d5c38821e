package com.dalrenex.playerwhist;

/**
 * Stores rightCard's absolute left and top in originX2 and originY2.
 */
final class BottomBidMarkerLayoutTask implements Runnable
{
    private Playing playing;
    
    BottomBidMarkerLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Reads the position at run time; later moves leave these values stale.
     */
    public final void run()
    {
        playing.originX2 = playing.getAbsoluteLeft(playing.rightCard);
        playing.originY2 = playing.getAbsoluteTop(playing.rightCard);
    }
}
