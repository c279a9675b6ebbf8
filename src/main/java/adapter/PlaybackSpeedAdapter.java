package adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the playback speed labels. A tap selects the row and is passed on to the click listener;
 * the selected row is shown in bold.
 */
public class PlaybackSpeedAdapter extends RecyclerView.Adapter<PlaybackSpeedAdapter.SpeedViewHolder> {
    /** 1.0x in the 0.25-step speed list. */
    private static final int DEFAULT_POSITION = 3;

    private final View.OnClickListener clickListener;
    private final List<String> items = new ArrayList<>();
    private int selectedPosition = DEFAULT_POSITION;

    public PlaybackSpeedAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<String> labels) {
        items.clear();
        items.addAll(labels);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @NonNull
    @Override
    public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        return new SpeedViewHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedViewHolder holder, int position) {
        holder.label.setText(items.get(position));
        holder.label.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        holder.label.setOnClickListener(v -> {
            selectedPosition = holder.getBindingAdapterPosition();
            clickListener.onClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SpeedViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        SpeedViewHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
