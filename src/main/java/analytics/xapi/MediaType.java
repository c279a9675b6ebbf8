/*
 * Media kinds; each lowercased name ends an activity id, e.g. "audio".
 */
package analytics.xapi;

public enum MediaType
{
  AUDIO,
  VIDEO;
}
