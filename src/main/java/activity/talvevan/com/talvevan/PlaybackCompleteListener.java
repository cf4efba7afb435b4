/*
 * Completion listener that seeks the media player back to position 0 each time playback finishes,
 * so a later start plays from the beginning.
 */
package activity.talvevan.com.talvevan;

import android.media.MediaPlayer;

class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

        final CashZxingFKActivity activity;

        PlaybackCompleteListener(CashZxingFKActivity activity){
            this.activity = activity;
        }

        public void onCompletion(MediaPlayer mediaPlayer) {

            mediaPlayer.seekTo(0);

        }

    }
