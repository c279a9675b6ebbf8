/*
 * Owns one MediaPlayer2 made at construction; pause and setVolume forward to it while it exists,
 * and once stop has released and dropped it, every method does nothing.
 */
package player;

import core.AppContext;
import media.MediaPlayer2;
import media.PlayerEvents;

public class PlayerWrapper {
  private MediaPlayer2 player;
  
  public PlayerWrapper(AppContext paramContext, PlayerEvents.Listener paramListener) {
    this.player = new MediaPlayer2(paramContext, paramListener);
  }
  
  /**
   * Pauses before releasing. The field is cleared afterwards, so later calls are ignored.
   */
  public void stop() {
    MediaPlayer2 mediaPlayer2 = this.player;
    if (mediaPlayer2 != null) {
      mediaPlayer2.pause();
      this.player.release();
      this.player = null;
    } 
  }
  
  public void pause() {
    MediaPlayer2 mediaPlayer2 = this.player;
    if (mediaPlayer2 != null)
      mediaPlayer2.pause(); 
  }
  
  public void setVolume(float paramFloat) {
    MediaPlayer2 mediaPlayer2 = this.player;
    if (mediaPlayer2 != null)
      mediaPlayer2.setVolume(paramFloat); 
  }
}
