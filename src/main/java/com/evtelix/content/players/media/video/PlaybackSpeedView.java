/*
 * Shows the playback speeds from the playback_speed_values string array in a list run by
 * PlaybackSpeedAdapter. The adapter routes item clicks to onClick, which reports
 * getPlaybackSpeed() to a SpeedChangeListener. Speed and list position are linked by a fixed 0.25
 * step, in both getPlaybackSpeed and setPlaybackSpeed.
 */
package com.evtelix.content.players.media.video;

import com.intuition.hle.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import adapter.PlaybackSpeedAdapter;

import java.util.Arrays;


import app.epub.binding.PlaybackSpeedBottomSheetBinding;

public class PlaybackSpeedView extends FrameLayout implements View.OnClickListener {

    @Nullable
    private SpeedChangeListener speedListener;
    private PlaybackSpeedAdapter speedAdapter;

    private PlaybackSpeedBottomSheetBinding binding;

    public PlaybackSpeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlaybackSpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = PlaybackSpeedBottomSheetBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        speedAdapter = new PlaybackSpeedAdapter(this);
        binding.playbackSpeedRecyclerView.setAdapter(speedAdapter);
        speedAdapter.setItems(Arrays.asList(getResources().getStringArray(R.array.playback_speed_values)));
    }

    public float getPlaybackSpeed() {
        // Position p maps to 0.25 × (p + 1): 0 gives 0.25, 3 gives 1.0 and 7 gives 2.0. The label
        // is read from the array at the same position, so the two agree only when the array
        // follows this step.
        return 0.25f + 0.25f * speedAdapter.getSelectedPosition();
    }

    public String getPlaybackSpeedLabel() {
        String[] array = getResources().getStringArray(R.array.playback_speed_values);
        // Returns an empty label when the selected position lies past the end of the array.
        return speedAdapter.getSelectedPosition() >= array.length ? "" : array[speedAdapter.getSelectedPosition()];
    }

    @Override
    public void onClick(View view) {
        // Without a listener nothing happens, and the adapter isn't refreshed either.
        if (speedListener != null) {
            speedListener.onSpeedChanged(getPlaybackSpeed());
            speedAdapter.notifyDataSetChanged();
        }
    }

    public void setCustomBackgroundColor(int color) {
        // A color of 0 is ignored. Any other color is blended halfway toward black.
        if (color != 0) {
            binding.rootLayout.setBackgroundColor(ColorUtils.blendARGB(color, Color.BLACK, 0.5f));
        }
    }

    public void setOnPlaybackSpeedChanged(@Nullable SpeedChangeListener listener) {
        speedListener = listener;
    }

    public void setPlaybackSpeed(float speed) {
        if (speed > 0) {
            // Inverse of getPlaybackSpeed: 1.0 gives position 3 and 1.5 gives 5. Zero and negative
            // speeds are ignored.
            speedAdapter.setSelectedPosition((int) (speed / 0.25f - 1f));
            speedAdapter.notifyDataSetChanged();
        }
    }

    public interface SpeedChangeListener {
        void onSpeedChanged(float speed);
    }
}
