package com.dalrenex.playerwhist;

/**
 * Stores rightUserImage's on-screen x and y in rightAvatarX and rightAvatarY.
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
        playing.rightAvatarX = coords[0];
        playing.rightAvatarY = coords[1];
    }
}
