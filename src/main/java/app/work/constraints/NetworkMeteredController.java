/*
 * For work that requires a METERED network, reports from the network state tracker whether the
 * current network falls short. isNetworkConstraintMet returns true when the network is
 * disconnected or, from API 26, not metered.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isNetworkConstraintMet(NetworkState network) {
        // For example, a connected unmetered network returns true here, and a connected metered
        // one returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !network.isConnected() || !network.isMetered();
        } else {
            // Pre-O, only be clear when connected.
            Logger.get().warning(TAG, "Metered network constraint is not supported before API 26, " +
                    "only checking for connected state.");
            // Below API 26 the warning is logged on each evaluation, and a connected unmetered
            // network returns false.
            return !network.isConnected();
        }
    }
}
