package com.dalrenex.playerwhist;

/**
 * Stores topUserImage's on-screen x and y in topAvatarX and topAvatarY.
 */
final class TopAvatarLayoutTask implements Runnable
{
    private Playing playing;
    
    TopAvatarLayoutTask(Playing activity)
    {
        playing = activity;
    }
    
    public final void run()
    {
        // getLocationOnScreen fills index 0 with x and index 1 with y.
        int[] coords = new int[2];
        playing.topUserImage.getLocationOnScreen(coords);
        playing.topAvatarX = coords[0];
        playing.topAvatarY = coords[1];
    }
}
