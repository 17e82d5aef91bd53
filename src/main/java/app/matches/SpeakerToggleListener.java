/*
 * Click listener that copies the speaker checkbox state into speakEnabled, which fetchScore checks
 * before speaking a changed ball.
 */
package app.matches;

import android.view.View;

final class SpeakerToggleListener implements View.OnClickListener {
    final LiveLineFragment outer;

    SpeakerToggleListener(LiveLineFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (outer.speakerCheckBox.isChecked()) {
            outer.speakEnabled = true;
        } else {
            outer.speakEnabled = false;
        }
    }
}
