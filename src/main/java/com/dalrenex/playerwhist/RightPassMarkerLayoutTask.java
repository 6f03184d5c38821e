package com.dalrenex.playerwhist;

/**
 * Stores avatarExtraTwo's absolute left and top in bidNs and bidEw.
 */
final class RightPassMarkerLayoutTask implements Runnable
{
    private Playing playing;
    
    RightPassMarkerLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    /**
     * Values are read when run executes; later layout changes don't update them.
     */
    public final void run()
    {
        playing.bidNs = playing.getAbsoluteLeft(playing.avatarExtraTwo);
        playing.bidEw = playing.getAbsoluteTop(playing.avatarExtraTwo);
    }
}
