/*
 * Handles a tap on a device row. It asks the user to enable Bluetooth when the adapter is missing
 * or off, starts a connection to the tapped device, shows a non-cancellable wait dialog, and
 * schedules ConnectTimeoutRunnable ten seconds later. The dialog and the timeout future are stored
 * in ConnectFragment's static fields, where the timeout task reads the dialog back.
 */
package com.alvalix.activities.setup;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alvalix.ble.BleConnection;
import com.alvalix.ble.BleScanner;

import java.util.concurrent.TimeUnit;

import org.acra.ACRA;

class ConnectItemClickListener implements AdapterView.OnItemClickListener {
    final ConnectFragment fragment;
    ConnectItemClickListener(ConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            // The enable prompt is only raised when the scan found at least one device. Request
            // code 1 is delivered back to the fragment's onActivityResult.
            if (BleScanner.foundDevices.size() > 0) {
                BluetoothManager bluetoothManager = (BluetoothManager) fragment.getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                ConnectFragment.bluetoothAdapter = bluetoothManager.getAdapter();
                if (ConnectFragment.bluetoothAdapter == null || !ConnectFragment.bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    fragment.startActivityForResult(enableBtIntent, 1);
                }
            }
            // position indexes foundDevices directly, matching the row order built in
            // ConnectFragment.
            BleConnection.connect(fragment.getActivity(), BleScanner.foundDevices.get(position), true);
            ConnectFragment.progressDialog = new ProgressDialog(fragment.getActivity());
            ConnectFragment.progressDialog.setMessage("Aguarde...");
            ConnectFragment.progressDialog.setCancelable(false);
            ConnectFragment.progressDialog.show();
            // If nothing cancels timeoutFuture within 10 seconds, the timeout task dismisses this
            // dialog and shows a failure toast.
            ConnectFragment.timeoutFuture = ConnectFragment.executor.schedule(new ConnectTimeoutRunnable(this), 10, TimeUnit.SECONDS);

        } catch (Exception e) {
            // A failure above, such as an index past the end of an empty list, is shown to the
            // user as the exception text and is not reported to ACRA.
            ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setMessage(e.toString());
            progressDialog.show();
        }
        try {


            // This runs even when the first block failed, so an empty scan list still produces the
            // not-found toast.
            if (BleScanner.foundDevices.size() <= 0) {
                Toast.makeText(fragment.getActivity(), "Pulseira não encontrada", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("Exception", ConnectFragment.TAG + "::onCreate");
            ACRA.getErrorReporter().handleException(e);
        }


    }

}
