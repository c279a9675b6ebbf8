/*
 * Gives the note button pressed feedback. On touch-down it calls reflowControl.setDelay(10) and
 * tints the button light grey; on release or cancel it restores a white tint.
 */
package app.epub.reader;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import app.epub.reflow.EpubReflowableControl;

public class NoteButtonTouchListener implements View.OnTouchListener
{
    final ImageButton noteButton;
    final EpubReflowableControl reflowControl;

    public NoteButtonTouchListener(ImageButton noteButton, EpubReflowableControl reflowControl)
    {
        this.noteButton = noteButton;
        this.reflowControl = reflowControl;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            reflowControl.setDelay(10);
            noteButton.setColorFilter(Color.LTGRAY);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            noteButton.setColorFilter(Color.WHITE);
        }

        // Returning false leaves the event unconsumed, so the button's own touch and click
        // handling still runs.
        return false;
    }
}
