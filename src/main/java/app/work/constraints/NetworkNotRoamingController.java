/*
 * For work that requires a NOT_ROAMING network, reports from the network state tracker whether the
 * current network falls short. isNetworkConstraintMet returns true when the network is
 * disconnected or, from API 24, roaming.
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

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isNetworkConstraintMet(NetworkState network) {
        // From API 24, a connected network that is roaming returns true, and a connected network
        // that is not roaming returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !network.isConnected() || !network.isNotRoaming();
        } else {
            // Below API 24 the warning is logged on every evaluation and roaming is not consulted,
            // so a roaming but connected network returns false.
            Logger.get().warning(TAG, "Not-roaming network constraint is not supported before API "
                    + "24, only checking for connected state.");
            return !network.isConnected();
        }
    }
}
