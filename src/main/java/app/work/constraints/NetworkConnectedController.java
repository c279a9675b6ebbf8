package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.data.status.NetworkType;

import app.work.executor.TaskExecutor;

import app.work.model.WorkSpec;

import app.work.network.NetworkInfo;

import app.work.tracker.ConstraintTrackers;

public class NetworkConnectedController extends ConstraintController<NetworkInfo> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkTracker());
    }

    /**
     * Handles only work whose required network type is exactly CONNECTED.
     */
    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    /**
     * True when disconnected or, from API 26, connected but not validated; below 26 only the
     * connected state counts.
     */
    @Override
    boolean isNetworkConstraintMet(NetworkInfo network) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !network.isConnected() || !network.isValidated();
        }
        return !network.isConnected();
    }
}
