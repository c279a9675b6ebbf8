/*
 * For work that requires a CONNECTED network, reports from the network state tracker whether the
 * current network falls short. isNetworkConstraintMet returns true when the network is
 * disconnected or, from API 26, unvalidated.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isNetworkConstraintMet(NetworkState network) {
        // For example, a connected but unvalidated network returns true on API 26 and up, and
        // false below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !network.isConnected() || !network.isValidated();
        }
        return !network.isConnected();
    }
}
