/*
 * Terms of use screen with two states. If AppStatus says the terms are not accepted, it keeps the
 * back button hidden and shows a non-cancellable dialog while acceptance is checked. Otherwise it
 * shows the back button, rewrites the first two lines to say the terms were already accepted, and
 * hides the remaining lines, the checkbox and the accept button. The static acceptTerms hands
 * control to the host's continueAfterLogin.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.callbacks.FragmentHost;

import lincare.com.connect_r.R;

public class TermsOfUseFragment extends Fragment  {

    public static String TAG = "TermsOfUseFragment";
    public static FragmentHost stateManager;

    /**
     * Public and static, so code outside the fragment can reach the check dialog. Because it is
     * not cancellable, Back does not close it.
     */
    public static ProgressDialog progressDialog;

    private static TextView line1 = null;
    private static TextView line2 = null;



    /**
     * Static entry point that moves the host past login. It needs stateManager to have been set.
     */
    public static void acceptTerms(){
        stateManager.continueAfterLogin();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Seta a interface pra ficar bonita.
        View view = inflater.inflate(R.layout.fragment_terms_of_use, container, false);
        Button termsOfUseLink = (Button) view.findViewById(R.id.termsOfUseLink);
        // Hidden by default and shown again only in the already-accepted branch.
        Button backButton = (Button) view.findViewById(R.id.menuIcon); backButton.setVisibility(View.INVISIBLE);
        termsOfUseLink.setOnClickListener(new TermsLinkClickListener(this));

        if(!AppStatus.isTermsAccepted()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Verificando se termos de uso já foram aceitos.");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            backButton.setVisibility(View.VISIBLE);
            line1 = (TextView) view.findViewById(R.id.termsOfUseLine1);
            line1.setText("Você já aceitou os termos de uso.");
            line2 = (TextView) view.findViewById(R.id.termsOfUseLine2);
            line2.setText("Acesse esse link para lê-los novamente.");
            view.findViewById(R.id.termsOfUseLine3).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.termsOfUseLine4).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.termsOfUseCheckBox).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.termsOfUseButton).setVisibility(View.INVISIBLE);
        }

        // Faz alterações no botão de "Concordo com os termos de uso".
        Button termsOfUseButton = (Button) view.findViewById(R.id.termsOfUseButton);
        // The accept listener is attached in both states, though the button is invisible once the
        // terms are accepted.
        termsOfUseButton.setOnClickListener(new TermsAcceptClickListener(this));

        return view;
    }

}
