package app.work.constraints;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the network controllers: follows the tracker's network state for the work specs whose
 * required network type the subclass handles, and tells whether such a work spec is held back.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {
    private final List<String> mMatchingWorkSpecIds = new ArrayList<>();
    private final ConstraintTracker<T> mTracker;
    private T mCurrentValue;

    ConstraintController(ConstraintTracker<T> tracker) {
        mTracker = tracker;
    }

    abstract boolean matchesNetworkType(WorkSpec workSpec);

    /**
     * True when the network state holds the work back.
     */
    abstract boolean isNetworkConstraintMet(T network);

    /**
     * Keeps the ids of the given work specs that this controller handles, and listens to the
     * tracker while there are any.
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        mMatchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesNetworkType(workSpec)) {
                mMatchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (mMatchingWorkSpecIds.isEmpty()) {
            mTracker.removeListener(this);
        } else {
            mTracker.addListener(this);
        }
    }

    public void reset() {
        if (!mMatchingWorkSpecIds.isEmpty()) {
            mMatchingWorkSpecIds.clear();
            mTracker.removeListener(this);
        }
    }

    public boolean isWorkSpecConstrained(String workSpecId) {
        return mCurrentValue != null && isNetworkConstraintMet(mCurrentValue)
                && mMatchingWorkSpecIds.contains(workSpecId);
    }

    @Override
    public void onConstraintChanged(T newValue) {
        mCurrentValue = newValue;
    }
}
