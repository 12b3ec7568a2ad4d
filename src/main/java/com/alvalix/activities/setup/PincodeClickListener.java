/*
 * Reads the typed pincode when the login button is clicked and passes it to
 * LoginFragment.startLogin, or shows a warning if the text is not a number.
 */
package com.alvalix.activities.setup;

import android.view.View;
import android.widget.Toast;

import com.alvalix.Connect;

import lincare.com.connect_r.R;

class PincodeClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    PincodeClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        int pincode;
        try {
            // Blank input, non-digits or a value past int range all throw here and land in the
            // warning branch.
            pincode = Integer.parseInt(loginFragment.pincodeField.getText().toString());
        } catch (NumberFormatException e) {
            String warningText = loginFragment.getString(R.string.EMPTY_PINCODE);
            Toast.makeText(Connect.getAppContext(), warningText, Toast.LENGTH_SHORT).show();
            return;
        }
        loginFragment.startLogin(pincode);
    }
}
