/*
 * Lists the Bluetooth devices already collected by BleScanner as tappable rows, each a bold label
 * with the device's MAC address, and hands taps to ConnectItemClickListener. State is kept in
 * static fields shared with that listener and with ConnectTimeoutRunnable: the host callback, the
 * wait dialog, the pending timeout future, a one-thread scheduler and the Bluetooth adapter.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvalix.ble.BleScanner;
import com.alvalix.callbacks.FragmentHost;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import lincare.com.connect_r.R;

public class ConnectFragment extends Fragment {

    public static String TAG = "ConnectFragment";
    public static FragmentHost stateManager;

    public static ProgressDialog progressDialog = null;
    public static ScheduledFuture timeoutFuture;

    /**
     * One scheduler thread shared by every instance, so connection timeouts run off the main
     * thread.
     */
    static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    static BluetoothAdapter bluetoothAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Seta a interface pra ficar bonita.
        View view = inflater.inflate(R.layout.fragment_connect, container, false);
        stateManager.setDrawerEnabled(true);
        ListView bracelets = (ListView) view.findViewById(R.id.list_bracelet);


        ArrayList<CharSequence> htmlFormattedList = new ArrayList<>();
        // Rows follow the order of BleScanner.foundDevices, so a row's position is also that
        // device's index in the list, which the click listener relies on.
        for(BluetoothDevice b : BleScanner.foundDevices) {
            htmlFormattedList.add(Html.fromHtml("<b>Relógio Contoso</b><br/><b>ID MAC:</b> " + b.getAddress()));
        }
        bracelets.setAdapter(new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_list_item_1, htmlFormattedList));
        bracelets.setOnItemClickListener(new ConnectItemClickListener(this));
        return view;

    }
}
