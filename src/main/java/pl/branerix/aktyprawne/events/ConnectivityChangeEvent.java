/*
 * Carries one int status, meant to be ON (0) or OFF (1), though the constructor accepts any int.
 */
package pl.branerix.aktyprawne.events;

public class ConnectivityChangeEvent {


    public static final int ON = 0;
    public static final int OFF = 1;

    public final int status;

    public ConnectivityChangeEvent(int status) {
        this.status = status;
    }
}
