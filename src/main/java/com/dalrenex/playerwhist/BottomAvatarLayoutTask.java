package com.dalrenex.playerwhist;

/**
 * Stores bottomAvatar's absolute left and top in bidLevelIndexF and centerY.
 */
final class BottomAvatarLayoutTask implements Runnable
{
    private Playing playing;
    
    BottomAvatarLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Reads the position at run time; later moves leave these values stale.
     */
    public final void run()
    {
        playing.bidLevelIndexF = playing.getAbsoluteLeft(playing.bottomAvatar);
        playing.centerY = playing.getAbsoluteTop(playing.bottomAvatar);
    }
}
