/*
 * Help screen offering three ways to reach support: a messaging app, a phone call and an email.
 * Each button is wired to its own click listener, which receives this fragment to launch its
 * intent from. It also enables the navigation drawer through the static host callback.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alvalix.callbacks.FragmentHost;

import lincare.com.connect_r.R;

public class HelpFragment extends Fragment {

    public static String TAG = "HelpActivityFragment";
    public static FragmentHost stateManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Interface gráfica.
        stateManager.setDrawerEnabled(true);
        View view = inflater.inflate(R.layout.activity_help, container, false);
        Button sendMessage = (Button) view.findViewById(R.id.buttonSendWhatsApp);
        Button dialCall = (Button) view.findViewById(R.id.buttonPhoneCall);
        Button sendEmail = (Button) view.findViewById(R.id.buttonSendEmail);

        // Links para contato do suporte.
        sendMessage.setOnClickListener(new WhatsAppClickListener(this));
        dialCall.setOnClickListener(new DialClickListener(this));
        sendEmail.setOnClickListener(new EmailClickListener(this));

        return view;
    }
}
