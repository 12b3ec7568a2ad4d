/*
 * Shows whether the phone has internet and whether the bracelet is connected, refreshing icons and
 * texts once a second while the screen is resumed. onStart starts a device search when no bracelet
 * is connected, and starts DataRequestService if it is not running. onResume posts a
 * ConnectStatusRefresher on the shared main-thread handler; the refresher calls updateStatus and
 * reposts itself until onPause clears that handler. Tapping the status button goes through
 * TroubleshootingClickListener.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.ble.BleConnection;
import com.alvalix.callbacks.FragmentHost;
import com.alvalix.services.DataRequestService;

import lincare.com.connect_r.R;

public class ConnectStatusFragment extends Fragment {

    public static String TAG = "ConnectStatusFragment";
    public static FragmentHost stateManager;

    /**
     * Static and tied to the main looper, so every refresh touches views on the UI thread. It is
     * shared by all instances of this fragment.
     */
    public static final Handler handler = new Handler(Connect.getAppContext().getMainLooper());

    private Button statusButton = null;

    private ImageView internetIcon = null;
    private ImageView braceletIcon = null;

    private TextView braceletMessage = null;
    private TextView internetMessage = null;
    private TextView statusMessage = null;

    private static CharSequence statusText = "";

    private static BluetoothAdapter bluetoothAdapter;
    /**
     * Nothing sets this back to false, so each new fragment instance asks for Bluetooth at most
     * once.
     */
    private boolean bluetoothRequested = false;
    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Interface gráfica.
        rootView = inflater.inflate(R.layout.fragment_connect_status, container, false);
        stateManager.setDrawerEnabled(true);

        Log.d(TAG,"connectStatus");

        // Any running Bluetooth discovery is cancelled each time the view is built. The adapter is
        // kept in a field for updateStatus to check.
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        bluetoothAdapter.cancelDiscovery();


        // Busca os views de interface para serem alterados.
        statusButton = (Button) rootView.findViewById(R.id.statusButton);
        internetIcon = (ImageView) rootView.findViewById(R.id.internetIcon);
        braceletIcon = (ImageView) rootView.findViewById(R.id.braceletIcon);
        statusMessage = (TextView) rootView.findViewById(R.id.statusMessage);
        braceletMessage = (TextView) rootView.findViewById(R.id.braceletMessage);
        internetMessage = (TextView) rootView.findViewById(R.id.internetMessage);

        // This is the same view as statusButton, so the status button itself opens the
        // troubleshooting screen.
        final Button troubleshootingButton = (Button) rootView.findViewById(R.id.statusButton);
        troubleshootingButton.setOnClickListener(new TroubleshootingClickListener(this));

        // The preferences belong to this activity. The pin is rewritten under "PINCODE" on every
        // view creation.
        SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("PINCODE", AppStatus.getPinCode());
        editor.apply();

        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending task on the shared handler, which ends the refresh loop. Without
        // this, the refresher would keep reposting itself after the screen is left.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first refresh runs right away, and each run schedules the next one a second later.
        handler.post(new ConnectStatusRefresher(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A search starts only when no bracelet is connected, so returning to the screen while
        // connected leaves the link alone.
        if(!BleConnection.isConnected(getActivity())) {//Tenta conectar
            BleConnection.searchForDevice();
        }

        // isRunning keeps a second start from being sent while the service is active.
        if (!DataRequestService.isRunning()) {
            Log.d(TAG,"Starting data request service.");
            Intent startDataRequest = new Intent(getActivity(),DataRequestService.class);
            getActivity().startService(startDataRequest);
        }
    }


    /**
     * Called from ConnectStatusRefresher on the main thread once the fragment is added. It reads
     * both states, picks texts and drawables, then writes all six views together.
     */
    final void updateStatus() {

        boolean internetStatus = AppStatus.getInstance().checkConnectivity();
        boolean braceletStatus = BleConnection.isConnected(getActivity());
        String internetText = "";
        String braceletText = "";
        // The defaults describe the connected case; the branches below switch to the off
        // drawables.
        int internetIconResource = R.drawable.ic_internet_on;
        int braceletIconResource = R.drawable.ic_bracelet_on;
        int statusButtonResource = R.drawable.ic_straight;

        //Atualiza interface
        if (internetStatus)
            internetText = getActivity().getString(R.string.CONNECTED);
        else {
            internetText = getActivity().getString(R.string.DISCONNECTED);
            internetIconResource = R.drawable.ic_internet_off;
        }

        if (braceletStatus)
            braceletText = getActivity().getString(R.string.CONNECTED);
        else {
            // Asked once per screen, so a user who declines is not asked again on each refresh.
            if ((bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) && !bluetoothRequested) {
                bluetoothRequested = true;
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
            braceletText = getActivity().getString(R.string.DISCONNECTED);
            braceletIconResource = R.drawable.ic_bracelet_off;
        }

        // There are four summaries, keyed by internet state and then bracelet state. Both on gives
        // STATUS_11 and the happy face; internet only gives STATUS_10; bracelet only gives
        // STATUS_01; neither gives STATUS_00 and the sad face. The two mixed cases keep the
        // neutral button.
        if (internetStatus) {
            if (braceletStatus) {
                statusText = getString(R.string.STATUS_11);
                statusButtonResource = R.drawable.ic_happy;
            } else {
                statusText = getText(R.string.STATUS_10);
            }

        } else {
            if (braceletStatus) {
                statusText = getString(R.string.STATUS_01);
            } else {
                statusText = getString(R.string.STATUS_00);
                statusButtonResource = R.drawable.ic_sad;
            }
        }

        statusButton.setBackgroundResource(statusButtonResource);
        braceletMessage.setText(braceletText);
        braceletIcon.setImageResource(braceletIconResource);
        internetMessage.setText(internetText);
        internetIcon.setImageResource(internetIconResource);
        statusMessage.setText(statusText);

    }

}
