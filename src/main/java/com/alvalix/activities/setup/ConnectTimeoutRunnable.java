package com.alvalix.activities.setup;

import android.app.Activity;
import android.widget.Toast;

class ConnectTimeoutRunnable implements Runnable {
    final ConnectItemClickListener listener;
    ConnectTimeoutRunnable(ConnectItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Runs on the executor thread 10 s after a connect attempt. It dismisses the shared wait
        // dialog, and shows the toast from the main thread, as a toast needs a looper.
        ConnectFragment.progressDialog.dismiss();
        final Activity activity = listener.fragment.getActivity();
        activity.runOnUiThread(() -> Toast.makeText(activity, "Não foi possível se conectar a sua pulseira. Tente novamente", Toast.LENGTH_SHORT).show());
    }
}
