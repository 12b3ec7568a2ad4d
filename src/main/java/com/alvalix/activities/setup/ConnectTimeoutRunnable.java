package com.alvalix.activities.setup;

import android.widget.Toast;

class ConnectTimeoutRunnable implements Runnable {
    final ConnectItemClickListener listener;
    ConnectTimeoutRunnable(ConnectItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Runs on the executor thread 10 s after a connect attempt. It dismisses the shared wait
        // dialog.
        ConnectFragment.progressDialog.dismiss();
        Toast.makeText(listener.fragment.getActivity(), "Não foi possível se conectar a sua pulseira. Tente novamente", Toast.LENGTH_SHORT);
    }
}
