package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.data.status.Logger;
import app.data.status.NetworkType;

import app.work.executor.TaskExecutor;

import app.work.model.WorkSpec;

import app.work.network.NetworkInfo;

import app.work.tracker.ConstraintTrackers;

public class NetworkNotRoamingController extends ConstraintController<NetworkInfo> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkTracker());
    }

    /**
     * Handles only work whose required network type is exactly NOT_ROAMING.
     */
    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    /**
     * True when disconnected or roaming; roaming is consulted only from API 24.
     */
    @Override
    boolean isNetworkConstraintMet(NetworkInfo network) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !network.isConnected() || !network.isRoaming();
        } else {
            Logger.get().warning(TAG, "Not-roaming network constraint is not supported before API "
                    + "24, only checking for connected state.");
            // Below API 24 a roaming connection is treated like any other connected one, and the
            // warning is logged on every check.
            return !network.isConnected();
        }
    }
}
