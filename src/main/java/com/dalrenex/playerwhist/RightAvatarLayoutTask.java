package com.dalrenex.playerwhist;

/**
 * Stores rightUserImage's on-screen x and y in bidCount2 and bidLevelIndexD.
 */
final class RightAvatarLayoutTask implements Runnable
{
    private Playing playing;
    
    RightAvatarLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    public final void run()
    {
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        int[] coords = new int[2];
        playing.rightUserImage.getLocationOnScreen(coords);
        playing.bidCount2 = coords[0];
        playing.bidLevelIndexD = coords[1];
    }
}
