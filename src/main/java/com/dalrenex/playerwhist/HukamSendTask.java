/*
 * Applies a trump choice that arrives as JSON to the Playingtwo screen. It first hides the hint
 * panel, then reads data.hukam, sets the trump icons from parallel arrays and animates the arrow
 * for the given seat. Finally it queues three follow-up tasks on the shared handler at 1000, 1500
 * and 2000 ms, and one more in auto-play.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import org.json.JSONObject;

final class HukamSendTask implements Runnable {
    final Playingtwo activity;
    private String json;
    private int seat;

    HukamSendTask(Playingtwo playingtwo, String newJson, int newseat) {
        super();
        activity = playingtwo;
        json = newJson;
        seat = newseat;
    }

    public final void run() {
        // These panel changes happen before parsing, so they stay in place even when the JSON is
        // bad.
        activity.isHintShown = true;
        activity.hiddenPanel.setVisibility(View.GONE);
        activity.hiddenPanel.startAnimation(activity.slideInLeftAnim);
        Playingtwo.resetFinished(activity, false);

        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("data");
            String hukumValue = jsonObject.getString("hukam");
            int i1 = 0;

            // suitIconIds is indexed in step with suitCodes. The value "NT" sets only the middle
            // icon to the no-trump drawable and leaves hukumIcon as it was.
            for (; i1 < activity.suitCodes.length; ++i1) {
                new StringBuilder("_HUKAM COLCO : ").append(hukumValue);
                if (hukumValue.equals(activity.suitCodes[i1])) {
                    activity.hukumIcon.setImageResource(activity.suitIconIds[i1]);
                    activity.hukamMiddleIcon.setImageResource(activity.suitIconIds[i1]);
                } else if (hukumValue.equals("NT")) {
                    activity.hukamMiddleIcon.setImageResource(R.drawable.icn_nt_color);
                }
            }

            activity.hukamMiddleBack.setVisibility(View.GONE);
            // The seat picks the arrow's animation: 4 up, 2 right, 1 left, 3 top; any other seat
            // starts no arrow animation.
            if (seat == 4) {
                activity.arrowImage.setVisibility(View.VISIBLE);
                activity.arrowImage.startAnimation(activity.animateUp);
            } else if (seat == 2) {
                if (activity.arrowImage != null) {
                    activity.arrowImage.setVisibility(View.VISIBLE);
                    activity.arrowImage.startAnimation(activity.animateRight);
                }
            } else if (seat == 1) {
                activity.arrowImage.setVisibility(View.VISIBLE);
                activity.arrowImage.startAnimation(activity.animateLeft);
            } else if (seat == 3) {
                activity.arrowImage.setVisibility(View.VISIBLE);
                activity.arrowImage.startAnimation(activity.animateTop);
            }

            // Delays count from this run, and each task gets this object so it can reach activity.
            Playingtwo.handler.postDelayed(new PlayedCardScaleTask(this), 1000L);
            Playingtwo.handler.postDelayed(new TranslateCardPoster(this), 1500L);
            Playingtwo.handler.postDelayed(new ShowTableUiPoster(this), 2000L);
            if (activity.autoPlay) {
                // The auto-play task fires at 1500 ms, together with the translate step.
                Playingtwo.handler.postDelayed(new DelayedErrorPoster(this), 1500L);
            }
        } catch (Exception e) {
            // On a parse error or a missing key, no follow-up tasks are queued.
            e.printStackTrace();
        }
    }
}
