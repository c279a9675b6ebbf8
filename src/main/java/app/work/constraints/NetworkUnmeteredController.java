/*
 * For work that requires an UNMETERED network, and from API 30 also a TEMPORARILY_UNMETERED one,
 * reports from the network state tracker whether the network falls short. isNetworkConstraintMet
 * returns true when the network is disconnected or metered, with no API level check.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        // Below API 30 a TEMPORARILY_UNMETERED requirement does not match, so this controller
        // ignores that work there.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && workSpec.constraints.getRequiredNetworkType()
                == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isNetworkConstraintMet(NetworkState network) {
        return !network.isConnected() || network.isMetered();
    }
}
