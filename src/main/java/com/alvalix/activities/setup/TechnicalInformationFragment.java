/*
 * Technical information screen. It shows when data was last sent, how many measurements are still
 * to sync, the user's pin code and the app version. A button coloured after the stored skin colour
 * opens SensorSkinFragment. Views are looked up once in onCreateView. While the screen is resumed,
 * a TechnicalInformationRefresher posted on the shared main-thread handler calls updateInfo every
 * second, and onPause clears that handler to stop it.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.callbacks.FragmentHost;

import java.text.SimpleDateFormat;
import java.util.Date;

import lincare.com.connect_r.R;

public class TechnicalInformationFragment extends Fragment {


    public static String TAG = "TechnicalInformationFragment";
    /**
     * Shared by all instances and tied to the main looper, so updateInfo always touches views on
     * the UI thread.
     */
    public static final Handler handler = new Handler(Connect.getAppContext().getMainLooper());
    public static FragmentHost stateManager;
    private TextView lastSentText = null;
    private TextView pendingText = null;
    private TextView versionText = null;
    private TextView idText = null;
    private Button skinButton = null;
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_technical_information, container, false);

        // Pega referências dos views.
        lastSentText = (TextView) view.findViewById(R.id.TIlastSent);
        pendingText = (TextView) view.findViewById(R.id.TIToSend);
        versionText = (TextView) view.findViewById(R.id.version_text);
        idText = (TextView) view.findViewById(R.id.TITId);
        skinButton = (Button)view.findViewById(R.id.btnSkinColor);

        Drawable d;

        // Only the listed colour values change the button. Any other stored value leaves the
        // layout's own background in place.
        switch (AppStatus.getSkinColor()){
            case Color.WHITE:
                d=getResources().getDrawable(R.drawable.generic_white_circle);
                skinButton.setBackground(d);
                break;
            case -6196:
                d=getResources().getDrawable(R.drawable.generic_darkwhite_circle);
                skinButton.setBackground(d);
                break;
            case -534380:
                d=getResources().getDrawable(R.drawable.generic_yellow_circle);
                skinButton.setBackground(d);
                break;
            case -3567791:
                d=getResources().getDrawable(R.drawable.generic_brow_circle);
                skinButton.setBackground(d);
                break;
            case -10337246:
                d=getResources().getDrawable(R.drawable.generic_lightblack_circle);
                skinButton.setBackground(d);
                break;
            case -12441589:
                d=getResources().getDrawable(R.drawable.generic_black_circle);
                skinButton.setBackground(d);
                break;

        }

        skinButton.setOnClickListener(new TechnicalInformationClickListener(this));


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending callback on the static handler, which ends the refresher's repost
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(new TechnicalInformationRefresher(this));
    }

    /**
     * Reads every value from AppStatus on each call and rewrites all four texts, so the screen
     * follows changes within about a second.
     */
    final void updateInfo() {
        // Atualiza a data da última sincronização.
        if(AppStatus.getTimestamp() != 0) {
            lastSentText.setText(Html.fromHtml(getString(R.string.DEBUG_LAST_SENT, formatTimestamp(AppStatus.getTimestamp()))));
        } else {
            lastSentText.setText(Html.fromHtml(getString(R.string.DEBUG_LAST_SENT, "desconhecido")));
        }

        // Atualiza o número de medidas a serem sincronizadas.
        pendingText.setText(Html.fromHtml(getString(R.string.DEBUG_REALM, AppStatus.getSessionCount())));

        // Atualiza o ID do usuário.
        idText.setText(Html.fromHtml("<b>ID Acme:</b>" + AppStatus.getPinCode()));

        // Atualiza a versão do aplicativo.
        versionText.setText(Html.fromHtml("Versão: " + "2.4" + " - " + 30));
    }

    /**
     * Treats the stored timestamp as seconds: multiplying by 1000, for example 90 becomes 90000,
     * gives the milliseconds since the epoch that Date expects. The output is day/month/year
     * followed by 24-hour time, in the device's default time zone.
     */
    private String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy' 'HH:mm:ss");
        return sdf.format(date);
    }
}
