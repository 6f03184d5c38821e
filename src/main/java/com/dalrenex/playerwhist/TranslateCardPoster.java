/*
 * Posts CardTranslateTask onto the UI thread of the HukamSendTask's activity, so the slide can be
 * started from any thread.
 */
package com.dalrenex.playerwhist;

final class TranslateCardPoster implements Runnable
{
    final HukamSendTask parent;

    TranslateCardPoster(HukamSendTask asd)
    {
        parent = asd;
    }

    public final void run()
    {
        parent.activity.runOnUiThread(new CardTranslateTask(this));
    }
}
