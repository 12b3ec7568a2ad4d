package com.alvalix.activities.setup;

// Runnable vazio postado depois do layout da tela de login.
class PostLayoutRunnable implements Runnable {
    /**
     * Held reference keeps the fragment reachable until the posted runnable runs.
     */
    final LoginFragment loginFragment;

    PostLayoutRunnable(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void run() {}
}
