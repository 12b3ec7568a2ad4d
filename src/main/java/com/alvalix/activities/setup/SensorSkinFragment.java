/*
 * Skin-colour selection screen for the sensor. Each of six swatch images gets its own listener,
 * which stores one fixed colour through saveSkinColor and enables the confirm button. Confirm
 * starts disabled and, once tapped, goes back through BackClickListener. saveSkinColor writes the
 * value into the first DeviceSettings record in the default Realm.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alvalix.data.DeviceSettings;

import io.realm.Realm;

import lincare.com.connect_r.R;

public class SensorSkinFragment extends Fragment {
    public static String TAG = "SensorSkinFragment";

    public Fragment self = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.sensor_skin_color, container, false);

        //Volta para a tela anterior ao apertar o botao confirmar
        Button confirmButton = (Button) rootView.findViewById(R.id.btnConfirm);

        //Botoes de cada cor de pele
        ImageView whiteSkinBtn = (ImageView) rootView.findViewById(R.id.btnWhite);
        // lightSkinBtn binds btnDarkWhite to DarkWhiteSkinClickListener, and blackBrownBtn below
        // binds btnLightBlack.
        ImageView lightSkinBtn = (ImageView) rootView.findViewById(R.id.btnDarkWhite);
        ImageView yellowSkinBtn = (ImageView) rootView.findViewById(R.id.btnYellow);
        ImageView brownSkinBtn = (ImageView) rootView.findViewById(R.id.btnBrown);
        ImageView blackBrownBtn = (ImageView) rootView.findViewById(R.id.btnLightBlack);
        ImageView blackSkinBtn = (ImageView) rootView.findViewById(R.id.btnBlack);

        // Disabled until a swatch is tapped, so confirm cannot be pressed before a colour is
        // chosen.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new BackClickListener(this));
        whiteSkinBtn.setOnClickListener(new WhiteSkinClickListener(this, confirmButton));
        lightSkinBtn.setOnClickListener(new DarkWhiteSkinClickListener(this, confirmButton));
        yellowSkinBtn.setOnClickListener(new YellowSkinClickListener(this, confirmButton));
        brownSkinBtn.setOnClickListener(new BrownSkinClickListener(this, confirmButton));
        blackBrownBtn.setOnClickListener(new LightBlackSkinClickListener(this, confirmButton));
        blackSkinBtn.setOnClickListener(new BlackSkinClickListener(this, confirmButton));

        return rootView;
    }

    // Grava a cor nas configuracoes salvas, dentro de uma transacao
    final void saveSkinColor(int color) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            // Only the first DeviceSettings record is updated; if none is stored, nothing is
            // written, but the empty transaction still commits.
            DeviceSettings settings = realm.where(DeviceSettings.class).findFirst();
            if (settings != null)
                settings.setSkinColor(color);
            realm.commitTransaction();
        } catch(Exception e) {
            // Rolls back so the Realm is not left inside an open write transaction.
            realm.cancelTransaction();
        }
    }
}
