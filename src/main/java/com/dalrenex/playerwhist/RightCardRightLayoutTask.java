package com.dalrenex.playerwhist;

/**
 * Stores rightCardRight's absolute left and top in rightOuterCardX and rightOuterCardY.
 */
final class RightCardRightLayoutTask implements Runnable
{
    private Playing playing;
    
    RightCardRightLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Values are read when run executes; later layout changes don't update them.
     */
    public final void run()
    {
        playing.rightOuterCardX = playing.getAbsoluteLeft(playing.rightCardRight);
        playing.rightOuterCardY = playing.getAbsoluteTop(playing.rightCardRight);
    }
}
