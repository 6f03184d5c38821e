package com.dalrenex.playerwhist;

/**
 * Stores bottomAvatar's absolute left and top in bottomAvatarX and bottomAvatarY.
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
        playing.bottomAvatarX = playing.getAbsoluteLeft(playing.bottomAvatar);
        playing.bottomAvatarY = playing.getAbsoluteTop(playing.bottomAvatar);
    }
}
