package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.data.status.NetworkType;

import app.work.executor.TaskExecutor;

import app.work.model.WorkSpec;

import app.work.network.NetworkInfo;

import app.work.tracker.ConstraintTrackers;

public class NetworkUnmeteredController extends ConstraintController<NetworkInfo> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkTracker());
    }

    /**
     * TEMPORARILY_UNMETERED work is matched here only on API 30 and later; below that this
     * controller ignores it.
     */
    @Override
    boolean matchesNetworkType(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && workSpec.constraints.getRequiredNetworkType()
                == NetworkType.TEMPORARILY_UNMETERED);
    }

    /**
     * True when disconnected or metered; unlike the metered controller, there is no API level
     * gate.
     */
    @Override
    boolean isNetworkConstraintMet(NetworkInfo network) {
        return !network.isConnected() || network.isMetered();
    }
}
