/*
 * Bracelet search screen that runs a time-limited BLE scan. On API 23 and later it explains, then
 * requests, coarse location, and it wires the search button to startScan(true). startScan opens a
 * progress dialog, starts the scan and schedules ScanTimeoutRunnable ten seconds ahead. The
 * dialog's Cancel button and that task both stop the scan, and they reach the dialog and future
 * through the static fields.
 */
package com.alvalix.activities.setup;

import android.Manifest;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.ble.BleConnection;
import com.alvalix.callbacks.FragmentHost;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lincare.com.connect_r.R;

import org.acra.ACRA;

public class SearchFragment extends Fragment {
    public static String TAG = "SearchFragment";

    /**
     * Static host callback that must be assigned before onCreateView, which enables the drawer
     * through it.
     */
    public static FragmentHost sessionManager;

    /**
     * Holds the latest scheduled timeout; each startScan overwrites it and Cancel cancels it.
     */
    public static ScheduledFuture timeoutFuture;
    public static ProgressDialog scanDialog;
    /**
     * Single worker thread that runs the scan timeouts.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private static BluetoothAdapter bluetoothAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        sessionManager.setDrawerEnabled(true);

        // Below API 23 permissions are granted at install, so the explanation dialog appears only
        // on runtime-permission versions when the grant is missing.
        if (Build.VERSION.SDK_INT >= 23 && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Este aplicativo necessita acessar sua localização.");
            builder.setMessage("Por favor, libere o acesso a localização para permitir detectar sua pulseira.");
            // OK has no handler of its own; closing the dialog fires the dismiss listener, which
            // makes the permission request.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new LocationPermissionDismissListener(this));
            builder.show();
        }

        ((TextView) rootView.findViewById(R.id.search)).setHint(getString(R.string.SEARCH1, getString(R.string.product_name)));

        Button searchButton = (Button) rootView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        return rootView;
    }

    /**
     * userScan is passed unchanged to the scan start, the Cancel button and the timeout.
     */
    final void startScan(boolean userScan) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            // A null or disabled adapter opens the system prompt to enable Bluetooth, with request
            // code 1.
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
            scanDialog = new ProgressDialog(getActivity());
            scanDialog.setMessage("Mantenha sua pulseira perto do seu celular. Isso pode levar alguns segundos.");
            // It cannot be dismissed by back or outside taps, so it closes only through Cancel or
            // the timeout.
            scanDialog.setCancelable(false);
            scanDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new CancelScanClickListener(this, userScan));
            scanDialog.show();
            BleConnection.startScan(userScan);

            // Scheduled after startScan, so the timeout runs ten seconds from the start of the
            // scan.
            timeoutFuture = scheduler.schedule(new ScanTimeoutRunnable(this, userScan), 10, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.d("Exception", TAG + "::searchForBracelet");
            ACRA.getErrorReporter().handleException(e);
        }
    }

}
