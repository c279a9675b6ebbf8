/*
 * Player actions; each lowercased name ends a verb URI, e.g. "seekto".
 */
package analytics.xapi;

public enum PlaybackAction
{
  PLAY,
  PAUSE,
  SEEKTO,
  RESUME;
}
