/*
 * Groups the callback interfaces the platform calls the game through; LogoutListener and
 * PayListener declare no methods, so they carry no callbacks.
 */
package com.talletra.base;

/**
 * Callbacks from the platform to the game.
 */
public class Listener {
    public interface InitListener {
        void onLogoutSuccess();
    }

    public interface LoginListener {
        void onLoginSuccess(LoginResult result);

        void onLoginCancel();

        void onloginFailed(int code);
    }

    public interface LogoutListener {
    }

    public interface PayListener {
    }

    public interface ExitListener {
        void onExitSuccess();
    }
}
