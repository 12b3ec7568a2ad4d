/*
 * Troubleshooting screen that lists reconnection steps, a contact line and a manual search button.
 * It loads three Roboto weights from the app's assets for the texts. It fills the step rows from
 * the INSTRUCTIONS string array according to connectivity, and hands the search button to
 * TroubleshootingSearchListener.
 */
package com.alvalix.activities.setup;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.AppStatus;
import com.alvalix.callbacks.FragmentHost;

import lincare.com.connect_r.R;

public class TroubleshootingFragment extends Fragment  {

    public static FragmentHost stateManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Interface gráfica.
        View view = inflater.inflate(R.layout.fragment_troubleshooting, container, false);

        // Fontes utilizadas.
        Typeface robotoMedium = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
        Typeface robotoThin = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
        Typeface robotoBold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");

        // Faz alterações no texto de introdução.
        TextView stepsText = (TextView) view.findViewById(R.id.steps); stepsText.setTypeface(robotoMedium);
        // CONTACT is a format string whose placeholder is filled with the support string.
        TextView contactText = (TextView) view.findViewById(R.id.contact); contactText.setText(getString(R.string.CONTACT, getString(R.string.support)));

        // Faz alterações nas instruções.
        stepsText.setTypeface(robotoThin);
        TextView mStep1 = (TextView) view.findViewById(R.id.step1);
        TextView mStep2 = (TextView) view.findViewById(R.id.step2);
        TextView mStep3 = (TextView) view.findViewById(R.id.step3);
        TextView mStep4 = (TextView) view.findViewById(R.id.step4);
        TextView mNumber1 = (TextView) view.findViewById(R.id.numberStep1);
        TextView mNumber3 = (TextView) view.findViewById(R.id.numberStep3);
        TextView mNumber2 = (TextView) view.findViewById(R.id.numberStep2);
        TextView mNumber4 = (TextView) view.findViewById(R.id.numberStep4);
        // Both arrays hold four views. The loop sets thin type on every step text and bold on
        // every number label.
        TextView[] mStepLines = {mStep1,mStep2,mStep3,mStep4};
        TextView[] mNumberLines = {mNumber1,mNumber3,mNumber2,mNumber4};
        for(int i=0; i < mStepLines.length; i++) {
            mStepLines[i].setTypeface(robotoThin);
            mNumberLines[i].setTypeface(robotoBold);
        }

        // Mudando o texto nas instruções.
        CharSequence[] stepsArray = getResources().getTextArray(R.array.INSTRUCTIONS);
        // With internet, instruction 0 is skipped: rows one to three show instructions 1, 2 and 3,
        // and the fourth row and its number are hidden. Without internet, all four rows show
        // instructions 0 to 3. Either way, INSTRUCTIONS must have at least four entries.
        if(AppStatus.getInstance().checkConnectivity()) {
            mStepLines[0].setText(stepsArray[1]);
            mStepLines[1].setText(stepsArray[2]);
            mStepLines[2].setText(stepsArray[3]);
            mStepLines[3].setVisibility(View.INVISIBLE);
            mNumberLines[3].setVisibility(View.INVISIBLE);
        } else {
            mStepLines[0].setText(stepsArray[0]);
            mStepLines[1].setText(stepsArray[1]);
            mStepLines[2].setText(stepsArray[2]);
            mStepLines[3].setText(stepsArray[3]);
            // Visibility is set in both branches, so the result does not depend on the layout's
            // default.
            mStepLines[3].setVisibility(View.VISIBLE);
            mNumberLines[3].setVisibility(View.VISIBLE);
        }

        // Botão de buscar manualmente.
        final Button searchButton = (Button) view.findViewById(R.id.trouble_search_button);
        searchButton.setOnClickListener(new TroubleshootingSearchListener(this));

        return view;
    }
}
