package app.epub.reader;

/**
 * Callback that receives a pair of double positions when a position changes.
 */
public interface PositionCallback
{
    public void onPositionChanged(double first, double second);
}
